/*
 * Empty screen on BaseActivity, opened from the dashboard's settings button.
 */
package com.melsaro.games.capsa.banting;

public class Setting extends BaseActivity {
}
