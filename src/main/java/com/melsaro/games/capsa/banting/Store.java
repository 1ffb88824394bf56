/*
 * Empty screen on BaseActivity, opened by the chip button and the out-of-chips dialog.
 */
package com.melsaro.games.capsa.banting;

public class Store extends BaseActivity {
}
