package mainjobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.EditText;
import androidx.appcompat.view.menu.MenuBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.news.ui.activity.NewsActivity;
import phone.master.ui.activity.MainActivity;
import start.StartApp;

/**
 * Once the About screen's door has been opened, the drawer holds "Developer"; its News screen opens a typed address
 * (https:// added) in the news screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class DeveloperNewsTest {
    @Test
    public void drawerDeveloperNewsOpensTypedAddress() {
        // What the door's right answer stores.
        RuntimeEnvironment.getApplication().getSharedPreferences("main", 0).edit().putBoolean("developer_door_opened", true).apply();
        // The flag must be stored before launch, since the drawer is built when the main screen
        // starts.
        MainActivity main = (MainActivity) StartApp.launch();
        MenuItem developer = main.navigationView.getMenu().getItem(main.navigationView.getMenu().size() - 1);
        assertEquals("Developer", developer.getTitle().toString());
        ((MenuBuilder) main.navigationView.getMenu()).performItemAction(developer, 0);
        Activity a = StartApp.follow(main);
        assertEquals(DeveloperActivity.class, a.getClass());

        StartApp.find(a.getWindow().getDecorView(), "News").performClick();
        a = StartApp.follow(a);
        // Show News opens a dialog; settle lets it show before its field is looked up.
        StartApp.find(a.getWindow().getDecorView(), "Show News").performClick();
        StartApp.settle();
        EditText url = SettingsTest.first(StartApp.dialog().getWindow().getDecorView(), EditText.class);
        url.setText("example.com/news");
        StartApp.find(StartApp.dialog().getWindow().getDecorView(), "View").performClick();
        a = StartApp.follow(a);
        assertEquals(NewsActivity.class, a.getClass());
        assertEquals("https://example.com/news", Shadows.shadowOf(((NewsActivity) a).webView).getLastLoadedUrl());
    }
}
