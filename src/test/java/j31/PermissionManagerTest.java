package j31;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Permission manager: an app asking for sensitive permissions is listed, and its own screen counts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class PermissionManagerTest {
    @Test
    public void appWithSensitivePermissionsIsListedAndCounted() throws Exception {
        try {
            Activity a = Phone.start("com.example.chess,org.demo.maps", "");
            // Maps asks for location (granted), the camera and the internet; the system's permissions as a phone declares them.
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            PackageInfo maps = pm.getPackageInfo("org.demo.maps", 0);
            maps.requestedPermissions = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.INTERNET"};
            maps.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED, 0, PackageInfo.REQUESTED_PERMISSION_GRANTED};
            Shadows.shadowOf(pm).installPackage(maps);
            String[] names = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.INTERNET"};
            for (int i = 0; i < names.length; i++) {
                PermissionInfo info = new PermissionInfo();
                info.name = names[i];
                info.packageName = "android";
                info.protectionLevel = i < 2 ? PermissionInfo.PROTECTION_DANGEROUS : PermissionInfo.PROTECTION_NORMAL;
                Shadows.shadowOf(pm).addPermissionInfo(info);
            }

            a = Phone.tap(a, "More");
            a = Phone.tap(a, "Permission manager");
            a = Phone.await(a, x -> Phone.find(x, "Maps") != null);
            assertEquals("2 sensitive permissions", Phone.text(a, "Maps>tv_comment"));

            a = Phone.tap(a, "Maps");
            a = Phone.await(a, x -> Phone.find(x, "This app has 2 sensitive permissions") != null);
            assertEquals("1", Phone.text(a, "Normal permissions>tv_count"));
        } finally {
            Phone.done();
        }
    }
}
