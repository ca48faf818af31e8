package mainjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;
import mvpui.PresenterFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import phone.master.ui.activity.MainActivity;
import start.StartApp;

/** The main screen's title bar names the tab shown, on its first visit too: Network, Tools for More, the logo for Clean. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class MainTitleTest {
    @Test
    public void titleFollowsTheTabs() {
        MainActivity main = (MainActivity) StartApp.launch();
        assertEquals("Network", title(main, "Network"));
        assertEquals("Tools", title(main, "More"));
        // Clean's page was dropped while More showed, and made again.
        assertEquals("logo", title(main, "Clean"));
    }

    /** The tab shown first is told so as the others are: Clean's arrow floats from the start. */
    @Test
    public void firstTabStartsItsAnimations() {
        MainActivity main = (MainActivity) StartApp.launch();
        StartApp.draw(main.getWindow().getDecorView());
        StartApp.settle();
        app.tabs2.CleanFragment clean = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.tabs2.CleanFragment) clean = (app.tabs2.CleanFragment) f;
        }
        assertEquals(true, clean.arrowView.arrowAnimator != null && clean.arrowView.arrowAnimator.isStarted());
    }

    @Test
    public void leavingTheMainScreenDestroysItsPagesPresenters() {
        StartApp.launch();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StartApp.draw(controller.get().getWindow().getDecorView());
        StartApp.settle();
        List<PresenterFragment<?>> pages = new ArrayList<>();
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof PresenterFragment) pages.add((PresenterFragment<?>) page);
        }
        assertFalse(pages.isEmpty());
        // The owner leaves with Exit: the screen finishes, and its pages go with it, unremoved.
        controller.get().finish();
        controller.pause().stop().destroy();
        for (PresenterFragment<?> page : pages) assertNull(page.getClass().getSimpleName(), page.presenterHolder.presenter);
    }

    private static String title(MainActivity main, String tab) {
        StartApp.draw(main.getWindow().getDecorView());
        StartApp.find(main.getWindow().getDecorView(), tab).performClick();
        StartApp.settle();
        return main.titleIcon.getVisibility() == View.VISIBLE ? "logo" : main.titleText.getText().toString();
    }
}
