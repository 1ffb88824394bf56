/*
 * Drives DashBoard in Robolectric on a landscape 640 by 360 dp screen and checks what its buttons
 * start, which dialogs it shows and what it saves. The main looper is advanced by hand. Clicks
 * wait out the dashboard's one-second guard, and handler messages go straight into
 * DashBoard.uiHandler. Started activities queue up on the application, so tests drain or pop that
 * queue before asserting on the next one. Static state such as BillingHelper.ownedSkus and the
 * SoundManager singleton is reset by the tests that touch it.
 */
package com.melsaro.games.capsa.banting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.billing.util.BillingHelper;
import com.utils.FontLoader;
import com.utils.GameSettings;
import com.utils.HistoryStore;
import com.utils.Keys;
import com.utils.PreferenceManager;
import com.utils.SoundManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class DashBoardTest {
    private Application app;
    /**
     * This is the same instance HistoryStore reads its column names from, so today() builds maps
     * that match those columns.
     */
    private final GameSettings gameConfig = GameSettings.getInstance();

    @Before
    public void setUp() {
        this.app = RuntimeEnvironment.getApplication();
        // Direct preference calls made before start() need the store bound to this test's
        // application; BaseActivity binds it again on create.
        PreferenceManager.initPreferences(this.app);
    }

    private DashBoard start() {
        // setup runs the whole lifecycle up to resume, so the dashboard has read its preferences
        // and queued any bonus screen before a test looks.
        return Robolectric.buildActivity(DashBoard.class).setup().get();
    }

    private static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given time and advances the fake
        // clock; idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits out the dashboard's one-second click guard, then clicks. */
    private static void click(View view) {
        // 1100 ms clears the guard with 100 ms to spare, so back-to-back clicks in one test are
        // not dropped.
        idle(1100);
        view.performClick();
        // Runs whatever the click posted, such as showing a dialog, before the test checks.
        idle(0);
    }

    private Intent nextStarted() {
        return shadowOf(this.app).getNextStartedActivity();
    }

    /** Skips the activities started so far and gives the next one's class name. */
    private String startedAfterClick(View view) {
        // The loop body is empty on purpose: each call pops one queued intent, so this drains
        // intents queued earlier, such as the bonus screen, that would otherwise be mistaken for
        // the click's result.
        while (nextStarted() != null) {
        }
        click(view);
        // If the click started nothing, this throws NullPointerException and the test fails.
        return nextStarted().getComponent().getClassName();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Dialog latestDialog() {
        // Returns null when no dialog has been shown in this test, which the remove-ads test
        // relies on.
        return ShadowDialog.getLatestDialog();
    }

    private void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) this.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            // Replaces every known network type with a disconnected entry, so any connectivity
            // check the dashboard makes finds no network.
            shadowOf(manager).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }

    private static void send(int what, int arg1, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;
        // The handler is static and needs no dashboard reference; idle(0) then handles the message
        // before the test checks.
        DashBoard.uiHandler.sendMessage(message);
        idle(0);
    }

    private HashMap<String, String> today() {
        // Builds today's row the way the history stores it. Calendar.MONTH counts from 0, so March
        // gives 2 + 1 = 3, and every value is stored as a string.
        Calendar calendar = Calendar.getInstance();
        HashMap<String, String> day = new HashMap<String, String>();
        day.put(this.gameConfig.dateKey, "" + calendar.get(Calendar.DAY_OF_MONTH));
        day.put(this.gameConfig.monthKey, "" + (calendar.get(Calendar.MONTH) + 1));
        day.put(this.gameConfig.yearKey, "" + calendar.get(Calendar.YEAR));
        day.put(this.gameConfig.dayKey, "" + calendar.get(Calendar.DAY_OF_YEAR));
        return day;
    }

    @Test
    public void startShowsThePlayerOpensTheBonusAndSetsTheAlarms() {
        DashBoard dashBoard = start();
        // The default balance of 5000 chips is shown with a thousands comma.
        assertEquals("5,000", dashBoard.chipButton.getText().toString());
        assertEquals("2", ((TextView) dashBoard.findViewById(R.id.txtAmountValue)).getText().toString());
        // The saved name is empty, so displayName shows Guest.
        assertEquals("Guest", ((TextView) dashBoard.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("1.0.1", dashBoard.versionText.getText().toString());
        assertNotNull(FontLoader.typeface);

        // With no history and no saved date, the dashboard opens the daily bonus first and passes
        // 0 pending chips.
        Intent bonus = nextStarted();
        assertEquals(DailyBonus.class.getName(), bonus.getComponent().getClassName());
        assertEquals(0, bonus.getIntExtra("PendingChips", -1));

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) this.app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        List<Integer> hours = new ArrayList<Integer>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            // Each alarm repeats daily. The sorted hours must read exactly [13, 21], so there are
            // two alarms at those hours.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(alarm.triggerAtTime);
            hours.add(calendar.get(Calendar.HOUR_OF_DAY));
        }
        Collections.sort(hours);
        assertEquals("[13, 21]", hours.toString());
    }

    @Test
    public void playNeedsFiveTimesTheWinThreshold() {
        DashBoard dashBoard = start();
        // 1300 chips is enough to start and 1299 is refused, so the threshold is exactly 1300. Per
        // the test name, that is five times a win threshold of 260.
        PreferenceManager.setChips(1300);
        assertEquals(PlayingScreen.class.getName(), startedAfterClick(dashBoard.findViewById(R.id.play_normal)));
        // Starting play copies the stake shown on the dashboard, 2, into tempBootValue.
        assertEquals(2, this.gameConfig.tempBootValue);

        PreferenceManager.setChips(1299);
        click(dashBoard.findViewById(R.id.play_normal));
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Out of Chips", text(dialog, R.id.txt_title));
        // The dialog's first button opens the store and also closes the dialog.
        assertEquals(Store.class.getName(), startedAfterClick(dialog.findViewById(R.id.button1)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        DashBoard dashBoard = start();
        // Pops the bonus screen that start() queued, so the profile intent comes next.
        nextStarted();
        // The picture, its frame and the name each open the player's own profile. FromWhere is
        // checked with a default of true, so it must be present and false.
        for (int id : new int[] {R.id.profile_image, R.id.profile_frame, R.id.profile_name}) {
            click(dashBoard.findViewById(id));
            Intent profile = nextStarted();
            assertEquals(Profile.class.getName(), profile.getComponent().getClassName());
            assertTrue(profile.getBooleanExtra("MyProfile", false));
            assertFalse(profile.getBooleanExtra("FromWhere", true));
        }
        assertEquals(Store.class.getName(), startedAfterClick(dashBoard.findViewById(R.id.chip_btn)));
        assertEquals(Setting.class.getName(), startedAfterClick(dashBoard.findViewById(R.id.setting_btn)));
        assertEquals(PlayOnTable.class.getName(), startedAfterClick(dashBoard.findViewById(R.id.play_on_table)));
        // The stake label opens the table list just as the table button does.
        assertEquals(PlayOnTable.class.getName(), startedAfterClick(dashBoard.findViewById(R.id.txtAmount)));
        click(dashBoard.findViewById(R.id.howtoplay));
        Intent howToPlay = nextStarted();
        assertEquals(HowToPlay.class.getName(), howToPlay.getComponent().getClassName());
        // DATA is checked with a default of true, so this passes only if the extra is present and
        // false.
        assertFalse(howToPlay.getBooleanExtra("DATA", true));
    }

    @Test
    public void shareOffersOnlyTheMatchingAppsAndSendsTheText() {
        // Two apps answer plain-text ACTION_SEND. The share list must hold just one of them: the
        // chat target, not the notes one.
        ResolveInfo whatsApp = shareTarget("com.example.chat", "WhatsApp");
        shadowOf(this.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), whatsApp);
        shadowOf(this.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), shareTarget("com.example.notes", "Notes"));
        DashBoard dashBoard = start();
        click(dashBoard.findViewById(R.id.Shareimg));
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share Via...", shadowOf(list).getTitle().toString());
        assertEquals(1, list.getListView().getAdapter().getCount());
        shadowOf(list).clickOnItem(0);
        // Choosing the item starts the share for a result with request code 5. The intent is aimed
        // at the chosen app's package and carries text beginning with Join me.
        ShadowActivity.IntentForResult forResult = shadowOf(dashBoard).getNextStartedActivityForResult();
        assertEquals(5, forResult.requestCode);
        Intent sent = forResult.intent;
        assertEquals("com.example.chat", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Join me"));
        // The chosen app's label is kept in sharePackageLabel.
        assertEquals("WhatsApp", dashBoard.sharePackageLabel);

        // Offline, the share button shows the No Internet dialog instead of the app list.
        goOffline();
        click(dashBoard.findViewById(R.id.Shareimg));
        assertEquals("No Internet", text(latestDialog(), R.id.txt_title));
    }

    /**
     * The label is set on both the ResolveInfo and its ActivityInfo, so loadLabel finds it
     * whichever one it reads.
     */
    private static ResolveInfo shareTarget(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        info.activityInfo.nonLocalizedLabel = label;
        info.nonLocalizedLabel = label;
        return info;
    }

    @Test
    public void rateUsAsksFirstAndRateOpensTheStoreListingAndMarksTheAppRated() {
        DashBoard dashBoard = start();
        nextStarted();
        click(dashBoard.findViewById(R.id.rateUsImg));
        Dialog dialog = latestDialog();
        assertEquals("Rate our App", text(dialog, R.id.txt_title));
        // Clicking the icon only shows the prompt; nothing starts and the rated flag stays off.
        assertNull(nextStarted());
        assertFalse(PreferenceManager.isRated());
        click(dialog.findViewById(R.id.button1));
        // The first button opens the store listing by market URI, and only then is the app marked
        // rated.
        assertEquals("market://details?id=com.admob.poker", nextStarted().getDataString());
        assertTrue(PreferenceManager.isRated());

        goOffline();
        click(dashBoard.findViewById(R.id.rateUsImg));
        assertEquals("No Internet Available", text(latestDialog(), R.id.txt_title));
    }

    @Test
    public void removeAdsStaysUnpaidUntilBoughtAndARestoredPurchaseCounts() {
        DashBoard dashBoard = start();
        // Online with nothing bought, the click shows no dialog and sets no bought flag.
        click(dashBoard.findViewById(R.id.removeAdsImg));
        assertFalse(PreferenceManager.isRemoveAdsBought());
        assertNull(latestDialog());

        // Once the pack is bought, the button only reports the earlier purchase.
        PreferenceManager.setRemoveAdsBought();
        click(dashBoard.findViewById(R.id.removeAdsImg));
        assertEquals("Already Purchase", text(latestDialog(), R.id.txt_title));

        // Offline wins over bought: the no-internet dialog appears even though the pack is owned.
        goOffline();
        click(dashBoard.findViewById(R.id.removeAdsImg));
        assertEquals("No Internet Available", text(latestDialog(), R.id.txt_title));
    }

    @Test
    public void anOwnedRemoveAdsPackIsRestoredAtStart() {
        // ownedSkus is static and would leak into later tests, so the finally block clears it.
        BillingHelper.ownedSkus.add("bigtworemoveads");
        try {
            start();
            // A pack restored at start sets both flags, bought and removed.
            assertTrue(PreferenceManager.isRemoveAdsBought());
            assertTrue(PreferenceManager.isAdsRemoved());
        } finally {
            BillingHelper.ownedSkus.clear();
        }
    }

    @Test
    public void freeChipsLabelSaysNoInternet() {
        DashBoard dashBoard = start();
        // Without going offline first, the free-chips label still shows the no-internet dialog.
        click(dashBoard.findViewById(R.id.txt_video_chips));
        assertEquals("No Internet Available", text(latestDialog(), R.id.txt_title));
    }

    @Test
    public void backAsksBeforeExitingAndNoStays() {
        DashBoard dashBoard = start();
        // Back does not finish the activity at once; it opens the Exit Game dialog.
        dashBoard.onBackPressed();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit Game", text(dialog, R.id.txt_title));
        assertEquals("No", text(dialog, R.id.button2));
        // No closes the dialog and leaves the activity running.
        click(dialog.findViewById(R.id.button2));
        assertFalse(dialog.isShowing());
        assertFalse(dashBoard.isFinishing());
    }

    @Test
    public void noBonusWhenTodayIsInTheHistoryOrTheSavedDateIsAhead() {
        // A history row for today keeps the bonus screen from opening at start.
        new HistoryStore(this.app).saveHistory(today());
        start();
        assertNull(nextStarted());

        // Writes the raw keys directly because PreferenceManager has no setters for them. A
        // pending count of 1 reopens the bonus with the 300 pending chips, even though today is
        // already in the history.
        this.app.getSharedPreferences("game_preferences", Context.MODE_PRIVATE).edit()
                .putInt("pending_count", 1).putInt("pending_chips", 300).apply();
        start();
        Intent pending = nextStarted();
        assertEquals(DailyBonus.class.getName(), pending.getComponent().getClassName());
        assertEquals(300, pending.getIntExtra("PendingChips", -1));
    }

    @Test
    public void noBonusWhenTheSavedDayIsAheadOfToday() {
        Calendar calendar = Calendar.getInstance();
        // The saved date is day 1 of next year, so today falls behind it and no bonus is offered.
        PreferenceManager.setSavedYear(calendar.get(Calendar.YEAR) + 1);
        PreferenceManager.setSavedDayOfYear(1);
        start();
        assertNull(nextStarted());
    }

    @Test
    public void dailyRewardSavesTodayAndShowsTheAmount() {
        // Makes AsyncTask work run at once on the calling thread, so background work started by
        // the reward message finishes inside send.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        start();
        // Message 7777 carries the reward in arg1 (500 chips) and the text rate in obj. Handling
        // it steps the rate prompt counter from 0 to 1.
        send(7777, 500, "rate");
        assertEquals(1, PreferenceManager.getRatePromptsShown());
        Dialog reward = latestDialog();
        assertEquals("Daily Reward", text(reward, R.id.txt_title));
        assertTrue(text(reward, R.id.txt_message).contains("500 Chips"));
        // Two dialogs have been shown by this point, and the reward dialog is the latest.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Today is stored as the only history row, with the same keys and values that today()
        // builds.
        assertEquals(Collections.singletonList(today()), new HistoryStore(this.app).loadHistory());

        // After draining the queue, a second start finds today in the history and opens no bonus.
        while (nextStarted() != null) {
        }
        start();
        assertNull(nextStarted());
    }

    @Test
    public void theAlarmPostsANotificationThatOpensTheDashboard() throws Exception {
        start();
        AlarmManager alarmManager = (AlarmManager) this.app.getSystemService(Context.ALARM_SERVICE);
        // Fires the first scheduled alarm's PendingIntent by hand; idle(0) then delivers the
        // broadcast.
        shadowOf(alarmManager).getScheduledAlarms().get(0).operation.send();
        idle(0);
        NotificationManager manager = (NotificationManager) this.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted, and its tap intent targets DashBoard.
        assertEquals(1, shadowOf(manager).size());
        Intent open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(new ComponentName(this.app, DashBoard.class), open.getComponent());
    }

    @Test
    public void accountDataIsStoredAndTheDashboardReopens() throws Exception {
        start();
        nextStarted();
        // Account fields in the form message 1022 carries them: un is the name, _id is the id, and
        // the 1 and 0 values become the vi, su and noti flags.
        JSONObject data = new JSONObject().put("un", "Alice").put("_id", "p1").put("chips", 12345)
                .put("vi", 1).put("su", 0).put("noti", 1);
        // With err false, the data is saved and the dashboard starts a new copy of itself.
        send(1022, 0, new JSONObject().put("err", false).put("data", data));
        Intent reopen = nextStarted();
        assertEquals(DashBoard.class.getName(), reopen.getComponent().getClassName());
        assertEquals("p1", PreferenceManager.getPlayerId());
        assertTrue(PreferenceManager.getViFlag());
        assertFalse(PreferenceManager.getSuFlag());
        assertTrue(PreferenceManager.getNotiFlag());
        // The restarted dashboard shows the saved name and 12,345 chips, grouped by thousands.
        DashBoard reopened = Robolectric.buildActivity(DashBoard.class, reopen).setup().get();
        assertEquals("Alice", ((TextView) reopened.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("12,345", reopened.chipButton.getText().toString());
    }

    @Test
    public void handlerMessagesReachTheirJobs() {
        DashBoard dashBoard = start();
        nextStarted();
        // Message 1023 opens a profile, passing the message's string through unchanged as DATA.
        send(1023, 0, "{\"id\":\"p2\"}");
        Intent profile = nextStarted();
        assertEquals(Profile.class.getName(), profile.getComponent().getClassName());
        assertEquals("{\"id\":\"p2\"}", profile.getStringExtra("DATA"));

        PreferenceManager.setChips(777);
        // Message 1053 refreshes the chip button from the saved balance. 777 is under a thousand,
        // so it shows no comma.
        send(1053, 0, null);
        assertEquals("777", dashBoard.chipButton.getText().toString());

        // Message 3051 shows Out of Chips. After that dialog is dismissed, 2009 with arg1 set to 2
        // shows a dialog again.
        send(3051, 0, null);
        assertEquals("Out of Chips", text(latestDialog(), R.id.txt_title));
        latestDialog().dismiss();
        send(2009, 2, null);
        assertTrue(latestDialog().isShowing());

        // With the rate count at 4, the timer message shows the rate prompt and resets the count
        // to 0.
        PreferenceManager.setRateCount(4);
        send(Keys.timerMessage, 0, null);
        assertEquals("Rate our App", text(latestDialog(), R.id.txt_title));
        assertEquals(0, PreferenceManager.getRateCount());

        // The exit message finishes the activity only while exitPending is set.
        send(Keys.exitMessage, 0, null);
        assertFalse(dashBoard.isFinishing());
        dashBoard.exitPending = true;
        send(Keys.exitMessage, 0, null);
        assertTrue(dashBoard.isFinishing());
    }

    @Test
    public void tooltipShowsThenHidesAfterFiveSeconds() {
        DashBoard dashBoard = start();
        // Message 23395 shows the tooltip within 300 ms, and it is gone 5000 ms later.
        send(23395, 0, null);
        idle(300);
        assertEquals(View.VISIBLE, dashBoard.tooltipText.getVisibility());
        idle(5000);
        assertEquals(View.GONE, dashBoard.tooltipText.getVisibility());
    }

    @Test
    public void userDataHoldsThePreferences() throws Exception {
        start();
        PreferenceManager.setPlayerName("Bob");
        PreferenceManager.setChips(4321);
        // buildUserJson is private and static, so it is called through reflection with a null
        // target.
        Method build = DashBoard.class.getDeclaredMethod("buildUserJson");
        build.setAccessible(true);
        JSONObject json = new JSONObject((String) build.invoke(null));
        // The player name lands under the _id key. Level 0 and an empty tag come from unset
        // preferences.
        assertEquals("Bob", json.getString(Keys.idKey));
        assertEquals(4321, json.getLong(Keys.chipsKey));
        assertEquals(0, json.getInt(Keys.levelKey));
        assertEquals("", json.getString(Keys.tagKey));
    }

    @Test
    public void soundsPlayOnlyWithSoundOnAndTheAppInFront() throws Exception {
        Field instance = SoundManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the SoundManager singleton so the dashboard builds a new one, whose static
        // SoundPool this test can then inspect.
        instance.set(null, null);
        DashBoard dashBoard = start();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(this.app, DashBoard.class);
        // Makes DashBoard the top activity of the only running task, which is the in-front
        // condition the test name refers to.
        shadowOf((ActivityManager) this.app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Field poolField = SoundManager.class.getDeclaredField("soundPool");
        poolField.setAccessible(true);
        SoundPool pool = (SoundPool) poolField.get(null);

        dashBoard.soundManager.playDeal();
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.dealt_card));

        // Turning sound off in the saved preferences makes the next sound call play nothing.
        this.app.getSharedPreferences("game_preferences", Context.MODE_PRIVATE).edit().putBoolean("sound", false).apply();
        dashBoard.soundManager.playThrow();
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.throw_card));
    }
}
