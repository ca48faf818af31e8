/*
 * Saves a list of b_2 entries with InterestStore and loads it back through a TlJobService built by
 * Robolectric, checking the order, then writes the interest_list preference by hand to see how
 * loading treats a malformed entry and text that isn't JSON.
 */
package app.ralvorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.trustlook.sdk.data.b_2;
import com.trustlook.sdk.job.TlJobService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Antivirus cloud scan: the list of infected APKs kept between runs, smallest first. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class InterestStoreTest {

    private static b_2 apk(String md5, long size) {
        // The md5 goes to the constructor after an empty string; b gets a path built from it and d
        // the size.
        b_2 info = new b_2("", md5);
        info.b = "/data/app/" + md5 + ".apk";
        info.d = size;
        return info;
    }

    private static List<String> md5s(List<b_2> list) {
        List<String> out = new ArrayList<>();
        for (b_2 info : list) {
            // Joins a, d and b with slashes, which is why the expected strings show a double slash
            // before the path.
            out.add(info.a + "/" + info.d + "/" + info.b);
        }
        return out;
    }

    @Test
    public void savedListLoadsBackSortedBySize() {
        TlJobService service = Robolectric.buildService(TlJobService.class).create().get();
        // Nothing saved yet loads as an empty list.
        assertTrue(InterestStore.loadInterestList(service).isEmpty());

        ArrayList<b_2> list = new ArrayList<>();
        list.add(apk("bb", 9000));
        list.add(apk("aa", 10));
        list.add(apk("cc", 500));
        InterestStore.saveInterestList(RuntimeEnvironment.getApplication(), list);
        // Saved as bb, aa, cc and loaded in ascending d: 10, 500, 9000.
        assertEquals(List.of("aa/10//data/app/aa.apk", "cc/500//data/app/cc.apk", "bb/9000//data/app/bb.apk"),
                md5s(InterestStore.loadInterestList(service)));
    }

    @Test
    public void malformedEntryKeepsOnlyTheEntriesBeforeIt() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0).edit()
                .putString("interest_list", "[{\"md5\":\"x\",\"apkPath\":\"/p\",\"size\":7},{\"md5\":\"y\"},"
                        + "{\"md5\":\"z\",\"apkPath\":\"/q\",\"size\":1}]").commit();
        TlJobService service = Robolectric.buildService(TlJobService.class).create().get();
        // The second entry lacks apkPath and size, so loading stops there and the well-formed z
        // entry after it is lost too.
        assertEquals(List.of("x/7//p"), md5s(InterestStore.loadInterestList(service)));

        context.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0).edit()
                .putString("interest_list", "not json").commit();
        // Text that isn't JSON loads as an empty list.
        assertTrue(InterestStore.loadInterestList(service).isEmpty());
    }
}
