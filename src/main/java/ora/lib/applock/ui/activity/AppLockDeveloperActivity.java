/*
 * Shows a developer screen for app lock with one "Reset" action in a ThinkList. The item's clicks
 * go to a listener built once per activity, and the back button gets its own listener.
 */
package ora.lib.applock.ui.activity;

import android.os.Bundle;

import com.applovin.impl.q8_2;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.ads.networks.gam_dynamic.s_2;

import java.util.ArrayList;

import listitem.ActionItem;
import listitem.DebugItem;

import phone.clean.master.battery.antivirus.ora.R;

public class AppLockDeveloperActivity extends BaseAppLockActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built with this activity and shared by the items below; only the Reset item uses it.
     */
    public final s_2 itemClickListener = new s_2(this, 6);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_developer);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        configure.setBackClickListener(new q8_2(this, 12));
        configure.apply();
        ArrayList arrayList = new ArrayList();
        // Item id 1 carries the label "Reset"; the listener can tell items apart by this id.
        DebugItem debugActionItem = new ActionItem(this, 1, "Reset");
        debugActionItem.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(debugActionItem);
        // Hands the finished item list and the ThinkList view to a helper that fills the view.
        app.util2.PathUtils.setupList(arrayList, (ThinkList) findViewById(R.id.tl_main));
    }
}
