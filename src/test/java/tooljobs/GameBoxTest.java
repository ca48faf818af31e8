/*
 * Adds Chess as a game from the picker, goes back to the game list, launches Chess from there, and
 * checks the boost animation's end state and the summary shown on resume. The assertions read the
 * activities' own fields (gameAppAdapter, needsRefresh, startTime) rather than only views, so
 * renaming those fields breaks the test. Each await's predicate checks the activity type first,
 * because the activity in front changes between the steps.
 */
package tooljobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.test.platform.app.InstrumentationRegistry;
import ora.lib.selmemex.ui.activity.SelmeMexAnimActivity;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Game boost: an installed app is added as a game, listed, and launched through the boost animation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class GameBoxTest {
    @Test
    public void addedGameIsListedAndLaunchedAfterTheBoost() {
        try {
            // The empty grant string gives no special access; the picker needs only the two
            // installed apps.
            Activity a = Phone.start("com.example.chess,org.demo.maps", "");
            a = Phone.tap(a, "More");
            a = Phone.tap(a, "Game boost");
            a = Phone.tap(a, "Add games");
            a = Phone.await(a, x -> Phone.find(x, "Chess") != null);
            // The Chess>btn_add path names the add button inside Chess's row in the picker.
            a = Phone.tap(a, "Chess>btn_add");
            a = Phone.back(a);
            // The instanceof check comes before the cast, because the predicate also runs while
            // the picker is still in front.
            a = Phone.await(a, x -> x instanceof SelmeMexMainActivity && ((SelmeMexMainActivity) x).gameAppAdapter.getItemCount() == 1);
            assertEquals("com.example.chess", ((SelmeMexMainActivity) a).gameAppAdapter.apps.get(0).packageName);

            // In the game list, the button with the same id name in Chess's row starts the game
            // through the boost animation.
            a = Phone.tap(a, "Chess>btn_add");
            // needsRefresh turning true marks the animation as finished; the percentage is read
            // only after that.
            a = Phone.await(a, x -> x instanceof SelmeMexAnimActivity && ((SelmeMexAnimActivity) x).needsRefresh);
            assertEquals("100%", Phone.text(a, "tv_percentage"));
            assertTrue(((SelmeMexAnimActivity) a).startTime > 0);
            // The owner comes back from the game: the summary says what its number counts.
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
            // callActivityOnResume, on the unnumbered line above, runs the resume path directly,
            // since no real game is ever left.
            assertEquals("1", Phone.text(a, "tv_min_value"));
            assertNotNull(Phone.find(a, "Your game was guarded for"));
        } finally {
            Phone.done();
        }
    }
}
