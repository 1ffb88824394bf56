/*
 * Shared game configuration: a lazily created singleton holding fixed tables (card drawable ids,
 * player names, bet and threshold rows), preference key strings, default flags and the date read
 * at construction, plus helpers that scale sizes. Two scaling schemes coexist. scaleWidth and
 * scaleHeight read static screen sizes filled by initScreenSize, so that call must come first or
 * they return 0. scaleX, scaleY and the layout helpers instead read the instance's designWidth and
 * designHeight against a 720x1280 base. encodeBitmap and shrinkImage turn a bitmap into Base64 PNG
 * text capped at 100 pixels a side.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.games.capsa.banting.R;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;

@SuppressWarnings("ALL")
public final class GameSettings {
    /**
     * Sixty ids, u1 to u60 in order, so index i holds u(i+1) and valid indices run from 0 to 59.
     */
    public static int[] cardImageIds = { R.drawable.u1,
            R.drawable.u2, R.drawable.u3, R.drawable.u4, R.drawable.u5,
            R.drawable.u6, R.drawable.u7, R.drawable.u8, R.drawable.u9, R.drawable.u10, R.drawable.u11,
            R.drawable.u12, R.drawable.u13, R.drawable.u14, R.drawable.u15,
            R.drawable.u16, R.drawable.u17, R.drawable.u18, R.drawable.u19,
            R.drawable.u20, R.drawable.u21, R.drawable.u22, R.drawable.u23,
            R.drawable.u24, R.drawable.u25, R.drawable.u26, R.drawable.u27,
            R.drawable.u28, R.drawable.u29, R.drawable.u30, R.drawable.u31,
            R.drawable.u32, R.drawable.u33, R.drawable.u34, R.drawable.u35,
            R.drawable.u36, R.drawable.u37, R.drawable.u38, R.drawable.u39,
            R.drawable.u40, R.drawable.u41, R.drawable.u42, R.drawable.u43,
            R.drawable.u44, R.drawable.u45, R.drawable.u46, R.drawable.u47,
            R.drawable.u48, R.drawable.u49, R.drawable.u50, R.drawable.u51, R.drawable.u52,
            R.drawable.u53, R.drawable.u54, R.drawable.u55, R.drawable.u56,
            R.drawable.u57, R.drawable.u58, R.drawable.u59, R.drawable.u60 };
	public static String taskIdKey = "task_id";
	public static String taskNameKey = "task_name";
	public static String taskSortNameKey = "task_sort_name";
	public static String taskCompleteKey = "task_complete";
	public static String arrayRewardKey = "array_reward";
	public static String arrayTimeKey = "array_time";
	/**
	 * Each row holds one value. In every table the threshold is 130 times the bet at the same
	 * index, e.g. 260 = 130 x 2 and 6500 = 130 x 50. The win and bet tables have eleven rows,
	 * while the level tables and labels have ten, and levelBetLabels is the text of levelBets.
	 */
	public final long[][] winThresholds;
	public final long[][] betAmounts;
	public final long[][] levelThresholds;
	public final long[][] levelBets;
	public final String[] levelBetLabels;
	/**
	 * Stays null until the first getInstance call.
	 */
	@SuppressLint("StaticFieldLeak")
	private static GameSettings instance;
	static {
		instance = null;
	}
	/**
	 * Set only by initScreenSize; both stay 0 until it runs.
	 */
	private static int screenHeight;
	private static int screenWidth;
	public static String[] playerNames;
	static {
		// Sixty entries with one name listed twice, so two different indices can yield the same
		// name.
		playerNames = new String[] { "Olivia", "Gloria", "Marie", "Teresa",
				"Sara", "Janice", "Shirley", "Laura", "Rebecca", "Sharon",
				"Cynthia", "Kathleen", "Angela", "Brenda", "Pamela", "Nicole",
				"Debra", "Janet", "rachel", "Carolyn", "Emma", "Maria",
				"Heather", "Daine", "Julie", "Joyce", "Evelen", "Frances",
				"Kelly", "Timothy", "James", "Sara", "John", "Robert",
				"William", "David", "Richard", "Joseph", "Thomas", "Edward",
				"Ronald", "Daniel", "Mathew", "Anthony", "Donald", "Mark",
				"Paul", "Steven", "Andrew", "Arthur", "Gerald", "Kevin",
				"Harold", "Kyle", "Carl", "Nathan", "Walter", "Jason",
				"Jeffrey", "Ryan" };
	}
	public final String idKey;
	public final String imageKey;
	public final String nameKey;
	public final String chipsKey;
	public final String msgKey;
	public final String bootValueKey;
	public final String countKey;
	public final String maxChipKey;
	/**
	 * Unlike the other keys, these four are not final and can be reassigned after construction.
	 */
	public String dateKey;
	public String monthKey;
	public String yearKey;
	public String dayKey;
	public int selectedIndex;
	public String[] shareTargets;
    public static boolean canExit;
	public static boolean enabled;
	public long tempBootValue;
	public boolean soundEnabled;
	public boolean musicEnabled;
	public boolean vibrateEnabled;
	public int maxPlayers;
	public String gameMode;
	public String imageBase64;
	public boolean showAds;
	public long multiplier;
	public int level;
	public String gameName;
	/**
	 * The defaults equal the 720x1280 design base, so scaleX and scaleY return their input
	 * unchanged until these fields are changed.
	 */
	public int designWidth;
	public int designHeight;
	public String lastMessage;
	public boolean loggedIn;
	public String tag;
	public String label;
	public String note;
	public String title;
	public long timestamp;
	public String version;
	public int delayMs;
	public boolean busy;
	public long startTime;
	public long endTime;
	private Calendar calendar;
	public int dayOfMonth;
	public int month;
	public int year;
	public boolean sortEnabled;
	public boolean paused;
	public boolean visible;
    public long lastUpdate;
    public long elapsedMs;
    public int retryCount;
	public NumberFormat chipFormat;
	public String playedKey;
	public String winKey;
	public String bigWonKey;
	public boolean dirty;
	public boolean pending;
	public boolean resetNeeded;
	public Typeface typeface;
	public String versionName;
	public int dayOfYear;

	public GameSettings() {
		winThresholds = new long[][] { { 260 }, { 650 }, { 1300 }, { 1950 },
				{ 2600 }, { 3250 }, { 3900 }, { 4550 }, { 5200 }, { 5850 },
				{ 6500 } };
		betAmounts = new long[][] { { 2 }, { 5 }, { 10 }, { 15 }, { 20 },
				{ 25 }, { 30 }, { 35 }, { 40 }, { 45 }, { 50 } };
		levelThresholds = new long[][] { { 650 }, { 1300 }, { 1950 },
				{ 2600 }, { 3250 }, { 3900 }, { 4550 }, { 5200 }, { 5850 },
				{ 6500 } };
		levelBets = new long[][] { { 5 }, { 10 }, { 15 }, { 20 }, { 25 },
				{ 30 }, { 35 }, { 40 }, { 45 }, { 50 } };
		levelBetLabels = new String[] { "5", "10", "15", "20", "25", "30",
				"35", "40", "45", "50" };
		idKey = "_id";
		imageKey = "image";
		nameKey = "name";
		chipsKey = "chips";
		msgKey = "msg";
		bootValueKey = "boot_value";
		countKey = "count";
		maxChipKey = "max_chip";
		dateKey = "_date";
		monthKey = "_month";
		yearKey = "_year";
		dayKey = "_day";
		selectedIndex = 0;
		shareTargets = new String[] { "Messaging", "Gmail", "WhatsApp",
				"Hangouts", "Messenger", "Snapchat", "Instagram",
				"hike messenger", "Facebook" };
		soundEnabled = false;
		musicEnabled = false;
		vibrateEnabled = false;
		maxPlayers = 2;
		gameMode = "H";
		imageBase64 = "";
		showAds = false;
		multiplier = 2L;
		level = 0;
		gameName = "Fish";
		designWidth = 720;
		designHeight = 1280;
		lastMessage = "";
		loggedIn = false;
		tag = "";
		label = "";
		note = "";
		title = "";
		timestamp = 0l;
		version = "1.0";
		delayMs = 300;
		busy = false;
		startTime = 0l;
		endTime = 0l;
		sortEnabled = true;
		this.paused = false;
		this.visible = true;
        this.lastUpdate = 0L;
        this.elapsedMs = 0L;
        this.retryCount = 0;
		// Groups digits in threes with the locale's separator, e.g. 1234567 becomes 1,234,567 in
		// an English locale.
		this.chipFormat = new DecimalFormat(
				"###,###,###,###,###,###,###,###,###,###,###,###,###");
		this.playedKey = "played";
		this.winKey = "win";
		this.bigWonKey = "big_won";
		this.dirty = false;
		this.pending = false;
		this.resetNeeded = false;
		this.calendar = Calendar.getInstance();
		// MONTH counts from 0, hence the +1. They are read once, at construction.
		this.dayOfMonth = this.calendar.get(Calendar.DAY_OF_MONTH);
		this.month = this.calendar.get(Calendar.MONTH) + 1;
		this.year = this.calendar.get(Calendar.YEAR);
		this.dayOfYear = this.calendar.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Multiplies before dividing to keep precision: on a screen 1920 wide, 640 gives 1920*640/1280
	 * = 960. Returns 0 before initScreenSize has run.
	 */
	public static int scaleWidth(int v) {
		return screenWidth * v / 1280;
	}

	@SuppressLint("ObsoleteSdkInt")
	public static GameSettings getInstance() {
		// The instance is created on the first call and returned on every later one.
		if (instance == null) {
			// initializing only if the object not previously created
			if (instance == null)
				instance = new GameSettings();
		}

		// On every call, not just the first, the calling thread's StrictMode policy is replaced
		// with one that permits everything, including disk and network work on the main thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		return instance;
	}

	public final float scaleX(float v) {
		// A zero designWidth is reset to the 720 default so the result is not forced to 0, and the
		// reset stays on the instance.
		if (designWidth == 0) {
			designWidth = 720;
		}
		return v * designWidth / 720.0f;
	}

	public final float scaleY(float v) {
		if (designHeight == 0) {
			designHeight = 1280;
		}
		return v * designHeight / 1280.0f;
	}

	/**
	 * There is no zero reset here, and integer division truncates: designWidth 1080 with v 101
	 * gives 109080/720 = 151.
	 */
	public final int scaleX(int v) {
		return v * designWidth / 720;
	}

	public final int scaleY(int v) {
		return v * designHeight / 1280;
	}

	private static String shrinkImage(String s) {
		// If the text does not decode to an image, decodeByteArray returns null and the size check
		// below throws.
		byte[] array = Base64.decode(s.getBytes(), Base64.DEFAULT);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		Bitmap bitmap = BitmapFactory.decodeByteArray(array, 0, array.length,
				options);
		// Either side over 100 px forces an exact 100x100 rescale, which drops the aspect ratio,
		// and the result is re-encoded as PNG without line breaks. Smaller images return the input
		// text untouched, line breaks included.
		if (bitmap.getHeight() > 100 || bitmap.getWidth() > 100) {
			bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
			final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
			array = outputStream.toByteArray();
			System.gc();
			s = Base64.encodeToString(array, Base64.NO_WRAP);
		}
		return s;
	}

	public final void encodeBitmap(final Bitmap bitmap) {
		final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
		final byte[] byteArray = outputStream.toByteArray();
		System.out.println("byte array:" + Arrays.toString(byteArray));
		// Encoded with DEFAULT flags, which wrap lines; shrinkImage then caps the image at 100x100
		// before it is stored.
		this.imageBase64 = shrinkImage(Base64.encodeToString(byteArray, Base64.DEFAULT));

	}

	public static void initScreenSize(Context context) {
		// The longer display side becomes screenWidth in either orientation. Height is then forced
		// to 0.5625 (9/16) of it, ignoring the real height: a 1080x2340 portrait display gives
		// width 2340 and height 1316.
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		if (screenHeight > screenWidth) {
			screenWidth = context.getResources().getDisplayMetrics().heightPixels;
			screenHeight = context.getResources().getDisplayMetrics().widthPixels;
		}
		screenHeight = (int) (screenWidth * 0.5625);
	}

	/**
	 * The layout params must already be MarginLayoutParams.
	 */
	private static void setMargins(View view, float left_margin,
			float top_margin) {
		// Each margin is scaled from the 720x1280 design space by the instance's design size, and
		// a zero margin skips the math and stays 0. Right and bottom margins are always cleared.
		float marginLeft = 0f;
		float marginTop = 0f;
		if (left_margin != 0) {
			marginLeft = getInstance().designWidth * left_margin / 720.0f;
		}
		if (top_margin != 0) {
			marginTop = getInstance().designHeight * top_margin / 1280.0f;
		}
		final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view
				.getLayoutParams();
		layoutParams.leftMargin = (int) marginLeft;
		layoutParams.topMargin = (int) marginTop;
		layoutParams.rightMargin = 0;
		layoutParams.bottomMargin = 0;
	}

	public final void setViewLayout(View view, int height, int width,
			float marginLeft, float marginTop) {
		// Sets size first, then margins; both edit the view's existing layout params in place, and
		// neither requests a layout.
		setViewSize(view, height, width);
		setMargins(view, marginLeft, marginTop);
	}

	private int[] setViewSize(View view, int height, int width) {
		// Wrap-content or match-parent widths pass through, and a fixed height is then scaled by
		// scaleX. A fixed width is scaled by designHeight/1280, and a fixed height by the same
		// factor: designHeight 1920, width 200 and height 100 give width 300 and height
		// 100*300/200 = 150. A fixed width of 0 with a fixed height divides by zero.
		if (width == ViewGroup.LayoutParams.WRAP_CONTENT || width == ViewGroup.LayoutParams.MATCH_PARENT) {
			if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
				height = (int) scaleX((float) height);
			}
		} else {
			int scaledWidth = getInstance().designHeight * width / 1280;
			if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
				// keep the aspect ratio of the requested size
				height = height * scaledWidth / width;
			}
			width = scaledWidth;
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		params.width = width;
		// Returns the applied sizes as {height, width}.
		return new int[] { height, width };
	}

	public static int scaleHeight(int v) {
		// v is measured on a 720-high base: with screenHeight 1316 from initScreenSize, 360 gives
		// 1316*360/720 = 658.
		return screenHeight * v / 720;
	}

	/**
	 * An offset scaled to the screen as scaleHeight scales.
	 */
	public final int scaleOffset(int v) {
		return scaleHeight(v);
	}

	public static void createBundle() {
		final Bundle bundle = new Bundle();
	}

}
