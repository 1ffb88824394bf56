/*
 * Empty screen on BaseActivity; the dashboard opens it with MyProfile or DATA extras.
 */
package com.melsaro.games.capsa.banting;

public class Profile extends BaseActivity {
}
