/*
 * Reaches the screen check from the Screen card in the device info and opens the dead pixel check.
 * It taps one swatch of the palette and compares the colour of the background view's ColorDrawable
 * with the app's blue resource. The test reads the paletteVisible and backgroundView fields
 * directly, so renaming them breaks it.
 */
package tooljobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import phone.clean.master.battery.antivirus.ora.R;

/** Screen check, from the device info's Screen card: the dead pixel palette fills the screen with the colour picked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class ScreenCheckTest {
    @Test
    public void pickedColourFillsTheScreen() {
        try {
            // Empty apps and grant strings give no apps and no special access; this feature needs
            // neither.
            Activity a = Phone.start("", "");
            a = Phone.tap(a, "More");
            a = Phone.tap(a, "Device info");
            // Screen>btn_action is a scoped path that StartApp.scoped resolves to the action
            // button within the Screen card.
            a = Phone.tap(a, "Screen>btn_action");
            a = Phone.await(a, x -> x instanceof ScreenCheckActivity);
            a = Phone.tap(a, "Dead pixel check");
            // The cast is safe here, because the previous await already ensured the screen check
            // is in front.
            a = Phone.await(a, x -> ((ScreenCheckActivity) x).paletteVisible);
            // The palette's third swatch: blue.
            a = Phone.tap(a, "v_palette>#2");
            // getColor(int) resolves the colour through the activity's theme, and the background
            // is expected to be a ColorDrawable holding exactly that value.
            assertEquals(a.getColor(R.color.blue), ((ColorDrawable) ((ScreenCheckActivity) a).backgroundView.getBackground()).getColor());
        } finally {
            Phone.done();
        }
    }
}
