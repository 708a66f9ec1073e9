/*
 * Robolectric tests that drive the app through StartApp.startGame() or the launcher activity and
 * then judge it by the log. Entries under ChannelSdkContext.TAG record each SDK call, and entries
 * under UnityPlayer.TAG record each message Unity would get. Most checks read only the last entry
 * or the last few, so each must follow directly the call it checks. The later tests exercise the
 * mappings that the start-to-game paths rely on.
 */
package com.game.m8damingxiakeyinghe1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.calvevia.sdk.ChannelSdkContext;
import com.calvevia.sdk.R;
import com.calvevia.sdk.SdkFunction;
import com.calvevia.sdk.net.header.HeaderHelper;
import com.calvevia.xieyi.agreement.AgreementConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Each thing the app does, run from its start, then the branches those rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String SDK = ChannelSdkContext.TAG;
    private static final String UNITY = com.unity3d.player.UnityPlayer.TAG;

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Gives null, not an exception, when nothing was logged under the tag.
     */
    private static String last(String tag) {
        List<String> messages = log(tag);
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * The exact log text for a login result carrying only a state; for example, 3 gives Main
     * Camera.SdkLoginResultListener({"loginstate":3}).
     */
    private static String loginState(int state) {
        return "Main Camera.SdkLoginResultListener({\"loginstate\":" + state + "})";
    }

    /** The JSON that the SDK stand-in logged after the given call name. */
    private static JSONObject sdkCall(String call) throws Exception {
        // Drops the call name and the space after it; for example, "uploadRole {...}" with call
        // "uploadRole" is cut at index 11. The last SDK entry must be that call, or the JSON parse
        // fails.
        return new JSONObject(last(SDK).substring(call.length() + 1));
    }

    private static void click(AlertDialog dialog, int button) {
        // The dialog hands the click to its Handler, so the listener runs only once the main
        // looper is idled.
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static XieYiActivity launcher() {
        return Robolectric.buildActivity(XieYiActivity.class).setup().get();
    }

    private static String nextStarted(android.app.Activity activity) {
        // Takes the intent off the shadow's queue, so a second call for the same start returns
        // null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startGoesFromAgreementThroughSplashToTheGame() throws Exception {
        UnityPlayerActivity game = StartApp.startGame();
        List<String> sdk = log(SDK);
        // ChannelSdk.init must log first, with the package name, and the listener must be set
        // before the main activity is handed to the SDK.
        assertEquals("init " + BuildConfig.APPLICATION_ID, sdk.get(0));
        assertTrue(sdk.contains("init listener"));
        assertTrue(sdk.indexOf("init listener") < sdk.indexOf("initMainActivity UnityPlayerActivity"));
        assertTrue(shadowOf(game).getContentView() instanceof com.unity3d.player.UnityPlayer);
    }

    @Test
    public void agreementAsksOnceWithTheAppNameThenGoesStraightOn() {
        XieYiActivity first = launcher();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is the agreement text formatted with the app's label.
        assertEquals(first.getString(R.string.protection_view_text, "Jianghu Heroes"),
                shadowOf(dialog).getMessage().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(SplashActivity.class.getName(), nextStarted(first));

        // A second launch finds the stored flag, so no new dialog is shown: the latest is still
        // the first one, and it goes straight to the splash.
        XieYiActivity second = launcher();
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(SplashActivity.class.getName(), nextStarted(second));
    }

    @Test
    public void agreementDisagreeClosesTheAppAndIsNotRemembered() {
        XieYiActivity first = launcher();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Disagreeing only finishes the launcher; it starts nothing and stores nothing.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(first.isFinishing());
        assertNull(nextStarted(first));

        launcher();
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void revokeEndsTheProcessAfter100msAndTheNextStartAsksAgain() throws Exception {
        UnityPlayerActivity game = StartApp.startGame();
        // The process must still be alive right after the call and be killed once 100 ms of
        // main-looper time have passed.
        game.yinghecancelprivacy();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        launcher();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void loginSendsUnityTheUserAndToken() throws Exception {
        // SdkFunction.login reports code 0 with uid and token, which Unity must get as loginstate
        // 1 with userid and token.
        StartApp.startGame().login();
        Map<String, Object> data = SdkFunction.getLoginData();
        assertEquals("Main Camera.SdkLoginResultListener({\"loginstate\":1,\"userid\":\"" + data.get("uid")
                + "\",\"token\":\"" + data.get("token") + "\"})", last(UNITY));
    }

    @Test
    public void logoutSendsLoginState3() throws Exception {
        UnityPlayerActivity game = StartApp.startGame();
        game.login();
        game.logout();
        assertEquals(loginState(3), last(UNITY));
    }

    @Test
    public void exitConfirmSendsLoginState4AndBackShowsTheExitDialog() throws Exception {
        UnityPlayerActivity game = StartApp.startGame();
        // The exit dialog comes from SdkFunction.exit; its confirm button reports code 997, which
        // Unity gets as loginstate 4.
        game.exit();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        click(exit, AlertDialog.BUTTON_POSITIVE);
        assertEquals(loginState(4), last(UNITY));

        // Confirm would end the process here (System.exit), so the test cancels.
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Back must be consumed and must open a new exit dialog rather than reuse the first.
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(exit, back);
        assertTrue(back.isShowing());
        // Cancelling leaves the game running and sends Unity nothing, so the last Unity entry is
        // still loginstate 4.
        click(back, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        assertEquals(loginState(4), last(UNITY));
    }

    @Test
    public void rechargePaysWholeYuanWithChannelExtendAndStaysUnpaid() throws Exception {
        // Price 650 must come out as amount "6". Extend "abc" becomes "abc|ch1001", and the order
        // is Acc, an underscore and 13 digits.
        StartApp.startGame().recharge("{\"Acc\":\"10001\",\"Price\":650,\"Extend\":\"abc\",\"ProductId\":\"p6\"}");
        List<String> sdk = log(SDK);
        // SdkFunction.pay logs two entries, the payment JSON and then the unpaid notice, so the
        // JSON is the one before last.
        JSONObject pay = new JSONObject(sdk.get(sdk.size() - 2).substring("pay ".length()));
        assertTrue(pay.getString("order").matches("10001_\\d{13}"));
        assertEquals("6", pay.getString("amount"));
        assertEquals("abc|ch1001", pay.getString("extend"));
        assertEquals("p6", pay.getString("product_id"));
        assertEquals("pay unpaid: order " + pay.getString("order") + " was not paid", last(SDK));
    }

    @Test
    public void uploadRoleOnCreate() throws Exception {
        // Living 2 gives upload type create. RoleLevel 30 arrives as the string "30", Acc arrives
        // as role_id, and this Sex value arrives as male.
        StartApp.startGame().update("{\"Acc\":\"7\",\"RoleName\":\"Li\",\"RoleLevel\":30,\"Living\":2,\"Sex\":\"男\"}");
        JSONObject role = sdkCall("uploadRole");
        assertEquals("create", role.getString("type"));
        assertEquals("30", role.getString("level"));
        assertEquals("male", role.getString("gender"));
        assertEquals("7", role.getString("role_id"));
    }

    @Test
    public void livingGivesTheUploadTypeAndSexTheGender() throws Exception {
        UnityPlayerActivity game = StartApp.startGame();
        // Living 4 must leave out the type key, which optString turns into null. Each update must
        // log its own uploadRole entry, since the loop reads only the last one.
        String[][] livingToType = {{"1", "start"}, {"3", "upgrade"}, {"5", "pay"}, {"4", null}};
        for (String[] pair : livingToType) {
            game.update("{\"Living\":" + pair[0] + ",\"Sex\":\"女\"}");
            JSONObject role = sdkCall("uploadRole");
            assertEquals("Living " + pair[0], pair[1], role.optString("type", null));
            assertEquals("female", role.getString("gender"));
        }
    }

    @Test
    public void customerServiceGetsGameLevelVipAndServer() throws Exception {
        // The four game fields must be renamed and sent in this order as one JSON string, with UID
        // and RoleName passed on separately.
        StartApp.startGame().yinghekefu("{\"GameName\":\"g\",\"Level\":\"30\",\"VipLevel\":\"2\","
                + "\"ServerName\":\"s1\",\"UID\":\"u1\",\"RoleName\":\"Li\"}");
        assertEquals("startChatWeb {\"game_name\":\"g\",\"level\":\"30\",\"vip\":\"2\",\"server_name\":\"s1\"}"
                + " uid=u1 role=Li", last(SDK));
    }

    @Test
    public void accountCancellationGetsTheRole() throws Exception {
        StartApp.startGame().gamezhuxiaozhanghao("{\"UID\":\"u1\",\"RoleName\":\"Li\",\"ServerId\":\"9\","
                + "\"ServerName\":\"s1\",\"Level\":\"30\",\"Extend\":\"e\"}");
        assertEquals("openCancellation {\"uid\":\"u1\",\"role_name\":\"Li\",\"server_id\":\"9\","
                + "\"server_name\":\"s1\",\"level\":\"30\",\"extend\":\"e\"}", last(SDK));
    }

    @Test
    public void restartLaunchesThePackageAndFinishesTheGame() throws Exception {
        UnityPlayerActivity game = StartApp.startGame();
        game.restartApplication();
        assertTrue(game.isFinishing());
        // Restart must finish the game, start XieYiActivity with FLAG_ACTIVITY_CLEAR_TOP and kill
        // the process. This loop waits in real time, at most 500 × 10 ms = 5 s, until both the
        // launch intent and the kill are seen. It reads the intent only once, since reading takes
        // it off the queue.
        Intent launch = null;
        for (int i = 0; i < 500 && (launch == null || !ShadowProcess.wasKilled(Process.myPid())); i++) {
            Thread.sleep(10);
            if (launch == null) {
                launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        assertEquals(XieYiActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void unityBridgeSendsInitLoginLogout() throws Exception {
        UnityPlayerActivity game = StartApp.startGame();
        // Calls through gameSdkBase must reach Main Camera as InitSdk, LoginSdk and LogoutSdk with
        // empty messages; only the last three Unity entries are checked.
        game.gameSdkBase.init();
        game.gameSdkBase.login();
        game.gameSdkBase.logout();
        List<String> unity = log(UNITY);
        assertEquals(List.of("Main Camera.InitSdk()", "Main Camera.LoginSdk()", "Main Camera.LogoutSdk()"),
                unity.subList(unity.size() - 3, unity.size()));
    }

    @Test
    public void lifecycleAndInputReachThePlayerAndTheSdk() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity game = controller.get();
        // Clears what setup logged, so the logs below hold only these calls.
        ShadowLog.clear();
        controller.pause().resume().windowFocusChanged(true);
        game.onConfigurationChanged(new Configuration(game.getResources().getConfiguration()));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        controller.stop().destroy();

        String unity = String.join("|", log(UNITY));
        // The player gets every call, with quit on destroy and no entry for stop;
        // configurationChanged is followed by a single digit, the orientation.
        assertTrue(unity, unity.matches("pause\\|resume\\|windowFocusChanged true\\|configurationChanged \\d"
                + "\\|injectEvent KeyEvent.*\\|injectEvent MotionEvent.*\\|quit"));
        // The SDK gets the same lifecycle calls plus stop, and the touch with action 0, but not
        // the key event.
        assertEquals(List.of("onPause", "onResume", "onWindowFocusChanged true",
                "onConfigurationChanged " + game.getResources().getConfiguration().orientation,
                "dispatchTouchEvent 0", "onStop", "onDestroy"), log(SDK));
    }

    @Test
    public void headerIsTheConfigBeforeInitAndWithTheGameUp() throws Exception {
        // Gson text of a HeaderData with platform Android and an empty AppInfo and ServerConfig;
        // buildHeader must give it both before initConfig and with the game running.
        String expected = "{\"deviceInfo\":{\"platform\":\"Android\",\"appInfo\":{}},\"serverConfig\":{}}";
        assertEquals(expected, HeaderHelper.buildHeader());
        HeaderHelper.initConfig();
        StartApp.startGame();
        assertEquals(expected, HeaderHelper.buildHeader());
    }

    @Test
    public void resultCodesMapToLoginStates() throws Exception {
        StartApp.startGame();
        // Pairs of result code and expected loginstate: codes 1 and 2 give 2, 997 gives 4, and 7,
        // 10 and 999 give 3.
        int[][] codeToState = {{1, 2}, {2, 2}, {997, 4}, {7, 3}, {10, 3}, {999, 3}};
        for (int[] pair : codeToState) {
            ShadowLog.clear();
            // An empty message and a null map must be accepted.
            ChannelSdkContext.report(pair[0], "", null);
            assertEquals("code " + pair[0], loginState(pair[1]), last(UNITY));
        }
        ShadowLog.clear();
        ChannelSdkContext.report(998, "", null);
        ChannelSdkContext.report(5, "", null);
        assertTrue(log(UNITY).isEmpty());
        // Of the entries logged with an empty tag, the second must read LOGIN_UID.
        assertEquals(List.of("LOGIN_UID"), log("").subList(1, 2));
    }

    @Test
    public void missingAgreementKeysKeepTheirDefaultsAndCloseTheAgreement() {
        AgreementConfig config = new AgreementConfig();
        // privacy_url is missing, so loadAgreement must return false; user_url is taken, while
        // children_url is present yet expected to keep its empty default.
        assertFalse(config.loadAgreement(serving("{\"user_url\":\"u\",\"children_url\":\"c\"}")));
        assertEquals("u", config.user_url);
        assertEquals("", config.privacy_url);
        assertEquals("", config.children_url);
    }

    /** A context whose class loader serves the given text for every resource, as the agreement asset. */
    private static Context serving(String json) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ClassLoader getClassLoader() {
                return new ClassLoader(AppTest.class.getClassLoader()) {
                    @Override
                    public InputStream getResourceAsStream(String name) {
                        // A new stream is made for each call, so the text can be read more than
                        // once.
                        return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
                    }
                };
            }
        };
    }
}
