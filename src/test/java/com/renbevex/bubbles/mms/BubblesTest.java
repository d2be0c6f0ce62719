/*
 * Robolectric tests that drive the Bubbles activity and its static JNI entry points and read the
 * results back from logs rather than from real services. FuQianMMpur logs each order under its own
 * tag, the analytics shadow logs under umeng, and calls into the game appear under tag game. Each
 * test relaunches the activity in launch(), while the IAP manager comes from the static
 * getInstance. The dialog helpers idle the main looper before they read or click, so that work
 * posted to it has run.
 */
package com.renbevex.bubbles.mms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.renbevex.bubbles.AppPushManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The IAP manager is created once, by the first launch in this process, as in the game:
// the tests look at what it does, not at which launch made it.
@RunWith(RobolectricTestRunner.class)
public class BubblesTest {

    // The manager's paycodes, as hidden strings (the decoder stand-in leaves them as they are)
    private static final String LEVELS = "H+byBUduxC4qWz5QVWsMbg==";
    /**
     * Pack n (1 to 6) is expected to order PACKS[n - 1]: request 6 orders PACKS[5].
     */
    private static final String[] PACKS = {"lNPvC3Wue8ekJhwjCqG9ng==", "j7I19zGCEeqN/wm1PDS6MQ==",
        "nkrh26dxxp8U6YnRqVNeCA==", "1KuKI1+EJPmUtRfWeDB1Lg==", "Z43Jb/l4Tms9Kx92mDEz+Q==", "PY9x5Pf738zDbB4z4ifsZQ=="};

    private ActivityController<Bubbles> controller;
    private Bubbles bubbles;
    private CMCCIAPManager manager;

    @Before
    public void launch() {
        // setup() runs create, start, postCreate, resume and visible, so every test begins with a
        // resumed activity.
        controller = Robolectric.buildActivity(Bubbles.class).setup();
        bubbles = controller.get();
        // Robolectric clears ShadowLog between tests, so logs() and orders() see only the current
        // test even though this manager outlives it.
        manager = CMCCIAPManager.getInstance();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    // Paycodes that reached the billing service
    private static List<String> orders() {
        // FuQianMMpur logs "mmOrder <paycode>" before it answers, so this list keeps the order in
        // which the orders were placed.
        List<String> orders = new ArrayList<>();
        for (String line : logs("FuQianMMpur")) {
            if (line.startsWith("mmOrder ")) {
                orders.add(line.substring("mmOrder ".length()));
            }
        }
        return orders;
    }

    /**
     * Output goes to a buffer and System.out is restored in finally, so a failing action still
     * leaves the output restored; it catches results that are printed rather than logged.
     */
    private static String printedDuring(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private static HashMap<String, String> paycode(String paycode) {
        HashMap<String, String> result = new HashMap<>();
        result.put("Paycode", paycode);
        return result;
    }

    private static AlertDialog latestDialog() {
        // Posted work runs first, since a dialog shown from posted work does not exist before
        // that; the result is null when no dialog was shown in this test.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(int button) {
        latestDialog().getButton(button).performClick();
        // Idles again so work posted by the click, such as an order or finish(), has run before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean pressKey(int keyCode) {
        // Calls onKeyUp with no matching key-down; the result is whether the activity reports the
        // key as handled.
        return bubbles.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    // Shows a dialog twice: cancel orders nothing, confirm orders the paycode
    private static void assertDialogOrders(Runnable show, String title, String paycode) {
        // Counts are taken relative to this call: if two orders already exist, the confirmed
        // paycode is expected at index 2.
        int before = orders().size();
        show.run();
        assertEquals(title, shadowOf(latestDialog()).getTitle());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(before, orders().size());
        show.run();
        // Shown a second time, because the cancel click closed the first dialog.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(paycode, orders().get(before));
    }

    @Test
    public void launchStartsTheManagersAndBillingAnswersTheIapManager() {
        assertNotNull(AppPushManager.getInstance());
        assertNotNull(manager);
        // FuQianMMpur fails every order at once with code 401, so a printed 订购结果 line shows that
        // the manager is the billing listener.
        String printed = printedDuring(CMCCIAPManager::onActivationConfirmedJni);
        assertTrue(printed, printed.contains("订购结果："));
    }

    @Test
    public void playedTimeAddsSessionsOfFiveSecondsOrMoreAndIsReloaded() throws InterruptedException {
        SharedPreferences prefs = bubbles.getPreferences(Activity.MODE_PRIVATE);
        // Stored in seconds: 595 s is reported as 9 minutes, because the 9.9 is cut down to 9.
        prefs.edit().putLong("kTotalPlayedTime", 595).commit();
        controller = Robolectric.buildActivity(Bubbles.class).setup();
        assertEquals(9, Bubbles.getUserTotalPlayedMinutes());

        controller.pause().stop();
        // A stop right after setup adds nothing, because that session was shorter than five
        // seconds.
        assertEquals(595, prefs.getLong("kTotalPlayedTime", 0));

        controller.restart().resume();
        // A real wait: 595 + 5 gives 600, or 601 if the session measures slightly longer, and both
        // count as 10 minutes.
        Thread.sleep(5000);
        controller.pause().stop();
        long total = prefs.getLong("kTotalPlayedTime", 0);
        assertTrue(String.valueOf(total), total == 600 || total == 601);
        assertEquals(10, Bubbles.getUserTotalPlayedMinutes());
    }

    @Test
    public void backKeyAtMainMenuAsksBeforeExiting() {
        // The menu key must not open the exit dialog.
        pressKey(KeyEvent.KEYCODE_MENU);
        assertNull(latestDialog());

        // The key is not reported as handled, yet the exit confirmation is shown.
        assertFalse(pressKey(KeyEvent.KEYCODE_BACK));
        assertEquals("确认退出游戏吗？", shadowOf(latestDialog()).getMessage());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(bubbles.isFinishing());

        pressKey(KeyEvent.KEYCODE_BACK);
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(bubbles.isFinishing());
    }

    @Test
    public void analyticsSendsUntimedEventsAndReportsPauseAndResume() {
        Bubbles.logEvent("A", new HashMap(), false);
        Bubbles.logEvent("B", true);
        Bubbles.logEvent("C", false);
        Bubbles.logEndTimedEvent("D", null);
        controller.pause().resume();
        // Expected: resume from setup, untimed events A and C, D from ending a timed event, then
        // pause and resume; the timed event B is never logged.
        assertEquals(List.of("resume", "event A", "event C", "event D", "pause", "resume"), logs("umeng"));
    }

    @Test
    public void marketOpensThisAppsPage() {
        Bubbles.launchMarketForThisApp();
        Intent intent = shadowOf(bubbles).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.renbevex.bubbles.mms"), intent.getData());
    }

    @Test
    public void engineQueriesAnswerThisBuild() {
        assertEquals("KPVCKTDOANBQGXPICXTQ", Bubbles.getEncryptionKey());
        assertFalse(Bubbles.isGooglePlaySupportedJni());
        assertFalse(Bubbles.isFacebookSupportedJni());
        Bubbles.showLeaderBoard();
        // This call can be seen only through the log line it writes.
        assertTrue(logs("Bubbles").contains("[JAVA] showLeaderBoard"));
    }

    @Test
    public void levelsActivationOrdersTheLevelsOnlyWhenConfirmed() {
        assertDialogOrders(CMCCIAPManager::showLevelsActivationAlertJni, "激活关卡", LEVELS);
        // This entry point orders the levels without a dialog, so LEVELS appears twice.
        CMCCIAPManager.onActivationConfirmedJni();
        assertEquals(List.of(LEVELS, LEVELS), orders());
    }

    @Test
    public void endlessModeActivationOrdersTheLevelsOnlyWhenConfirmed() {
        assertDialogOrders(CMCCIAPManager::showEndlessModeActivationAlertJni, "激活无限模式", LEVELS);
    }

    @Test
    public void powerUpPackRequestsOrderPacksOneToSixOnly() {
        // Indices outside 1 to 6 return false and order nothing.
        assertFalse(CMCCIAPManager.requestToPurchasePowerupPackJni(0));
        assertTrue(CMCCIAPManager.requestToPurchasePowerupPackJni(1));
        assertTrue(CMCCIAPManager.requestToPurchasePowerupPackJni(6));
        assertFalse(CMCCIAPManager.requestToPurchasePowerupPackJni(7));
        assertEquals(List.of(PACKS[0], PACKS[5]), orders());
    }

    @Test
    public void purchaseDialogsOrderFireBallBumperAndGoldCoinsPacks() {
        assertDialogOrders(CMCCIAPManager::showPurchaseFireBallDialogJni, "购买火球", PACKS[0]);
        assertDialogOrders(CMCCIAPManager::showPurchaseBumperDialogJni, "购买挡板", PACKS[1]);
        assertDialogOrders(CMCCIAPManager::showPurchaseGoldCoinsDialogJni, "购买金币", PACKS[2]);
    }

    @Test
    public void billingResultActivatesLevelsGivesPacksOrPrintsTheReason() {
        // Per the expected game log, only the first two calls reach the game; the blank paycode
        // and the null map reach nothing, and 401 prints its reason.
        manager.onBillingFinish(102, paycode("30000853536601"));
        manager.onBillingFinish(104, paycode("30000853536603"));
        manager.onBillingFinish(104, paycode(" "));
        manager.onBillingFinish(102, null);
        String printed = printedDuring(() -> manager.onBillingFinish(401, paycode("30000853536601")));
        assertTrue(printed, printed.contains("订购结果：" + Purchase.getReason(401)));
        assertEquals(List.of("nativeOnActivateLevelsSuccess", "nativeOnPurchasePowerUpPackSuccess 2"), logs("game"));
    }

    @Test
    public void purchaseSuccessToastsAndTellsTheGameHalfASecondLater() {
        // An unknown paycode reaches neither the game nor analytics, as the final lists show.
        manager.onPurchaseSuccess("unknown");
        manager.onPurchaseSuccess(LEVELS);
        // At 499 ms the delayed game call has not run yet; one more millisecond reaches the 500 ms
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(List.of(), logs("game"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());

        // PACKS[2] is pack 3, which matches "nativeOnPurchasePowerUpPackSuccess 3" and
        // IAP_POWERUP_PACK_3_SUCCESS.
        manager.onPurchaseSuccess(PACKS[2]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("nativeOnActivateLevelsSuccess", "nativeOnPurchasePowerUpPackSuccess 3"), logs("game"));
        assertEquals(List.of("resume", "event IAP_ACTIVATE_LEVELS_SUCCESS", "event IAP_POWERUP_PACK_3_SUCCESS"),
            logs("umeng"));
    }

    @Test
    public void backKeyThenStopPostsOneReminderThatTheNextStartRemoves() {
        NotificationManager notifications = (NotificationManager) bubbles.getSystemService(Context.NOTIFICATION_SERVICE);
        // A stop without the back key posts no reminder.
        controller.pause().stop();
        assertEquals(0, shadowOf(notifications).size());

        controller.restart().resume();
        pressKey(KeyEvent.KEYCODE_BACK);
        controller.pause().stop();
        assertEquals(1, shadowOf(notifications).size());
        // Unwraps the notification's PendingIntent to check that tapping it reopens Bubbles.
        Intent reopen = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(Bubbles.class.getName(), reopen.getComponent().getClassName());

        // restart() also runs onStart, which is enough to remove the reminder without resuming.
        controller.restart();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void handlerToastsTheInitMessage() {
        // The handler is built directly and fed a message; the text in its obj field is expected
        // as the toast.
        new CMCCIAPHandler(bubbles).handleMessage(Message.obtain(null, CMCCIAPHandler.INIT_FINISH, "初始化完成"));
        assertEquals("初始化完成", ShadowToast.getTextOfLatestToast());
    }
}
