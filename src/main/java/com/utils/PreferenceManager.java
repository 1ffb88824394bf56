package com.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.melsaro.games.capsa.banting.R;

/**
 * The game's saved values, all in one SharedPreferences file. Each setter writes what the getter
 * beside it reads.
 */
public final class PreferenceManager {
	private static SharedPreferences preferences;

	/**
	 * Taken afresh each time, as a new application may stand behind the context.
	 */
	public static void initPreferences(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("game_preferences",
				Context.MODE_PRIVATE);
	}

	private static SharedPreferences.Editor edit() {
		return preferences.edit();
	}

	/** The boot value, the first of betAmounts by default. */
	public static long a() {
		return preferences.getLong("boot_value", GameSettings.getInstance().betAmounts[0][0]);
	}

	/** The saved day of year. */
	public static void a(int dayOfYear) {
		edit().putInt("saved_day_of_year", dayOfYear).apply();
	}

	public static int c() {
		return preferences.getInt("saved_day_of_year", 0);
	}

	/** The saved year. */
	public static void b(int year) {
		edit().putInt("saved_year", year).apply();
	}

	public static int d() {
		return preferences.getInt("saved_year", 0);
	}

	/** Whether the app is running. */
	public static void a(boolean running) {
		edit().putBoolean("app_running", running).apply();
	}

	public static boolean g() {
		return preferences.getBoolean("app_running", false);
	}

	/** Whether the tutorial is still to offer. */
	public static void a(Boolean offerTutorial) {
		edit().putBoolean("offer_tutorial", offerTutorial).apply();
	}

	/** The player id. */
	public static void a(String id) {
		edit().putString("player_id", id).apply();
	}

	public static String h() {
		return preferences.getString("player_id", "");
	}

	public static String i() {
		return h();
	}

	/** The player name. */
	public static void b(String name) {
		edit().putString("player_name", name).apply();
	}

	public static String j() {
		return preferences.getString("player_name", "");
	}

	/** The name to show: the given one, or "Guest" when it is empty. */
	public static String e(String name) {
		if (name == null || name.equals("")) {
			return "Guest";
		}
		return name;
	}

	/** The chip balance. */
	public static void c(long chips) {
		edit().putLong("chips", chips).apply();
	}

	public static long B() {
		return preferences.getLong("chips", 5000L);
	}

	/** Chips as text, grouped in threes. */
	public static String j(long chips) {
		return GameSettings.getInstance().chipFormat.format(chips);
	}

	public static void b(boolean vi) {
		edit().putBoolean("vi", vi).apply();
	}

	public static boolean A() {
		return preferences.getBoolean("vi", false);
	}

	public static void c(boolean su) {
		edit().putBoolean("su", su).apply();
	}

	public static boolean s() {
		return preferences.getBoolean("su", false);
	}

	public static void d(boolean noti) {
		edit().putBoolean("noti", noti).apply();
	}

	public static boolean q() {
		return preferences.getBoolean("noti", false);
	}

	/** A counter, stepped by the rate prompts. */
	public static void b(long counter) {
		edit().putLong("counter", counter).apply();
	}

	public static long z() {
		return preferences.getLong("counter", 0L);
	}

	/** The rate prompt count. */
	public static void i(int count) {
		edit().putInt("rate_count", count).apply();
	}

	public static int R() {
		return preferences.getInt("rate_count", 0);
	}

	/** Marks the app rated. */
	public static void Q() {
		edit().putBoolean("rated", true).apply();
	}

	public static boolean P() {
		return preferences.getBoolean("rated", false);
	}

	/** The day of month the alarms were set. */
	public static void f(int dayOfMonth) {
		edit().putInt("alarm_day", dayOfMonth).apply();
	}

	public static int H() {
		return preferences.getInt("alarm_day", 0);
	}

	/** Marks the remove-ads pack bought. */
	public static void v() {
		edit().putBoolean("remove_ads_bought", true).apply();
	}

	public static boolean u() {
		return preferences.getBoolean("remove_ads_bought", false);
	}

	/** Marks the ads removed. */
	public static void t() {
		edit().putBoolean("ads_removed", true).apply();
	}

	public static boolean x() {
		return preferences.getBoolean("ads_removed", false);
	}

	/** The day of month of the last bonus. */
	public static int I() {
		return preferences.getInt("bonus_day", 0);
	}

	public static int K() {
		return preferences.getInt("pending_chips", 0);
	}

	public static int b() {
		return preferences.getInt("pending_count", 0);
	}

	public static int e() {
		return preferences.getInt("retries", 0);
	}

	/** The path of the player's picture, empty for the default one. */
	public static String k() {
		return preferences.getString("picture_path", "");
	}

	public static int o() {
		return R.drawable.default_user;
	}

	public static int C() {
		return preferences.getInt("games", 0);
	}

	public static String D() {
		return preferences.getString("tag", "");
	}

	public static int E() {
		return preferences.getInt("level", 0);
	}

	public static long F() {
		return preferences.getLong("time_played", 0L);
	}

	public static boolean isSoundEnabled() {
		return preferences.getBoolean("sound", true);
	}

	/** Dismisses the dialog when it is showing. */
	public static void a(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public static void b(Dialog dialog) {
		dialog.show();
	}
}
