/*
 * Runs the game's main menu screen, using gameConfig (the GameSettings singleton) and the static
 * PreferenceManager store as shared state. onCreate must run before anything else. It clamps the
 * chip count, binds in-app billing and starts inventory setup, and wires every button to the
 * single onClick. It then builds the static uiHandler, fills in today's date, decides whether to
 * open a daily bonus, schedules the notification alarms and settles the ads flag. Other code posts
 * numeric message codes to uiHandler to show dialogs, refresh the chip label or open screens.
 * onResume refreshes labels and the cached picture. onDestroy releases billing, dialogs, timers,
 * sound and views, then sets uiHandler to null.
 */
package com.melsaro.games.capsa.banting;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.billing.util.BillingHelper;
import com.billing.util.BillingResult;
import com.billing.util.Inventory;
import com.billing.util.Purchase;
import com.ads.manager.AdController;
import com.utils.AppLog;
import com.utils.CircularImageView;
import com.utils.FontLoader;
import com.utils.GameSettings;
import com.utils.HistoryStore;
import com.utils.Keys;
import com.utils.NotifyUser;
import com.utils.PreferenceManager;
import com.utils.SoundManager;
import com.utils.UserStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every clickable view registers this activity as its listener. Buttons are therefore told apart
 * by reference comparison against the fields that onCreate fills from the layout.
 */
public class DashBoard extends BaseActivity implements OnClickListener {
    /**
     * Assigned in each onCreate. Until then buildUserJson sees null and returns an empty string.
     */
    public static UserStore userStore;
    /**
     * shareApp compares these labels, ignoring case, against the labels of activities that can
     * take a plain-text send. Only matching apps are offered in the share chooser.
     */
    public static final String[] shareAppNames = new String[]{"Messaging", "Gmail", "WhatsApp", "Hangouts", "Messenger", "Snapchat", "Instagram", "hike messenger", "Facebook"};
    /**
     * Starts as a Handler with no callback, so messages sent to it before onCreate are handled by
     * the empty default handleMessage. onCreate replaces it with the dispatching handler and
     * onDestroy sets it to null. Senders in this class check for null first.
     */
    public static Handler uiHandler = new Handler();
    public static boolean isActive = false;
    static Context activityInstance;
    /**
     * Each buildUserJson call replaces this with a fresh map and then with the record returned by
     * userStore.findUser.
     */
    static HashMap<String, String> userData = new HashMap();
    /**
     * onResume refreshes this bitmap each time, either from the saved picture path or from the
     * default picture resource.
     */
    private static Bitmap cachedProfilePicture;
    /**
     * onDestroy resets and cancels each of these three spin animations only when it is non-null.
     */
    RotateAnimation chipSpinAnimation;

    RotateAnimation coinSpinAnimation;

    RotateAnimation glowSpinAnimation;
    AdController adController;

    AlarmManager alarmManager;

    Animation fadeInAnimation;
    String sharePackageLabel;

    TextView tooltipText;
    TextView videoChipsText;
    private ImageView shareButton;
    private ImageView removeAdsButton;
    private ImageView rateUsButton;
    private boolean initialized;
    private Dialog outOfChipsDialog;
    private Dialog extraDialog;
    private CircularImageView profileImage;
    private ImageView profileFrame;
    private TextView profileNameText;
    private TextView amountText;
    private TextView amountValueText;
    Button chipButton;
    private ImageView settingButton;
    private HorizontalScrollView chipsScrollView;
    private ImageView playNormalButton;
    private ImageView playOnTableButton;
    private ImageView howToPlayButton;
    /**
     * The ServiceConnection in onCreate sets this from the bound binder and clears it on
     * disconnect. onDestroy unbinds only while it is non-null.
     */
    IInAppBillingService billingService;

    /**
     * Created and set up in onCreate, and disposed and set to null in onDestroy. The remove-ads
     * click returns early when it is null.
     */
    BillingHelper billingHelper;

    ServiceConnection billingConnection;

    TextView versionText;

    SoundManager soundManager;

    Point p1;
    Point p2;
    Point p3;
    Point p4;
    Point p5;

    HistoryStore historyStore;
    final int requestCode = 10001;
    /**
     * The "No" button of the exit dialog clears this flag. The handler finishes the activity on
     * Keys.exitMessage only while it is true.
     */
    public boolean exitPending = false;
    ImageView[] cardImages = new ImageView[10];
    boolean paused = false;
    boolean tableOpen = false;
    int chipLimit = 100;
    boolean resumePending = false;
    GameSettings gameConfig = GameSettings.getInstance();
    int transparentColor = Color.argb(0, 0, 0, 0);
    Random random = new Random();
    ArrayList<HashMap<String, String>> bonusHistory = new ArrayList();
    boolean adsLoaded = false;
    boolean showAds = true;
    Bundle extras = new Bundle();
    /**
     * onServiceConnected builds a lowercase copy of these SKU strings when the billing service
     * binds.
     */
    String[] inAppSkus = new String[]{"capsabanting4", "capsabanting3", "capsabantingremoveads"};
    boolean rewardPending = false;
    Dialog exitDialog = null;
    Random rng = new Random();
    int counter = 0;
    int lastSelectedIndex = -1;

    /**
     * Purchase callback passed to launchPurchaseFlow. On failure it shows an error only when
     * attempts equals 7, and otherwise returns without feedback. On success it logs, plus one more
     * log line when the purchased SKU matches the remove-ads id, ignoring case.
     */
    BillingHelper.PurchaseListener purchaseListener = new BillingHelper.PurchaseListener() {
        int attempts;

        @Override
        public final void onPurchaseFinished(BillingResult result, Purchase info) {
            AppLog.logVerbose("YYYYYYYYY:: " + String.valueOf(result));
            if (result.isFailure()) {
                int i = this.attempts;

                if (i == 7) {
                    DashBoard.this.showError("There is Some Problem Purchasing This Pack");
                }
                return;
            }
            AppLog.logVerbose("YYYYYYYYY 11111111");
            if ("bigtworemoveads".equalsIgnoreCase(info.sku)) {
                AppLog.logVerbose("YYYYYYYYY 22222222222 ");
            }
        }
    };
    /**
     * Callback for the inventory query that starts after billing setup succeeds. A null result
     * skips the failure branch. A failed result shows the error text with the result appended.
     */
    BillingHelper.InventoryListener inventoryListener = new BillingHelper.InventoryListener() {
        @Override
        public final void onInventoryReceived(BillingResult result, Inventory inv) {
            if (result != null && result.isFailure()) {
                DashBoard.this.showError("Failed to query inventory: ".concat(String.valueOf(result)));
                return;
            }
            try {
                // On Android assertions are normally not enabled, so this line does not stop a
                // null inv. The next call would then throw inside the try, and the catch swallows
                // it.
                assert inv != null;
                if (inv.hasPurchase("bigtworemoveads")) {
                    // Owning the remove-ads purchase marks it both as bought and as removed, so
                    // the remove-ads click and the ads decision in onCreate both see it.
                    PreferenceManager.setRemoveAdsBought();
                    PreferenceManager.setAdsRemoved();
                }
            } catch (Exception ignored) {
            }
        }
    };
    int threshold = 150;
    private boolean resumed = false;
    private boolean firstRun = true;
    private boolean dailyChecked = false;
    private Handler timerHandler;
    /**
     * onClick ignores a click that comes less than 1000 ms after this timestamp. onResume can set
     * it 500 ms into the future to lengthen that window.
     */
    private long lastClickTime = 0L;
    /**
     * One shared animation that fades from full to half opacity. It is started on whichever view
     * was tapped, and dialog buttons use it too.
     */
    AlphaAnimation clickAnimation = new AlphaAnimation(1.0F, 0.5F);
    private Timer refreshTimer = null;

    /**
     * Handler() binds to the looper of the constructing thread. For an activity the system
     * creates, that is the main thread.
     */
    public DashBoard() {
        this.timerHandler = new Handler();
    }

    public static void sendUserData() {
        // An empty string from buildUserJson means userStore was null or a JSON put failed. In
        // that case no bytes are produced.
        if (!buildUserJson().equals("")) {
            buildUserJson().getBytes();
        }
    }

    /**
     * Builds a JSON object of six player fields read from PreferenceManager, keyed by the Keys
     * constants, and returns its text. The Keys.idKey entry holds the player name. It returns an
     * empty string when userStore is null or when a put throws JSONException.
     */
    private static String buildUserJson() {
        JSONObject localJSONObject = new JSONObject();
        userData = new HashMap();
        String str = "";
        if (userStore != null) {
            userData = userStore.findUser(PreferenceManager.getPlayerId());
            try {
                userData = userStore.findUser(PreferenceManager.getPlayerId());
                localJSONObject.put(Keys.idKey, PreferenceManager.getPlayerName());
                localJSONObject.put(Keys.chipsKey, PreferenceManager.getChips());
                localJSONObject.put(Keys.levelKey, PreferenceManager.getLevel());
                localJSONObject.put(Keys.durationKey, PreferenceManager.getTimePlayed());
                localJSONObject.put(Keys.gamesKey, PreferenceManager.getGames());
                localJSONObject.put(Keys.tagKey, PreferenceManager.getTag());
                return String.valueOf(localJSONObject);
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }
        return str;
    }

    /**
     * Builds a 4x5 color matrix that keeps each channel unchanged and adds 20 to red, green and
     * blue, leaving alpha alone. Results clamp to 0..255, so a pixel of (100, 150, 250) becomes
     * (120, 170, 255). Each call returns a new filter, and onCreate applies one to each of the
     * three play buttons.
     */
    private static ColorMatrixColorFilter brightnessFilter() {
        ColorMatrix localColorMatrix1 = new ColorMatrix();
        localColorMatrix1.set(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 20.0F, 0.0F, 1.0F, 0.0F, 0.0F, 20.0F, 0.0F, 0.0F, 1.0F, 0.0F, 20.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        ColorMatrix localColorMatrix2 = new ColorMatrix();
        localColorMatrix2.set(localColorMatrix1);
        return new ColorMatrixColorFilter(localColorMatrix2);
    }

    /**
     * Type 0 opens the bonus with 0 pending chips and type 1 with getPendingChips(). Any
     * other type also sends 0.
     */
    private void openDailyBonus(int type) {
        int chips = 0;
        if (type == 0) {
            chips = 0;
        } else if (type == 1) {
            chips = PreferenceManager.getPendingChips();
        }
        // DailyBonus reads the chip amount from the "PendingChips" extra.
        Intent localIntent = new Intent(this, DailyBonus.class);
        localIntent.putExtra("PendingChips", chips);
        startActivity(localIntent);
    }

    /**
     * Walks the view tree depth first and clears image drawables, bitmaps and backgrounds so the
     * bitmaps can be reclaimed. elapsedRealtime counts from device boot, so the walk runs only
     * while uptime is at most 8000 ms; past that it logs and returns at once. onDestroy calls this
     * on the root frame.
     */
    private void releaseViews(ViewGroup vg) {
        long elapsed = SystemClock.elapsedRealtime();
        if (elapsed > 8000) {
            AppLog.logVerbose("_RELEASING_MEMORY : returning");
            return;
        }
        int i;
        if (vg == null) {
            return;
        }
        // Walks children from the last index down to 0. Nested groups are handled by recursion
        // before their later-indexed siblings are reached.
        for (i = vg.getChildCount() - 1; i >= 0; i--) {
            View v = vg.getChildAt(i);

            if (v instanceof ViewGroup) {
                releaseViews((ViewGroup) v);
            } else if (v != null) {
                try {
                    if (v instanceof ImageView) {
                        // Clearing the resource and then the bitmap drops the view's drawable.
                        // Each step has its own try, so a failing image view still gets its
                        // background cleared below.
                        try {
                            ((ImageView) v).setImageResource(0);
                            ((ImageView) v).setImageBitmap(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    v.setBackgroundResource(0);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * The gameConfig date fields and bonusHistory must be filled before this runs. onCreate sets
     * both before calling it, and an empty history leaves only the two saved-date checks.
     */
    private boolean isDailyBonusTaken() {
        // A saved year later than the current year counts as taken, so no bonus opens. In the same
        // year, a saved day-of-year later than today counts as taken too.
        if (this.gameConfig.year < PreferenceManager.getSavedYear()) {
            return true;
        }

        if (this.gameConfig.year == PreferenceManager.getSavedYear() && this.gameConfig.dayOfYear < PreferenceManager.getSavedDayOfYear())
            return true;

        // The bonus is also taken when any history entry matches today on all four fields: day of
        // month, month, year and day of year. Integer.valueOf throws if an entry lacks one of
        // these keys or holds a value that is not a number.
        if (this.bonusHistory.size() > 0) {
            for (int i = 0; i < this.bonusHistory.size(); i++) {
                // Each field is parsed from the string form that SaveHistoryTask writes, so the
                // four keys here must be the same gameConfig keys used there.
                int date = Integer.valueOf(this.bonusHistory.get(i).get(this.gameConfig.dateKey));
                int month = Integer.valueOf(this.bonusHistory.get(i).get(this.gameConfig.monthKey));
                int year = Integer.valueOf(this.bonusHistory.get(i).get(this.gameConfig.yearKey));
                int day = Integer.valueOf(this.bonusHistory.get(i).get(this.gameConfig.dayKey));
                if (this.gameConfig.dayOfMonth == date && this.gameConfig.month == month && this.gameConfig.year == year && this.gameConfig.dayOfYear == day) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Schedules two separate daily alarms on the same receiver. Their different request codes keep
     * them distinct.
     */
    private void scheduleNotifications() {
        scheduleAfternoonNotification();
        scheduleEveningNotification();
    }

    private void scheduleAfternoonNotification() {
        // Request code 13 identifies the afternoon alarm's PendingIntent. Reusing the same code
        // and intent later finds and replaces that same alarm.
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The start time is the next 13:00: today's, or tomorrow's once that hour has passed.
        calendar.set(Calendar.HOUR_OF_DAY, 13);
        // Only the hour and minute are set, so the current seconds and milliseconds carry over
        // into the trigger time. At 14:30 the start moves to 13:00 the next day, while at 09:00 it
        // stays at 13:00 today.
        calendar.set(Calendar.MINUTE, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent1 = new Intent(this, NotifyUser.class);

        PendingIntent en = PendingIntent.getBroadcast(this, 13, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so this tells whether
        // an alarm with request code 13 is already registered.
        boolean alarmUp = (PendingIntent.getBroadcast(this, 13, intent1, PendingIntent.FLAG_NO_CREATE) != null);

        if (alarmUp) {
            // Cancelling with an equal PendingIntent removes the earlier alarm, so calling this on
            // many launches does not add duplicate daily alarms.
            alarmManager.cancel(en);
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 13, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP fires on wall-clock time and wakes the device. The alarm then repeats every
        // INTERVAL_DAY from the chosen start. Since API 19 such repeating alarms are inexact.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    private void scheduleEveningNotification() {
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Follows the afternoon method step for step, but at 21:00 and with request code 21. The
        // two PendingIntents therefore differ only by request code.
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent1 = new Intent(this, NotifyUser.class);

        PendingIntent en = PendingIntent.getBroadcast(this, 21, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

        boolean alarmUp = (PendingIntent.getBroadcast(this, 21, intent1, PendingIntent.FLAG_NO_CREATE) != null);

        if (alarmUp) {
            alarmManager.cancel(en);
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 21, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    private void refreshProfile() {
        // The stored name goes through PreferenceManager.displayName before it is shown.
        this.profileNameText.setText(PreferenceManager.displayName(PreferenceManager.getPlayerName()));
        try {
            // An empty saved path selects the default picture resource. Any other path is decoded
            // from disk.
            if (PreferenceManager.getPicturePath().equals("")) {
                this.profileImage.setImageResource(PreferenceManager.getDefaultPicture());
            } else {
                Bitmap localBitmap = BitmapFactory.decodeFile(PreferenceManager.getPicturePath());

                // The picture is scaled to 256x256 with filtering off. If decodeFile returns null
                // for an unreadable file, this call throws, the catch logs it, and the image view
                // keeps what it showed before.
                localBitmap = Bitmap.createScaledBitmap(localBitmap, 256, 256, false);
                this.profileImage.setImageBitmap(localBitmap);
                // The same scaled bitmap that is displayed is also handed to
                // gameConfig.encodeBitmap.
                this.gameConfig.encodeBitmap(localBitmap);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    private void shareApp() {
        // The send intent is built first and reused. queryIntentActivities lists its handlers, and
        // the chosen package is set on this same object before it is started.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "Join me on World's First Classic games game https://play.google.com/store/apps/details?id=com.indiancardgames.rummy");
        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, 0);
        final List<ResolveInfo> shareEnabledApps = new ArrayList();
        // Each resolved activity label is compared with every entry of shareAppNames. The inner
        // break keeps an activity from being added twice. When nothing matches, the dialog opens
        // with an empty list.
        for (ResolveInfo resolveInfo : resolveInfos) {
            String name = resolveInfo.loadLabel(getPackageManager()).toString();
            for (int i = 0; i < shareAppNames.length; i++) {
                if (shareAppNames[i].equalsIgnoreCase(name)) {
                    shareEnabledApps.add(resolveInfo);
                    break;
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Share Via...");
        final ShareAdapter adapter = new ShareAdapter(this, shareEnabledApps.toArray());
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                ResolveInfo info = (ResolveInfo) adapter.getItem(position);
                assert info != null;
                // The label of the picked app is kept in sharePackageLabel before the targeted
                // send starts with request code 5.
                DashBoard.this.sharePackageLabel = info.activityInfo.loadLabel(DashBoard.this.getPackageManager()).toString();
                intent.setPackage(info.activityInfo.packageName);
                DashBoard.this.startActivityForResult(intent, 5);

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Finds the current boot value in each row of gameConfig.betAmounts, scanning each row from
     * its last column to its first. A match starts PlayingScreen only when five times the matching
     * winThresholds entry is at most the chip count. A threshold of 2000 needs 10000 chips, and
     * 9999 shows the out-of-chips dialog instead. A boot value found in no row does nothing but
     * log.
     */
    private void startNormalGame() {
        // The long chip count is cast to int, which truncates counts above Integer.MAX_VALUE.
        int chips = (int) PreferenceManager.getChips();
        for (int i = 0; i < this.gameConfig.betAmounts.length; i++) {
            for (int j = this.gameConfig.betAmounts[i].length - 1; j >= 0; j--) {
                if (this.gameConfig.betAmounts[i][j] == PreferenceManager.getBootValue()) {
                    if (this.gameConfig.winThresholds[i][j] * 5L <= chips) {
                        this.gameConfig.tempBootValue = PreferenceManager.getBootValue();
                        Intent localIntent = new Intent(this, PlayingScreen.class);
                        startActivity(localIntent);
                        overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                    } else {
                        try {
                            showOutOfChipsDialog();
                        } catch (Exception localException) {
                            localException.printStackTrace();
                        }
                    }
                    // break leaves only the inner column loop, so the scan carries on with the
                    // next row of betAmounts.
                    break;
                }
            }
        }

        AppLog.logVerbose(">>>>>>  a = " + chips + " tempBootValue " + this.gameConfig.tempBootValue);
    }

    private void openStoreListing() {
        try {
            // The market URI opens the store app. If no activity handles it, startActivity throws,
            // and the catch opens the same listing over http instead.
            Uri localUri = Uri.parse("market://details?id=com.admob.poker");
            startActivity(new Intent(Intent.ACTION_VIEW, localUri));
        } catch (Exception localException) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.admob.poker")));
        }
    }

    /**
     * Builds a new dialog from the shared alert layout on every call. type becomes the title and
     * also chooses the button labels and click actions. cancelable only controls whether the
     * second button and close icon appear, since the dialog itself is made non-cancelable. Sizes
     * are design pixels scaled by GameSettings, for example a 900x520 panel.
     */
    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    final void showAlertDialog(boolean cancelable, String msg, final String type) {
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.alert);
        dialog.setCancelable(false);

        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView message = (TextView) dialog.findViewById(R.id.txt_message);

        Button loginButton = (Button) dialog.findViewById(R.id.button1);
        Button cancelButton = (Button) dialog.findViewById(R.id.button2);
        Button shareButton = (Button) dialog.findViewById(R.id.button3);

        ImageView imageClose = (ImageView) dialog.findViewById(R.id.img_close);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(40.0F));
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(28.0F));
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(30.0F));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(32.0F));
        shareButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(32.0F));

        title.setTypeface(FontLoader.typeface, Typeface.BOLD);
        message.setTypeface(FontLoader.typeface, Typeface.BOLD);
        loginButton.setTypeface(FontLoader.typeface, Typeface.BOLD);
        cancelButton.setTypeface(FontLoader.typeface, Typeface.BOLD);
        shareButton.setTypeface(FontLoader.typeface, Typeface.BOLD);

        // The third layout button is hidden here. The later type branches change its text size but
        // leave it hidden.
        shareButton.setVisibility(View.GONE);

        title.setText(String.valueOf(type));

        message.setText(String.valueOf(msg));

        loginButton.setText("Ok");
        cancelButton.setText("Buy Chips");

        int dialogWidth = GameSettings.scaleWidth(900);
        int dialogHeight = GameSettings.scaleHeight(520);
        ConstraintLayout.LayoutParams constraintBack = (ConstraintLayout.LayoutParams) dialog.findViewById(R.id.const_back).getLayoutParams();
        constraintBack.width = dialogWidth;
        constraintBack.height = dialogHeight;

        ConstraintLayout.LayoutParams constraintTitle = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        constraintTitle.topMargin = GameSettings.scaleHeight(10);

        ConstraintLayout.LayoutParams constraintMessage = (ConstraintLayout.LayoutParams) message.getLayoutParams();
        constraintMessage.width = GameSettings.scaleWidth(800);


        ConstraintLayout.LayoutParams constraintButtons = (ConstraintLayout.LayoutParams) dialog.findViewById(R.id.const_buttons).getLayoutParams();
        constraintButtons.topMargin = GameSettings.scaleHeight(60);

        int buttonWidth = GameSettings.scaleWidth(225);
        // Button height is scaled with scaleWidth, as is the width, so both sides follow the
        // screen-width factor.
        int buttonHeight = GameSettings.scaleWidth(77);

        ConstraintLayout.LayoutParams cancelButtonConstraint = (ConstraintLayout.LayoutParams) cancelButton.getLayoutParams();
        cancelButtonConstraint.width = buttonWidth;
        cancelButtonConstraint.height = buttonHeight;
        cancelButtonConstraint.leftMargin = GameSettings.scaleWidth(30);

        ConstraintLayout.LayoutParams loginButtonConstraint = (ConstraintLayout.LayoutParams) loginButton.getLayoutParams();
        loginButtonConstraint.width = buttonWidth;
        loginButtonConstraint.height = buttonHeight;

        int closeWidth = GameSettings.scaleWidth(80);
        int closeHeight = GameSettings.scaleWidth(89);
        ConstraintLayout.LayoutParams closeConstraint = (ConstraintLayout.LayoutParams) imageClose.getLayoutParams();
        closeConstraint.width = closeWidth;
        closeConstraint.height = closeHeight;
        closeConstraint.topMargin = GameSettings.scaleHeight(30);

        // With cancelable true the second button reads "Not Now" and the close icon shows. With
        // false the second button is hidden and the close icon keeps its layout visibility.
        if (cancelable) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText("Not Now");
            imageClose.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // The type branches run after the cancelable branch and override it. "Rate our App" hides
        // the second button even when cancelable is true. "Tutorial" forces the second button on
        // and the close icon off.
        if (type.equals("Rate our App")) {
            cancelButton.setText("Feedback");
            cancelButton.setVisibility(View.GONE);
            loginButton.setText("Rate");
            shareButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(26.0F));
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(26.0F));
            loginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(26.0F));
        } else if (type.equalsIgnoreCase("Tutorial")) {
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(24.0F));
            loginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(25.0F));
            cancelButton.setText("No,I Am Expert");
            cancelButton.setVisibility(View.VISIBLE);
            imageClose.setVisibility(View.GONE);
            loginButton.setText("Yes, Sure!");
        }

        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DashBoard.this.soundManager.playClick();
                view.startAnimation(DashBoard.this.clickAnimation);
                dialog.dismiss();
                // Types "Reward" and "No Internet" only log before the dialog closes.
                if (type.equals("Reward")) {
                    AppLog.logVerbose(">>>>>>>   t =" + type);
                } else if (type.equals("No Internet")) {
                    AppLog.logVerbose(">>>>>>>   t....else no internet =" + type);
                } else if (type.equals("Rate our App")) {
                    AppLog.logVerbose(">>>>>>>   t....else =" + type);
                    // Connectivity is checked again when Rate is pressed. Offline, a second
                    // non-cancelable dialog opens instead, and the rated flag stays unset.
                    if (DashBoard.this.isNetworkConnected()) {
                        PreferenceManager.setRated();
                        DashBoard.this.openStoreListing();
                    } else {
                        DashBoard.this.showAlertDialog(false, "No network is available. Please check your network connections..", "No Internet Available");
                    }
                } else if (type.equalsIgnoreCase("Tutorial")) {
                    // Tutorial's confirm button opens the HowToPlay screen with the same slide
                    // transition as the menu buttons.
                    Intent localIntent = new Intent(DashBoard.this, HowToPlay.class);
                    DashBoard.this.startActivity(localIntent);
                    DashBoard.this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                }

            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(DashBoard.this.clickAnimation);
                dialog.dismiss();
                DashBoard.this.soundManager.playClick();
                // The subject line carries gameConfig.versionName, which onCreate fills with the
                // package versionName.
                if (type.equals("Rate our App")) {
                    AppLog.logVerbose(">>>>>>>   t....else =" + type);
                    Intent localIntent1 = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "feedback@mail.example", null));

                    localIntent1.putExtra("android.intent.extra.SUBJECT", "Capsa Banting Feedback(Android V" + DashBoard.this.gameConfig.versionName + " )");
                    DashBoard.this.startActivity(Intent.createChooser(localIntent1, "Send email..."));
                } else {
                    // Every type other than "Rate our App" sends message 23395 from its second
                    // button. The handler then clears the offer-tutorial flag and shows the
                    // bouncing tooltip. The null check skips this once onDestroy has cleared
                    // uiHandler.
                    Message message = new Message();
                    message.what = 23395;
                    if (DashBoard.uiHandler != null) {
                        DashBoard.uiHandler.sendMessage(message);
                    }
                }

            }
        });

        // The close icon only dismisses. It sends no message and starts no screen.
        imageClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                DashBoard.this.soundManager.playClick();
                view.startAnimation(DashBoard.this.clickAnimation);

            }
        });
        if (!isFinishing()) {
            // The dialog is shown while not focusable, given the activity's system UI visibility
            // flags, and only then made focusable. Its window therefore starts with the same
            // system bar state as the activity.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Keeps one dialog instance in outOfChipsDialog. The first call creates it and shows it. Later
     * calls show it again only when the activity is not finishing or destroyed and the dialog is
     * not already showing. Texts, sizes and listeners are set again on every showing call. Buy
     * opens the Store screen and close only dismisses.
     */
    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    final void showOutOfChipsDialog() {
        boolean shouldShow = true;

        try {
            if (this.outOfChipsDialog != null) {
                // When the dialog already exists, it is shown only if the activity is still alive
                // and the dialog is not on screen, so repeated triggers do not stack.
                if (!(isFinishing() || isDestroyed() || this.outOfChipsDialog.isShowing())) {
                    shouldShow = true;
                } else {
                    shouldShow = false;
                }
            } else {
                this.outOfChipsDialog = new Dialog(this, R.style.Theme_Transparent);
                this.outOfChipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                this.outOfChipsDialog.setContentView(R.layout.alert);
                this.outOfChipsDialog.setCancelable(false);

                this.outOfChipsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            }
        } catch (Exception e) {
            e.printStackTrace();
            shouldShow = false;
        }

        if (!shouldShow)
            return;

        TextView title = (TextView) this.outOfChipsDialog.findViewById(R.id.txt_title);
        TextView messageText = (TextView) this.outOfChipsDialog.findViewById(R.id.txt_message);
        ImageView close = (ImageView) this.outOfChipsDialog.findViewById(R.id.img_close);

        // Only button1 is configured here. Other views from the shared alert layout keep whatever
        // this dialog instance had before.
        Button purchase = (Button) this.outOfChipsDialog.findViewById(R.id.button1);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(40.0F));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(30.0F));
        purchase.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(30.0F));

        title.setTypeface(FontLoader.typeface, Typeface.BOLD);
        messageText.setTypeface(FontLoader.typeface, Typeface.BOLD);
        purchase.setTypeface(FontLoader.typeface, Typeface.BOLD);

        title.setText("Out of Chips");
        messageText.setText("You don't have enough chips! Buy Now..!");
        purchase.setText("Buy Chips");

        close.setVisibility(View.VISIBLE);

        int dialogWidth = GameSettings.scaleWidth(900);
        int dialogHeight = GameSettings.scaleHeight(520);
        ConstraintLayout.LayoutParams backgroundConstraint = (ConstraintLayout.LayoutParams) this.outOfChipsDialog.findViewById(R.id.const_back).getLayoutParams();
        backgroundConstraint.width = dialogWidth;
        backgroundConstraint.height = dialogHeight;

        ConstraintLayout.LayoutParams titleConstraint = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        titleConstraint.topMargin = GameSettings.scaleHeight(10);

        ConstraintLayout.LayoutParams messageConstraint = (ConstraintLayout.LayoutParams) messageText.getLayoutParams();
        messageConstraint.leftMargin = GameSettings.scaleWidth(20);
        messageConstraint.rightMargin = GameSettings.scaleWidth(20);

        ConstraintLayout.LayoutParams constraintButtons = (ConstraintLayout.LayoutParams) this.outOfChipsDialog.findViewById(R.id.const_buttons).getLayoutParams();
        constraintButtons.topMargin = GameSettings.scaleHeight(40);

        int closeWidth = GameSettings.scaleWidth(80);
        int closeHeight = GameSettings.scaleWidth(89);

        ConstraintLayout.LayoutParams closeConstraint = (ConstraintLayout.LayoutParams) close.getLayoutParams();
        closeConstraint.width = closeWidth;
        closeConstraint.height = closeHeight;
        closeConstraint.topMargin = GameSettings.scaleHeight(30);

        int width = GameSettings.scaleWidth(200);
        int height = GameSettings.scaleWidth(77);

        ConstraintLayout.LayoutParams purchaseConstraint = (ConstraintLayout.LayoutParams) purchase.getLayoutParams();
        purchaseConstraint.width = width;
        purchaseConstraint.height = height;

        purchase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // dismissDialog is called on both the buy and close paths. Any exception from it
                    // is caught, so the store still opens.
                    PreferenceManager.dismissDialog(DashBoard.this.outOfChipsDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                DashBoard.this.soundManager.playClick();
                // The Store screen is started with the application context plus a slide
                // transition.
                Intent localIntent = new Intent(DashBoard.this.getApplicationContext(), Store.class);
                DashBoard.this.startActivity(localIntent);
                DashBoard.this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            }
        });

        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    PreferenceManager.dismissDialog(DashBoard.this.outOfChipsDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The dialog is shown through showDialog, not through show() directly.
        PreferenceManager.showDialog(this.outOfChipsDialog);
        AppLog.logVerbose("WWWWWWWWWWWWW DIALOG OPEN");

    }

    /**
     * Shows a plain alert with "Error: " in front of the given text. It is skipped while the
     * activity is finishing, so callbacks that arrive late do not open a dialog on a closing
     * screen.
     */
    final void showError(String type) {
        String str = "Error: " + type;


        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setMessage(str);
        localBuilder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                paramAnonymousDialogInterface.dismiss();
            }
        });
        if (!isFinishing()) {
            AlertDialog localAlertDialog = localBuilder.create();
            localAlertDialog.show();
        }
    }

    /**
     * Returns true when any network reported by getAllNetworkInfo is in the CONNECTED state. A
     * missing ConnectivityManager or a null array gives false. The loop does not stop early, which
     * does not change the result.
     */
    public final boolean isNetworkConnected() {
        boolean bool = false;
        ConnectivityManager check = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (check != null) {
            NetworkInfo[] info = check.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        bool = true;
                    }
                }
            }
        }
        return bool;
    }

    /**
     * Replaces the default back action with a quit-confirmation dialog kept in exitDialog and
     * reused on later presses. setCancelable is not called, so the back key can dismiss it. Yes
     * ends the process; No clears exitPending and closes it. Any exception while building or
     * showing it is logged and swallowed.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBackPressed() {
        boolean shouldShow = false;
        try {
            if (this.exitDialog != null) {
                // An existing dialog is shown again only when the activity is alive and the dialog
                // is not already on screen. A second back press while it shows does nothing.
                if (!(isFinishing() || isDestroyed() || this.exitDialog.isShowing())) {
                    shouldShow = true;
                }
            } else {
                this.exitDialog = new Dialog(this, R.style.Theme_Transparent);
                this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.exitDialog.setContentView(R.layout.alert);
                this.exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                shouldShow = true;
            }
            if (shouldShow) {
                TextView title = (TextView) this.exitDialog.findViewById(R.id.txt_title);
                TextView messageText = (TextView) this.exitDialog.findViewById(R.id.txt_message);

                Button yes = (Button) this.exitDialog.findViewById(R.id.button1);
                Button no = (Button) this.exitDialog.findViewById(R.id.button2);

                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(40.0F));
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(30.0F));
                yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(30.0F));
                no.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameConfig.scaleY(30.0F));

                title.setTypeface(FontLoader.typeface, Typeface.BOLD);
                messageText.setTypeface(FontLoader.typeface, Typeface.BOLD);
                yes.setTypeface(FontLoader.typeface, Typeface.BOLD);
                no.setTypeface(FontLoader.typeface, Typeface.BOLD);

                title.setText("Exit Game");
                no.setVisibility(View.VISIBLE);
                messageText.setText("Are You Sure You Want To Quit?");
                yes.setText("Yes");
                no.setText("No");

                int dialogWidth = GameSettings.scaleWidth(900);
                int dialogHeight = GameSettings.scaleHeight(520);

                ConstraintLayout.LayoutParams backConstraint = (ConstraintLayout.LayoutParams) this.exitDialog.findViewById(R.id.const_back).getLayoutParams();
                backConstraint.width = dialogWidth;
                backConstraint.height = dialogHeight;

                ConstraintLayout.LayoutParams constraintTitle = (ConstraintLayout.LayoutParams) title.getLayoutParams();
                constraintTitle.topMargin = GameSettings.scaleHeight(10);

                ConstraintLayout.LayoutParams constraintMessage = (ConstraintLayout.LayoutParams) messageText.getLayoutParams();
                constraintMessage.leftMargin = GameSettings.scaleWidth(20);
                constraintMessage.rightMargin = GameSettings.scaleWidth(20);

                ConstraintLayout.LayoutParams constraintButtons = (ConstraintLayout.LayoutParams) this.exitDialog.findViewById(R.id.const_buttons).getLayoutParams();
                constraintButtons.topMargin = GameSettings.scaleHeight(60);

                // Both buttons use 185x77 design units, narrower than the 225 used by
                // showAlertDialog.
                int buttonWidth = GameSettings.scaleWidth(185);
                int buttonHeight = GameSettings.scaleWidth(77);

                ConstraintLayout.LayoutParams cancelButtonConstraint = (ConstraintLayout.LayoutParams) no.getLayoutParams();
                cancelButtonConstraint.width = buttonWidth;
                cancelButtonConstraint.height = buttonHeight;
                cancelButtonConstraint.leftMargin = GameSettings.scaleWidth(30);

                ConstraintLayout.LayoutParams loginButtonConstraint = (ConstraintLayout.LayoutParams) yes.getLayoutParams();
                loginButtonConstraint.width = buttonWidth;
                loginButtonConstraint.height = buttonHeight;

                yes.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.startAnimation(DashBoard.this.clickAnimation);
                        DashBoard.this.soundManager.playClick();
                        // Dismissal goes through PreferenceManager before the running flag is
                        // cleared and the activity finishes.
                        PreferenceManager.dismissDialog(DashBoard.this.exitDialog);
                        PreferenceManager.setAppRunning(false);
                        AppLog.logVerbose("_isAppisRunning : Class : " + getClass().getName() + " : onclick() " + PreferenceManager.isAppRunning());
                        PreferenceManager.setAppRunning(false);
                        DashBoard.this.finish();
                        DashBoard.this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                        // finish and the exit transition are requested first. Then the process is
                        // killed, and System.exit follows as a second way to end it.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                });
                no.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.startAnimation(DashBoard.this.clickAnimation);
                        DashBoard.this.soundManager.playClick();
                        DashBoard.this.exitPending = false;
                        DashBoard.this.exitDialog.dismiss();
                    }
                });
                // The same focus-flag sequence as in showAlertDialog is used, so the dialog starts
                // with the activity's system UI visibility.
                if (!isFinishing()) {
                    this.exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    this.exitDialog.show();
                    this.exitDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                    this.exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View currentButton) {
        // Debounce based on time since boot: a tap within 1000 ms of the last accepted one is
        // dropped before any sound or animation. Taps at 0 ms and 600 ms give one action, and a
        // third tap at 1100 ms gives a second.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        this.soundManager.playClick();
        // The click sound and fade play once here for every accepted tap, before the branch for
        // the tapped view runs.
        currentButton.startAnimation(this.clickAnimation);
        // The picture, its frame and the name label all open the player's own Profile screen, with
        // MyProfile true and FromWhere false.
        if (currentButton == this.profileImage || currentButton == this.profileNameText || currentButton == this.profileFrame) {
            currentButton.startAnimation(this.clickAnimation);
            GameSettings.createBundle();
            AppLog.logVerbose(">>>>>>   profile screen clicked");
            this.soundManager.playClick();
            Intent localIntent = new Intent(getApplicationContext(), Profile.class);
            localIntent.putExtra("MyProfile", true);
            localIntent.putExtra("FromWhere", false);
            startActivity(localIntent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (currentButton == this.shareButton) {
            System.out.println("sharing.........clicked");
            // Sharing needs a live connection. Offline, a non-cancelable "No Internet" dialog
            // appears, whose confirm button only logs.
            if (isNetworkConnected()) {
                shareApp();
            } else {
                showAlertDialog(false, "Please check your Internet Connection.", "No Internet");
            }
            this.soundManager.playClick();
        } else if (currentButton == this.removeAdsButton) {
            this.removeAdsButton.startAnimation(this.clickAnimation);
            GameSettings.createBundle();
            AppLog.logVerbose(">>>>>>   guide btn clicked");
            this.soundManager.playClick();
            if (isNetworkConnected()) {
                // A recorded remove-ads purchase stops here with an information dialog, before the
                // billing helper is touched.
                if (PreferenceManager.isRemoveAdsBought()) {
                    showAlertDialog(false, "You Have Already Purchase This Package\nPlease Press Restore Button", "Already Purchase");
                    return;
                }
                GameSettings.createBundle();
                try {
                    if (this.billingHelper != null) {
                        AppLog.logVerbose(">>>>>   purchased clicked...helper not null ");
                        // Starts the billing purchase flow for the remove-ads SKU. The result
                        // arrives in purchaseListener. Exceptions from the helper are caught and
                        // logged.
                        this.billingHelper.launchPurchaseFlow(this, "bigtworemoveads", this.purchaseListener);
                    } else {
                        AppLog.logVerbose(">>>>>   purchased clicked...but helper is null");
                        return;
                    }
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
            } else {
                showAlertDialog(false, "No Network is Available. Please Check Your Network Connections.", "No Internet Available");
            }
        } else if (currentButton == this.chipButton) {
            this.chipButton.startAnimation(this.clickAnimation);
            GameSettings.createBundle();
            AppLog.logVerbose(">>>>>>   chipstore screen clicked");
            this.soundManager.playClick();
            startActivity(new Intent(getApplicationContext(), Store.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (currentButton == this.settingButton) {
            this.settingButton.startAnimation(this.clickAnimation);
            GameSettings.createBundle();
            AppLog.logVerbose(">>>>>>   setting screen clicked");
            this.soundManager.playClick();
            startActivity(new Intent(getApplicationContext(), Setting.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (currentButton == this.rateUsButton) {
            this.rateUsButton.startAnimation(this.clickAnimation);
            GameSettings.createBundle();
            AppLog.logVerbose(">>>>>>   setting screen clicked");
            this.soundManager.playClick();
            // Online, the rate dialog is shown; its Rate button opens the store.
            if (isNetworkConnected()) {
                showAlertDialog(true, "If you love our app, please take a moment to rate it in the Play Store", "Rate our App");
            } else {
                showAlertDialog(false, "No network is available. Please check your network connections..", "No Internet Available");
            }
        } else if (currentButton == this.playNormalButton) {
            GameSettings.createBundle();
            AppLog.logVerbose(">>>>>>   play normal screen clicked");
            this.soundManager.playClick();
            this.playNormalButton.startAnimation(this.clickAnimation);
            startNormalGame();
        } else if (currentButton == this.amountText) {
            this.amountText.startAnimation(this.clickAnimation);
            GameSettings.createBundle();
            this.soundManager.playClick();
            startActivity(new Intent(getApplicationContext(), PlayOnTable.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (currentButton == this.playOnTableButton) {
            this.playOnTableButton.startAnimation(this.clickAnimation);
            GameSettings.createBundle();
            this.soundManager.playClick();
            startActivity(new Intent(getApplicationContext(), PlayOnTable.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (currentButton == this.howToPlayButton) {
            this.howToPlayButton.startAnimation(this.clickAnimation);
            this.soundManager.playClick();
            Intent localIntent = new Intent(getApplicationContext(), HowToPlay.class);
            // The HowToPlay screen gets DATA false from this button.
            localIntent.putExtra("DATA", false);
            startActivity(localIntent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (currentButton == this.videoChipsText) {
            this.soundManager.playClick();
            // This label shows the no-network dialog without checking connectivity.
            showAlertDialog(false, "No network is available. Please check your network connections..", "No Internet Available");
        }
    }

    @Override
    @SuppressLint({"UseSparseArrays", "ShowToast"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        // A negative stored chip count is clamped to 0 before any label shows it. onResume clamps
        // it again.
        if (PreferenceManager.getChips() < 0) {
            PreferenceManager.setChips(0);
        }
        this.initialized = true;

        // userStore and activityInstance are static, so each new DashBoard instance replaces the
        // values set by the one before.
        userStore = new UserStore(getApplicationContext());

        activityInstance = this;
        this.gameConfig.showAds = false;
        GameSettings.enabled = false;

        AppLog.logVerbose(">>>> PreferenceManager.GetId()" + PreferenceManager.getPlayerId());

        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.gameConfig.typeface = FontLoader.typeface;

        this.soundManager = SoundManager.getInstance(getApplicationContext());
        this.gameConfig.resetNeeded = false;

        // Create the helper, passing it our context and the public key to verify signatures with

        try {
            // When the binder connects, it is wrapped as the billing service interface and a
            // lowercase copy of inAppSkus is built. A disconnect clears billingService.
            this.billingConnection = new ServiceConnection() {
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    DashBoard.this.billingService = null;
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    DashBoard.this.billingService = IInAppBillingService.Stub.asInterface(service);
                    ArrayList sL = new ArrayList();
                    for (int i = 0; i < DashBoard.this.inAppSkus.length; i++) {
                        sL.add(DashBoard.this.inAppSkus[i].toLowerCase());
                    }

                    new Bundle();
                }
            };
            Intent localIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            localIntent.setPackage("com.android.vending");
            // Flag 1 is BIND_AUTO_CREATE, so the billing service is created on bind if needed. The
            // intent is restricted to the store package.
            bindService(localIntent, this.billingConnection, 1);
            // The verification key comes from the inapp_key string resource and is given to
            // BillingHelper before initialize and startSetup run.
            String key = getResources().getString(R.string.inapp_key);

            this.billingHelper = new BillingHelper(this, key);

            this.billingHelper.initialize();
            AppLog.logVerbose(">>>>>>> Starting setup.");
            // Setup runs asynchronously. Only a successful result goes on to the inventory query,
            // whose listener may record the remove-ads purchase. A failed setup or query shows an
            // error dialog.
            this.billingHelper.startSetup(new BillingHelper.SetupListener() {
                @Override
                public void onSetupFinished(BillingResult result) {
                    if (!result.isSuccess()) {
                        DashBoard.this.showError("Problem setting up in-app billing: " + String.valueOf(result));
                    } else {
                        try {
                            DashBoard.this.billingHelper.queryInventoryAsync(DashBoard.this.inventoryListener);
                        } catch (Exception localException) {
                            DashBoard.this.showError("Problem setting up In-App Billing");
                        }
                    }
                }
            });
        } catch (Exception localException2) {
            // Any exception from binding or helper setup is logged, and onCreate continues to wire
            // the views.
            AppLog.logVerbose(">>>>   exception at catch in initapp  ,,,error ==" + String.valueOf(localException2));
            localException2.printStackTrace();
        }

        this.amountText = findViewById(R.id.txtAmount);
        this.amountValueText = findViewById(R.id.txtAmountValue);

        this.videoChipsText = findViewById(R.id.txt_video_chips);
        this.videoChipsText.setOnClickListener(this);
        amountText.setOnClickListener(this);

        this.tooltipText = findViewById(R.id.text_tooltip);
        this.tooltipText.setVisibility(View.GONE);
        this.tooltipText.setTypeface(FontLoader.typeface, Typeface.BOLD);
        // The boot value is shown as plain text. onResume writes it again in case it changed while
        // the screen was hidden.
        amountValueText.setText(PreferenceManager.getBootValue() + "");

        this.shareButton = findViewById(R.id.Shareimg);
        this.removeAdsButton = findViewById(R.id.removeAdsImg);
        this.rateUsButton = findViewById(R.id.rateUsImg);

        this.profileNameText = findViewById(R.id.profile_name);
        this.profileImage = findViewById(R.id.profile_image);
        this.profileFrame = findViewById(R.id.profile_frame);

        this.chipButton = findViewById(R.id.chip_btn);
        this.settingButton = findViewById(R.id.setting_btn);

        this.chipsScrollView = findViewById(R.id.hsl_view);

        this.playNormalButton = findViewById(R.id.play_normal);
        this.playOnTableButton = findViewById(R.id.play_on_table);
        this.howToPlayButton = findViewById(R.id.howtoplay);
        howToPlayButton.setVisibility(View.VISIBLE);

        this.versionText = findViewById(R.id.version);
        // The label is filled from gameConfig.version here and overwritten twice below with the
        // package versionName.
        versionText.setText(this.gameConfig.version);

        amountText.setTypeface(FontLoader.typeface, Typeface.BOLD);
        this.profileNameText.setTypeface(FontLoader.typeface, Typeface.BOLD);
        this.chipButton.setTypeface(FontLoader.typeface, Typeface.BOLD);
        this.versionText.setTypeface(FontLoader.typeface, Typeface.BOLD);
        this.videoChipsText.setTypeface(FontLoader.typeface, Typeface.BOLD);

        // Each clickable view is bound to onClick. The tooltip is not bound.
        this.profileImage.setOnClickListener(this);
        this.profileFrame.setOnClickListener(this);
        this.profileNameText.setOnClickListener(this);
        this.removeAdsButton.setOnClickListener(this);
        this.rateUsButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.chipButton.setOnClickListener(this);
        this.settingButton.setOnClickListener(this);
        this.playNormalButton.setOnClickListener(this);
        this.howToPlayButton.setOnClickListener(this);
        this.playOnTableButton.setOnClickListener(this);

        refreshProfile();

        // The chip button shows the count as formatted by PreferenceManager.formatChips. Message
        // 1053 and onResume refresh it.
        chipButton.setText(PreferenceManager.formatChips(PreferenceManager.getChips()));

        // Built on the main thread, so the callback runs there and can touch views directly. Every
        // path returns false, so Handler's own empty handleMessage also runs. Codes handled are
        // 7777, 23395, 1022, 1023, 1053, 2009, 3051, Keys.timerMessage and Keys.exitMessage. Other
        // codes fall through to return false.
        uiHandler = new Handler(new Handler.Callback() {
            @Override
            @SuppressLint("SetTextI18n")
            public boolean handleMessage(Message msg) {
                if (msg.what == 7777) {
                    // Each 7777 message saves today's date to history on a background thread.
                    // isDailyBonusTaken later matches that entry to recognize today.
                    new SaveHistoryTask().execute(new String[0]);
                    // arg1 carries the reward amount. An arg1 of 500 produces "You Have Collect
                    // 500 Chips. Come Back Tomorrow For More..!".
                    long rewardAmount = (long) msg.arg1;
                    // A non-null obj adds the rate prompt before the reward dialog. Both dialogs
                    // are then created, and the reward one is shown second.
                    if (msg.obj != null) {
                        DashBoard.this.rewardPending = PreferenceManager.getViFlag();
                        // The counter read from getRatePromptsShown() is stepped by one and
                        // written back before the rate prompt is shown. A count of 3 becomes 4.
                        int n = (int) PreferenceManager.getRatePromptsShown() + 1;
                        PreferenceManager.setRatePromptsShown(n);
                        DashBoard.this.showAlertDialog(true, "If you love our app, please take a moment to rate it in the Play Store", "Rate our App");
                    }
                    DashBoard.this.showAlertDialog(false, "You Have Collect " + rewardAmount + " Chips. Come Back Tomorrow For More..!", "Daily Reward");
                } else if (msg.what == 23395) {
                    // onDestroy may already have set the static handler to null. A plain Handler
                    // is created here so postDelayed has something to run on.
                    if (DashBoard.uiHandler == null) {
                        DashBoard.uiHandler = new Handler();
                    }
                    // The tooltip starts 200 ms after this message and bobs 20 scaled units in an
                    // 800 ms up-and-down loop. It is cleared and hidden 5000 ms after it appears,
                    // about 5.2 s after the message.
                    PreferenceManager.setOfferTutorial(false);
                    DashBoard.uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DashBoard.this.tooltipText.setVisibility(View.VISIBLE);
                            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, DashBoard.this.gameConfig.scaleOffset(20));
                            animation.setDuration(800);
                            animation.setRepeatCount(Animation.INFINITE);
                            animation.setRepeatMode(Animation.REVERSE);
                            DashBoard.this.tooltipText.startAnimation(animation);
                            if (DashBoard.uiHandler == null) {
                                DashBoard.uiHandler = new Handler();
                            }
                            DashBoard.uiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The hide step runs only while an animation is still
                                    // attached, so a tooltip already cleared elsewhere is left as
                                    // it is.
                                    if (DashBoard.this.tooltipText.getAnimation() != null) {
                                        DashBoard.this.tooltipText.clearAnimation();
                                        DashBoard.this.tooltipText.setVisibility(View.GONE);
                                    }
                                }
                            }, 5000);
                        }
                    }, 200);
                } else {
                    try {
                        JSONObject data;
                        if (msg.what == 1022) {
                            // obj must be JSON text. Missing keys or a malformed string throw
                            // JSONException, and the outer catch logs it.
                            data = new JSONObject(msg.obj.toString());
                            // When "err" is false, the nested "data" object gives the name, id and
                            // chip count. An optional "vtr" goes to gameConfig.delayMs. The
                            // integers "vi", "su" and "noti" become flags, true only for the value
                            // 1.
                            if (!data.getBoolean("err")) {
                                data = data.getJSONObject("data");
                                PreferenceManager.setPlayerName(data.getString("un"));
                                PreferenceManager.setPlayerId(data.getString("_id"));
                                PreferenceManager.setChips(data.getLong("chips"));
                                if (data.has("vtr")) {
                                    DashBoard.this.gameConfig.delayMs = data.getInt("vtr");
                                }
                                if (data.getInt("vi") == 1) {
                                    PreferenceManager.setViFlag(true);
                                } else {
                                    PreferenceManager.setViFlag(false);
                                }
                                if (data.getInt("su") == 1) {
                                    PreferenceManager.setSuFlag(true);
                                } else {
                                    PreferenceManager.setSuFlag(false);
                                }
                                if (data.getInt("noti") == 1) {
                                    PreferenceManager.setNotiFlag(true);
                                } else {
                                    PreferenceManager.setNotiFlag(false);
                                }
                                AppLog.logVerbose("_D_LOADER : 831");
                                // Once the fields are stored, a new DashBoard is started over this
                                // one with the slide transition.
                                Intent localIntent = new Intent(DashBoard.this.getApplicationContext(), DashBoard.class);
                                DashBoard.this.startActivity(localIntent);
                                DashBoard.this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                                return false;
                            }
                            return false;
                        } else if (msg.what == 1023) {
                            AppLog.logVerbose("_D_LOADER : 857");
                            Intent localIntent = new Intent(DashBoard.this.getApplicationContext(), Profile.class);
                            // obj is passed to the Profile screen as text in the DATA extra,
                            // together with the own-profile extras used by the profile click.
                            localIntent.putExtra("DATA", msg.obj.toString());
                            localIntent.putExtra("MyProfile", true);
                            localIntent.putExtra("FromWhere", false);
                            DashBoard.this.startActivity(localIntent);
                            DashBoard.this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                            return false;
                        } else if (msg.what == 1053) {
                            DashBoard.this.chipButton.setText(PreferenceManager.formatChips(PreferenceManager.getChips()));
                            return false;
                        } else if (msg.what == 2009) {
                            if (msg.arg1 == 2) {
                                // The out-of-chips dialog opens only when arg1 is 2. The handler
                                // already runs on the main thread, so runOnUiThread runs the task
                                // at once.
                                DashBoard.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            DashBoard.this.showOutOfChipsDialog();
                                        } catch (Exception localException) {
                                            localException.printStackTrace();
                                        }
                                    }
                                });
                            }
                            return false;
                        } else if (msg.what == 3051) {
                            DashBoard.this.showOutOfChipsDialog();
                            return false;
                        } else if (msg.what == Keys.timerMessage) {
                            try {
                                // diff is elapsedMs minus the gap between the chip count and
                                // endTime, and it is only printed. endTime is then reset to 0 for
                                // the next timer message.
                                long diff = DashBoard.this.gameConfig.elapsedMs - (PreferenceManager.getChips() - DashBoard.this.gameConfig.endTime);
                                DashBoard.this.gameConfig.endTime = 0L;
                                System.out.println("Difference::::" + String.valueOf(diff));
                                // The rate prompt appears when getRateCount() returns 4 and the app
                                // is not rated. The count is reset before the prompt is shown.
                                if (PreferenceManager.getRateCount() == 4 && !PreferenceManager.isRated()) {
                                    PreferenceManager.setRateCount(0);
                                    DashBoard.this.rewardPending = PreferenceManager.getViFlag();
                                    // This is the same counter step as in the 7777 branch: one more
                                    // prompt shown is stored back. The int cast truncates a
                                    // stored value above Integer.MAX_VALUE.
                                    int n = (int) PreferenceManager.getRatePromptsShown() + 1;
                                    PreferenceManager.setRatePromptsShown(n);
                                    DashBoard.this.showAlertDialog(true, "If you love our app, please take a moment to rate it in the Play Store", "Rate our App");
                                }
                                if (DashBoard.this.isNetworkConnected() && !PreferenceManager.getSuFlag()) {
                                    PreferenceManager.isAdsRemoved();
                                    return false;
                                }
                                return false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (msg.what == Keys.exitMessage && DashBoard.this.exitPending) {
                            DashBoard.this.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
        this.fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        PackageManager packageManager = getPackageManager();
        try {
            // versionName is written into gameConfig.versionName, and the feedback email subject
            // uses that value.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // The versionName read here also feeds the feedback mail subject through
            // gameConfig.versionName.
            this.gameConfig.versionName = packageInfo.versionName;
            this.versionText.setText("" + packageInfo.versionName);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        this.p1 = new Point(300, 1000);
        this.p2 = new Point(300, 1000);
        this.p3 = new Point(300, 1000);
        this.p4 = new Point(300, 1000);
        this.p5 = new Point(300, 1000);

        // History must be loaded before isDailyBonusTaken runs below, since that method matches
        // today against these entries.
        this.historyStore = new HistoryStore(getApplicationContext());
        this.bonusHistory = this.historyStore.loadHistory();

        this.gameConfig.retryCount = PreferenceManager.getRetries();

        Calendar calendar = Calendar.getInstance();
        this.gameConfig.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so 1 is added. SaveHistoryTask writes this same 1-based
        // value, which keeps stored entries comparable.
        this.gameConfig.month = calendar.get(Calendar.MONTH) + 1;
        this.gameConfig.year = calendar.get(Calendar.YEAR);
        this.gameConfig.dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        // The saved day-of-year and year are seeded only while getSavedDayOfYear() is 0. The checks in
        // isDailyBonusTaken start from today on the first run.
        if (PreferenceManager.getSavedDayOfYear() == 0) {
            PreferenceManager.setSavedDayOfYear(this.gameConfig.dayOfYear);
            PreferenceManager.setSavedYear(this.gameConfig.year);
        }

        // Computed once, before the alarm and bonus branches, so both branches see the same answer
        // for today.
        boolean bonusTaken = this.isDailyBonusTaken();

        // The notification alarms are rescheduled at most once per calendar day of month, keyed by
        // the value stored through setAlarmDay.
        if (this.gameConfig.dayOfMonth != PreferenceManager.getAlarmDay()) {
            PreferenceManager.setAlarmDay(this.gameConfig.dayOfMonth);
            scheduleNotifications();
        }

        // Bonus type 0 is opened once per day of month when no history entry matches today.
        // Otherwise, when getNotiFlag() is false and getPendingCount() is non-zero, type 1 is
        // opened carrying the pending chips.
        if (this.gameConfig.dayOfMonth != PreferenceManager.getBonusDay() && !bonusTaken) {
            // Opening the bonus also reschedules the alarms, even when the day-of-month check
            // above has just scheduled them.
            openDailyBonus(0);
            scheduleNotifications();
        } else if (!PreferenceManager.getNotiFlag()) {
            if (PreferenceManager.getPendingCount() != 0) {
                openDailyBonus(1);
            }
        }

        try {
            // The package versionName is stored in gameConfig.version and shown on the label. A
            // NameNotFoundException leaves the earlier value.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            this.gameConfig.version = version;
            this.versionText.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each play button gets its own brightened filter from brightnessFilter.
        this.playNormalButton.setColorFilter(brightnessFilter());
        this.howToPlayButton.setColorFilter(brightnessFilter());
        this.playOnTableButton.setColorFilter(brightnessFilter());

        int removeAds = 0;
        // removeAds is 1 only when both getSuFlag() and isAdsRemoved() are true. Ads are shown
        // only when the config is visible and the ads are not removed.
        if (PreferenceManager.getSuFlag() && PreferenceManager.isAdsRemoved()) {
            removeAds = 1;
        }

        // Ads stay enabled only when gameConfig.visible is true and neither ad-removal check
        // passed. Once isAdsRemoved is true, showAds is false whatever the other flag says.
        if (this.gameConfig.visible && removeAds == 0 && (!PreferenceManager.isAdsRemoved())) {
            this.showAds = true;
        } else {
            this.showAds = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown follows super.onDestroy, and each later step sits in its own try, so a failure
        // in one does not skip the rest.
        super.onDestroy();

        // The ad controller is paused before it is destroyed.
        if (this.adController != null) {
            this.adController.pause();
            this.adController.destroy();
        }

        if (chipSpinAnimation != null) {
            chipSpinAnimation.reset();
            chipSpinAnimation.cancel();
        }

        if (coinSpinAnimation != null) {
            coinSpinAnimation.reset();
            coinSpinAnimation.cancel();
        }
        if (glowSpinAnimation != null) {
            glowSpinAnimation.reset();
            glowSpinAnimation.cancel();
        }
        try {
            if (this.billingHelper != null) {
                this.billingHelper.dispose();
            }
            // Unbinding happens only when the connection has delivered a service, so a bind that
            // never connected is not unbound here.
            if (this.billingService != null && this.billingConnection != null) {
                unbindService(this.billingConnection);
            }
            this.billingHelper = null;
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            if (this.refreshTimer != null) {
                this.refreshTimer.cancel();
                // The cancelled timer is replaced with a new one. That replacement is cancelled
                // and set to null near the end of this method.
                this.refreshTimer = new Timer();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        try {
            // Each of the three stored dialogs is dismissed through PreferenceManager only while
            // showing. Dismissing before the window goes away avoids the platform's leaked-window
            // error.
            if (this.exitDialog != null) {
                if (this.exitDialog.isShowing())
                    PreferenceManager.dismissDialog(this.exitDialog);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }

        try {
            if (this.outOfChipsDialog != null) {
                if (this.outOfChipsDialog.isShowing())
                    PreferenceManager.dismissDialog(this.outOfChipsDialog);
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }

        try {
            if (this.extraDialog != null) {
                if (this.extraDialog.isShowing())
                    PreferenceManager.dismissDialog(this.extraDialog);
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }

        try {
            // SoundManager.release is static. It is called here after the dialogs are gone, and
            // any exception it throws is logged.
            SoundManager.release();
        } catch (Exception e7) {
            e7.printStackTrace();
        }

        // The app-running flag is cleared, matching the Yes path of the exit dialog.
        PreferenceManager.setAppRunning(false);
        AppLog.logVerbose("_isAppisRunning : Class : " + getClass().getName() + " : destroy : " + PreferenceManager.isAppRunning());

        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }

        try {
            // Clears images under the root frame. releaseViews does nothing once uptime passes
            // 8000 ms.
            releaseViews((FrameLayout) findViewById(R.id.main_frame));
        } catch (Exception e8) {
            e8.printStackTrace();
        }

        // With the static handler cleared, senders in this class that test for null stop posting.
        // The 23395 branch makes a plain Handler if it still runs.
        uiHandler = null;

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onResume() {
        super.onResume();
        // A pending showAds request from gameConfig is consumed here, and GameSettings.enabled is
        // cleared along with it.
        if (this.gameConfig.showAds) {
            AppLog.logWarning(">>> Google SignIn Pop Up DashBoard 111 >>> ");
            if (GameSettings.enabled) {
                AppLog.logWarning(">>> Google SignIn Pop Up DashBoard >>> ");
                GameSettings.enabled = false;
            }
            this.gameConfig.showAds = false;
        }
        this.amountValueText.setText(PreferenceManager.getBootValue() + "");
        AppLog.logWarning(">>> Boot Amount OnResume >>> " + PreferenceManager.getBootValue());
        if (PreferenceManager.getChips() < 0) {
            PreferenceManager.setChips(0);
        }
        // When musicEnabled is set, it is cleared and lastClickTime is pushed 500 ms ahead, so
        // onClick drops taps for about 1500 ms after resume. A tap 1200 ms later gives 1200 - 500
        // = 700, which is under 1000.
        if (this.gameConfig.musicEnabled) {
            this.gameConfig.musicEnabled = false;
            this.lastClickTime = SystemClock.elapsedRealtime() + 500;
        }
        if (this.resumePending) {
            this.resumePending = false;
        }

        // Chip label, name and picture are read again from PreferenceManager on each resume.
        this.chipButton.setText(PreferenceManager.formatChips(PreferenceManager.getChips()));
        refreshProfile();
        Drawable pictureDrawable;
        try {
            // The picture is decoded from the saved file path when one is set. An empty path, a
            // file that cannot be read, or any exception falls back to the default picture
            // resource.
            if (PreferenceManager.getPicturePath().length() > 0) {
                pictureDrawable = Drawable.createFromPath(PreferenceManager.getPicturePath());
                if (pictureDrawable != null) {
                    // createFromPath returns null for a file it cannot decode. A decodable image
                    // gives a BitmapDrawable whose bitmap is cached. Any other drawable type would
                    // fail the cast and land in the catch.
                    cachedProfilePicture = ((BitmapDrawable) pictureDrawable).getBitmap();
                } else {
                    cachedProfilePicture = BitmapFactory.decodeResource(getResources(), PreferenceManager.getDefaultPicture());
                }
            } else {
                cachedProfilePicture = BitmapFactory.decodeResource(getResources(), PreferenceManager.getDefaultPicture());
            }
        } catch (Exception e) {
            e.printStackTrace();
            cachedProfilePicture = BitmapFactory.decodeResource(getResources(), PreferenceManager.getDefaultPicture());
        }
    }

    @Override
    protected void onStop() {
        // If super.onStop throws, it is called a second time outside any try, so a second failure
        // propagates from onStop.
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
            super.onStop();
        }

        try {
            // TRIM_MEMORY_UI_HIDDEN is passed to this activity's own onTrimMemory on every stop,
            // in its own try.
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Raw AsyncTask whose doInBackground writes today's date to HistoryStore off the main thread.
     * bonusHistory is loaded only in onCreate, so this entry counts from the next onCreate. Any
     * exception is logged and the task returns null.
     */
    final class SaveHistoryTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object... args) {
            try {
                HashMap<String, String> today = new HashMap();
                // Each field is written as a decimal string built with "" plus the int, so
                // Integer.valueOf in isDailyBonusTaken can parse it back.
                today.put(DashBoard.this.gameConfig.dateKey, "" + DashBoard.this.gameConfig.dayOfMonth);
                today.put(DashBoard.this.gameConfig.monthKey, "" + DashBoard.this.gameConfig.month);
                today.put(DashBoard.this.gameConfig.yearKey, "" + DashBoard.this.gameConfig.year);
                today.put(DashBoard.this.gameConfig.dayKey, "" + DashBoard.this.gameConfig.dayOfYear);
                // saveHistory receives one map with exactly the four date keys that
                // isDailyBonusTaken reads.
                DashBoard.this.historyStore.saveHistory(today);
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
