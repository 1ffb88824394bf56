/*
 * Empty screen on BaseActivity, opened when play passes the dashboard's chip check.
 */
package com.melsaro.games.capsa.banting;

public class PlayingScreen extends BaseActivity {
}
