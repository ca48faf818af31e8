/*
 * Launches the app once through StartApp, checks that the activity in front is MainActivity, and
 * looks for each tab label in its view tree.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import phone.master.ui.activity.MainActivity;

/** The app starts as Android starts it (MainApplication, then the launcher) and shows the main screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    @Test
    public void launcherLeadsToMainScreenWithItsTabs() {
        Activity shown = StartApp.launch();
        assertEquals(MainActivity.class, shown.getClass());
        View root = shown.getWindow().getDecorView();
        for (String tab : new String[] {"Clean", "Battery", "Network", "More"}) {
            // The tab name is the failure message, so a missing tab names itself.
            assertNotNull(tab, StartApp.find(root, tab));
        }
    }
}
