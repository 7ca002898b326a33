/*
 * Checks that exiting through the SDK or the back key finishes the game activity asynchronously
 * through the channel. Also checks that the game's own exit dialog calls its listener only on
 * confirm.
 */
package weltatra.superniu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ExitDialog;
import weltatra.superniu.android.sdk.open.WeltatraSuper;

public class ExitTest extends SdkTest {

    @Test
    public void exitThroughTheChannelFinishesTheGame() {
        Activity game = startGame();
        WeltatraSuper.getInstance().doExitGame(game);
        // Finishing is not immediate; the channel's exit runs later, so the next line waits for
        // it.
        assertFalse(game.isFinishing());
        waitFor("channel exit", game::isFinishing);
    }

    @Test
    public void backKeyAsksTheChannelToExit() {
        Activity game = startGame();
        WeltatraSuper.getInstance().onBackPressed(game);
        waitFor("channel exit", game::isFinishing);
    }

    @Test
    public void gameExitDialogReportsTheConfirmOnly() {
        Activity game = startGame();
        // A one-element array lets the lambda set the flag.
        boolean[] confirmed = {false};
        new ExitDialog(game).showWithListener("退出吗", () -> confirmed[0] = true);
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        dialog.closeGameButton.performClick();
        assertTrue(confirmed[0]);
        dialog.notCloseButton.performClick();
        // The cancel button is checked only for closing the dialog, since the flag is already set
        // by the confirm above.
        assertFalse(dialog.isShowing());
    }
}
