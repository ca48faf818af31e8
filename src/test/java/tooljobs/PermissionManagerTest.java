/*
 * Opens the permission manager and checks two things. First, Maps is counted as having two
 * sensitive permissions, and its detail screen lists them by group. Second, tapping an empty row
 * in a permission's app list starts nothing. The second test opens and closes Camera before
 * opening Contacts, so that Contacts' "No app uses this permission" row is built from views that
 * were used before.
 */
package tooljobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Permission manager: an app asking for sensitive permissions is listed, and its own screen lists them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class PermissionManagerTest {
    @Test
    public void appWithSensitivePermissionsIsListedAndItsPermissionsShown() {
        try {
            // Maps asks for the Internet, the camera and fine location (the last two dangerous).
            Activity a = Phone.start("com.example.chess,org.demo.maps", "");
            a = Phone.tap(a, "More");
            a = Phone.tap(a, "Permission manager");
            a = Phone.await(a, x -> Phone.find(x, "Maps") != null);
            // Of Maps' three permissions only camera and fine location count, so the number is 2;
            // Internet is a normal one.
            assertEquals("2 sensitive permissions", Phone.text(a, "Maps>tv_comment"));

            a = Phone.tap(a, "Maps");
            // The detail screen has opened once its header states the same count of 2.
            a = Phone.await(a, x -> Phone.find(x, "This app has 2 sensitive permissions") != null);
            // Both groups opened, the second below the first one's rows.
            a = Phone.tap(a, "Sensitive permissions");
            // Both group headers are tapped to expand them, because collapsed rows are not shown,
            // and text skips them.
            a = Phone.tap(a, "Normal permissions");
            // The Camera>tv_granted path climbs from the Camera label to the nearest parent that
            // holds tv_granted, which is the Camera row's own status.
            assertEquals("Granted", Phone.text(a, "Camera>tv_granted"));
            assertEquals("Connect to the internet", Phone.text(a, "Internet access>tv_permission_comment"));
        } finally {
            Phone.done();
        }
    }

    @Test
    public void emptyPermissionRowOpensNoApp() {
        try {
            Activity a = Phone.start("com.example.chess,org.demo.maps", "");
            a = Phone.tap(a, "More");
            a = Phone.tap(a, "Permission manager");
            // The list starts on the Sensitive permissions tab, where each permission's row
            // expands to the apps that use it.
            a = Phone.tap(a, "Sensitive permissions");
            a = Phone.await(a, x -> Phone.find(x, "Camera") != null);
            // Camera's app rows open and close, and their views then show Contacts' empty row.
            a = Phone.tap(Phone.tap(a, "Camera"), "Camera");
            // The inner tap expands Contacts, and the outer one taps its placeholder row.
            a = Phone.tap(Phone.tap(a, "Contacts"), "No app uses this permission");
            // The activity class has not changed, so the tap on the empty row started no app
            // screen.
            assertEquals(PermissionManagerMainActivity.class, a.getClass());
        } finally {
            Phone.done();
        }
    }
}
