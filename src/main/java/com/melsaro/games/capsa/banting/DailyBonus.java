/*
 * Empty screen class that inherits BaseActivity's preference, scaling and font setup.
 */
package com.melsaro.games.capsa.banting;

public class DailyBonus extends BaseActivity {
}
