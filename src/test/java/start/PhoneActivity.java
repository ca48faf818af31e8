/*
 * Replaces Activity.recreate under Robolectric with a step that either records the activity or
 * delegates, chosen by one static flag.
 */
package start;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * A screen that asks to be recreated (a language change) for the start command: Android relaunches it unless it has
 * finished by then. Under the harness the relaunch is its own (StartApp.follow); elsewhere Robolectric's stays.
 */
@Implements(Activity.class)
public class PhoneActivity extends ShadowActivity {
    /** Set while the harness runs the screens. */
    static boolean harness;
    /** The screens that asked, in order. */
    static final List<Activity> recreated = new ArrayList<>();

    @Implementation
    @Override
    protected void recreate() {
        // Both fields are static, so the flag and the list hold across activities; nothing here
        // clears them, and only activities asking while the flag is set are added.
        if (harness) recreated.add(realActivity); else super.recreate();
    }
}
