/*
 * Empty screen on BaseActivity; the dashboard opens it with DATA set false.
 */
package com.melsaro.games.capsa.banting;

public class HowToPlay extends BaseActivity {
}
