/*
 * Runs the app from its launcher intent, then replays a script of calls on the game activity.
 * main() passes the script path to the test through a system property and runs the class with
 * JUnitCore, so Robolectric's runner still builds the Android environment. AppTest also uses
 * startGame() as its entry. After each script line the main looper is idled, so dialogs and posted
 * callbacks from that call have run before the next line.
 */
package com.game.m8damingxiakeyinghe1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command (see the README): runs the app in Robolectric from the manifest's launcher,
 * agrees in the privacy dialog, lets the splash end, then plays Unity's part: each line
 * "method json" (or "method") of the script file calls that public method of the running
 * UnityPlayerActivity. `mvn test` does not run this class as a test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        System.setProperty("script", args[0]);
        // Runs under the class's RunWith runner; each failure is printed with its stack trace.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when every test passed, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        UnityPlayerActivity game = startGame();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            // Splits once on whitespace, so "recharge {"Acc": 1}" gives the name and the whole
            // JSON with its spaces kept; a blank line gives one empty name.
            String[] call = line.trim().split("\\s+", 2);
            if (call[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (call.length == 1) {
                // getMethod finds only public methods; an unknown name or wrong arity throws and
                // fails the run.
                UnityPlayerActivity.class.getMethod(call[0]).invoke(game);
            } else {
                UnityPlayerActivity.class.getMethod(call[0], String.class).invoke(game, call[1]);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the launch intent, agrees in the dialog when it shows, and follows the app's own intents. */
    static UnityPlayerActivity startGame() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity activity = start(launch);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No dialog, or a hidden one, means the agreement was already stored.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("agreement dialog: " + shadowOf(dialog).getMessage());
            // The click's listener runs only when the looper is idled, which happens at the first
            // idleFor below.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        while (!(activity instanceof UnityPlayerActivity)) {
            // Five seconds of looper time is more than the splash's 1500 ms delay, so each pass
            // lets the current activity start the next one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            activity = start(shadowOf(activity).getNextStartedActivity());
        }
        return (UnityPlayerActivity) activity;
    }

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity from create through resume, with the given intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
