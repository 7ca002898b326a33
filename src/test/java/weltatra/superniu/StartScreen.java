/*
 * Prints what each of the app's starting points shows under Robolectric, with SdkTest's fresh SDK
 * and server, instead of asserting anything. Each method builds one activity, runs the main looper
 * for a while, then walks the window's views and any dialogs still showing. Where the privacy
 * dialog is open, show ticks and agrees, waits for the float ball, and prints the screen again.
 */
package weltatra.superniu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.game.handle.JiuYou_InitActivity;
import com.vallaren.rhsdk.demo.MainAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.dialog.PolicyDialog;
import weltatra.superniu.android.sdk.floatpermission.FloatWindowManager;
import weltatra.superniu.web.DemoH5GameMainAct;

/**
 * Not a test: starts one of the program's starts under Robolectric, with the stand-in server
 * running, and prints what the screen shows. Run one with
 * mvn -q test -Dtest=StartScreen#mainAct (or #launcher, #h5Game, #application).
 */
public class StartScreen extends SdkTest {

    @Test
    public void application() {
        // Robolectric builds the Application class named in the manifest, so this prints the app's
        // own class.
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("uncaught exception handler: " + Thread.getDefaultUncaughtExceptionHandler().getClass().getName());
    }

    @Test
    public void launcher() {
        JiuYou_InitActivity launcher = Robolectric.buildActivity(JiuYou_InitActivity.class).setup().get();
        print("JiuYou_InitActivity", launcher);
        // Two seconds of looper time for the launcher to open its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("then opens: " + next.getComponent().getClassName());
    }

    @Test
    public void mainAct() {
        show("MainAct", Robolectric.buildActivity(MainAct.class).setup().get());
    }

    @Test
    public void h5Game() {
        DemoH5GameMainAct game = Robolectric.buildActivity(DemoH5GameMainAct.class).setup().get();
        show("DemoH5GameMainAct", game);
        // The URL the web view holds once the activity is set up.
        System.out.println("web page: " + game.getWebView().getUrl());
    }

    /** prints the screen at start, and again after the privacy agreement is given */
    private void show(String name, Activity activity) {
        // One second of looper time so that dialogs posted during start are showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print(name, activity);
        // Only the latest dialog is checked for the privacy agreement.
        if (ShadowDialog.getLatestDialog() instanceof PolicyDialog) {
            PolicyDialog consent = (PolicyDialog) ShadowDialog.getLatestDialog();
            // The box is ticked before agree is pressed, as a player would do it.
            consent.checkLayout.performClick();
            consent.agreeButton.performClick();
            System.out.println("-- after ticking and agreeing --");
            // The float ball showing is taken as the sign that init has finished.
            waitFor("init", () -> !FloatWindowManager.getInstance().hidden);
            print(name, activity);
        }
    }

    private static void print(String name, Activity activity) {
        System.out.println("== " + name + " ==");
        printView(activity.getWindow().getDecorView(), "  ");
        // This list can hold dialogs that have since closed, so each one is checked for isShowing
        // first.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  dialog " + dialog.getClass().getSimpleName() + ":");
                printView(dialog.getWindow().getDecorView(), "    ");
            }
        }
        if (FloatWindowManager.instance != null && !FloatWindowManager.getInstance().hidden) {
            // The ball's x position, read from the float view's layout params.
            System.out.println("  float ball at x=" + FloatWindowManager.getInstance().floatView.getParams().x);
        }
    }

    private static void printView(View view, String indent) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Clickable text is printed in brackets, so a button reading "OK" shows as "[OK]".
            String kind = view.isClickable() ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText().toString();
            System.out.println(indent + kind);
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + "(image)");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are printed at the same indent, so the output is a flat list in tree
                // order.
                printView(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
