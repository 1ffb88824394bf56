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
	/**
	 * Null until initPreferences runs; every getter and setter throws NullPointerException before
	 * then.
	 */
	private static SharedPreferences preferences;

	/**
	 * Taken afresh each time, as a new application may stand behind the context.
	 */
	public static void initPreferences(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("game_preferences",
				Context.MODE_PRIVATE);
	}

	/**
	 * Each setter opens its own editor and calls apply(). Getters see the new value at once, while
	 * the disk write happens later.
	 */
	private static SharedPreferences.Editor edit() {
		return preferences.edit();
	}

	/** The boot value, the first of betAmounts by default. */
	public static long getBootValue() {
		// The default reads betAmounts[0][0], so betAmounts needs at least one row with one entry.
		return preferences.getLong("boot_value", GameSettings.getInstance().betAmounts[0][0]);
	}

	/** The saved day of year. */
	public static void setSavedDayOfYear(int dayOfYear) {
		edit().putInt("saved_day_of_year", dayOfYear).apply();
	}

	public static int getSavedDayOfYear() {
		return preferences.getInt("saved_day_of_year", 0);
	}

	/** The saved year. */
	public static void setSavedYear(int year) {
		edit().putInt("saved_year", year).apply();
	}

	public static int getSavedYear() {
		return preferences.getInt("saved_year", 0);
	}

	/** Whether the app is running. */
	public static void setAppRunning(boolean running) {
		edit().putBoolean("app_running", running).apply();
	}

	public static boolean isAppRunning() {
		return preferences.getBoolean("app_running", false);
	}

	/** Whether the tutorial is still to offer. */
	public static void setOfferTutorial(boolean offerTutorial) {
		edit().putBoolean("offer_tutorial", offerTutorial).apply();
	}

	/** The player id. */
	public static void setPlayerId(String id) {
		edit().putString("player_id", id).apply();
	}

	public static String getPlayerId() {
		return preferences.getString("player_id", "");
	}

	/** The player name. */
	public static void setPlayerName(String name) {
		edit().putString("player_name", name).apply();
	}

	public static String getPlayerName() {
		return preferences.getString("player_name", "");
	}

	/** The name to show: the given one, or "Guest" when it is empty. */
	public static String displayName(String name) {
		// Null and empty both give Guest. A name made only of spaces is shown as it is.
		if (name == null || name.equals("")) {
			return "Guest";
		}
		return name;
	}

	/** The chip balance. */
	public static void setChips(long chips) {
		edit().putLong("chips", chips).apply();
	}

	public static long getChips() {
		// A new player starts with 5000 chips, which the dashboard shows as 5,000.
		return preferences.getLong("chips", 5000L);
	}

	/** Chips as text, grouped in threes. */
	public static String formatChips(long chips) {
		// For example, 12345 gives 12,345.
		return GameSettings.getInstance().chipFormat.format(chips);
	}

	public static void setViFlag(boolean vi) {
		edit().putBoolean("vi", vi).apply();
	}

	public static boolean getViFlag() {
		return preferences.getBoolean("vi", false);
	}

	public static void setSuFlag(boolean su) {
		edit().putBoolean("su", su).apply();
	}

	public static boolean getSuFlag() {
		return preferences.getBoolean("su", false);
	}

	public static void setNotiFlag(boolean noti) {
		edit().putBoolean("noti", noti).apply();
	}

	public static boolean getNotiFlag() {
		return preferences.getBoolean("noti", false);
	}

	/** A counter, stepped by the rate prompts. */
	public static void setRatePromptsShown(long counter) {
		// Stored under the key "counter". Changing that key would lose the counts already saved.
		edit().putLong("counter", counter).apply();
	}

	public static long getRatePromptsShown() {
		return preferences.getLong("counter", 0L);
	}

	/** The rate prompt count. */
	public static void setRateCount(int count) {
		edit().putInt("rate_count", count).apply();
	}

	public static int getRateCount() {
		return preferences.getInt("rate_count", 0);
	}

	/** Marks the app rated. */
	public static void setRated() {
		edit().putBoolean("rated", true).apply();
	}

	public static boolean isRated() {
		return preferences.getBoolean("rated", false);
	}

	/** The day of month the alarms were set. */
	public static void setAlarmDay(int dayOfMonth) {
		edit().putInt("alarm_day", dayOfMonth).apply();
	}

	public static int getAlarmDay() {
		return preferences.getInt("alarm_day", 0);
	}

	/** Marks the remove-ads pack bought. */
	public static void setRemoveAdsBought() {
		edit().putBoolean("remove_ads_bought", true).apply();
	}

	public static boolean isRemoveAdsBought() {
		return preferences.getBoolean("remove_ads_bought", false);
	}

	/** Marks the ads removed. */
	public static void setAdsRemoved() {
		edit().putBoolean("ads_removed", true).apply();
	}

	public static boolean isAdsRemoved() {
		return preferences.getBoolean("ads_removed", false);
	}

	/** The day of month of the last bonus. */
	public static int getBonusDay() {
		return preferences.getInt("bonus_day", 0);
	}

	public static int getPendingChips() {
		return preferences.getInt("pending_chips", 0);
	}

	public static int getPendingCount() {
		return preferences.getInt("pending_count", 0);
	}

	public static int getRetries() {
		return preferences.getInt("retries", 0);
	}

	/** The path of the player's picture, empty for the default one. */
	public static String getPicturePath() {
		return preferences.getString("picture_path", "");
	}

	public static int getDefaultPicture() {
		return R.drawable.default_user;
	}

	public static int getGames() {
		return preferences.getInt("games", 0);
	}

	public static String getTag() {
		return preferences.getString("tag", "");
	}

	public static int getLevel() {
		return preferences.getInt("level", 0);
	}

	public static long getTimePlayed() {
		return preferences.getLong("time_played", 0L);
	}

	public static boolean isSoundEnabled() {
		// Sound is on by default; only an explicitly saved false silences it.
		return preferences.getBoolean("sound", true);
	}

	/** Dismisses the dialog when it is showing. */
	public static void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Unlike dismissDialog, the dialog here must not be null.
	 */
	public static void showDialog(Dialog dialog) {
		dialog.show();
	}
}
