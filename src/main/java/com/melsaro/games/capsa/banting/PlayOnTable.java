/*
 * Empty screen on BaseActivity, opened by the dashboard's table button and stake label.
 */
package com.melsaro.games.capsa.banting;

public class PlayOnTable extends BaseActivity {
}
