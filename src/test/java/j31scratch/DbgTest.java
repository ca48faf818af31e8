package j31scratch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class DbgTest {
    @Test
    public void dbg() throws Exception {
        System.setProperty("apps", "com.example.chess,org.demo.maps");
        start.StartApp.launch();
        app.selmemex.GameAppManager m = app.selmemex.GameAppManager.getInstance(RuntimeEnvironment.getApplication());
        System.out.println("DBG installed " + m.loadInstalled());
        System.out.println("DBG games " + m.loadGames());
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_MAIN, null);
        intent.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        System.out.println("DBG q " + RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0));
    }
}
