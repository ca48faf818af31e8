/*
 * Fires the same intent as the torch button on the notification toolbar, at LandingActivity with
 * the jump_feature action and the torch extra. It then checks that the torch screen lit the flash
 * and that its button turns the flash off. The torch state is read from Robolectric's shadow
 * CameraManager for camera id "0", not from any view.
 */
package tooljobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.torch.ui.activity.TorchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Torch: the notification toolbar's torch button opens the torch screen, which lights the flash; its button turns it off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class TorchTest {
    @Test
    public void toolbarTorchLightsTheFlash() {
        try {
            Activity a = Phone.start("", "");
            // The intent of the toolbar's torch button (ToolbarWidget).
            a.startActivity(new Intent(a, LandingActivity.class).setAction("jump_feature")
                    .putExtra("from_ui", "Toolbar").putExtra("to_feature", "torch"));
            // LandingActivity routes the intent on, so the test waits until TorchActivity is in
            // front.
            a = Phone.await(a, x -> x instanceof TorchActivity);
            CameraManager camera = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
            // The flash was lit as soon as the screen opened, before any tap.
            assertTrue(Shadows.shadowOf(camera).getTorchMode("0"));

            a = Phone.tap(a, "iv_torch_button");
            // Phone.tap settles after the click, so the torch state is already off when it is
            // read.
            assertFalse(Shadows.shadowOf(camera).getTorchMode("0"));
        } finally {
            Phone.done();
        }
    }
}
