/*
 * Shows a read-only license summary followed by five debug action rows on a developer screen. The
 * summary comes from the LicenseManager's "default" license: whether it is active, whether the
 * "default" SKU group is active and, for license type 1, the purchase and expiry times. Each
 * action row carries a distinct id from 1 to 5 and the same itemClickListener.
 */
package ora.lib.main.ui.activity.developer;

import android.os.Bundle;

import base.activity.BaseFinishActivity;

import app.ui.listener.ActionClickListener;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import listitem.ActionItem;
import items.LicenseInfoItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.billing.LicenseManager;

import model.LicenseInfo;

import mvp.BaseView;

import org.json.JSONObject;

import phone.clean.master.battery.antivirus.ora.R;

import app.util2.PathUtils;

public class LicenseDeveloperActivity extends BaseFinishActivity<BaseView> {

    /**
     * Assigned in onCreate before any lookup and null until then.
     */
    public LicenseManager licenseManager;
    public final io.bidmachine.media3.exoplayer.trackselection.TaggedCallback itemClickListener = new io.bidmachine.media3.exoplayer.trackselection.TaggedCallback(this, 9);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_developer);
        this.licenseManager = LicenseManager.getInstance();
        TitleBar.a_2 configure = ((TitleBar) findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar)).getConfigure();
        configure.e("License");
        configure.f(new ActionClickListener(this, 0));
        configure.a();
        LicenseInfo licenseInfo = this.licenseManager.getLicenseInfo("default");
        ArrayList arrayList = new ArrayList();
        // If there is no license info, only the action rows are shown.
        if (licenseInfo != null) {
            arrayList.add(new LicenseInfoItem(this, "License Status", licenseInfo.isActive() ? "Active" : "Inactive"));
            arrayList.add(new LicenseInfoItem(this, "is Pro License", this.licenseManager.isSkuGroupActive("default") ? "YES" : "NO"));
            // Dates are added only for type 1; any other type shows just the two status rows.
            if (licenseInfo.getLicenseType() == 1) {
                // Uses the device's default locale and time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                JSONObject jSONObject = licenseInfo.json;
                // Timestamps are stored in seconds
                long optLong = jSONObject.optLong("purchase_timestamp") * 1000;
                arrayList.add(new LicenseInfoItem(this, "Sub start & end time", simpleDateFormat.format(Long.valueOf(optLong)) + "\n-\n" + simpleDateFormat.format(Long.valueOf(jSONObject.optLong("expires_timestamp") * 1000))));
            }
        }
        ActionItem actionItem = new ActionItem(this, 1, "Clear Cached license");
        actionItem.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(actionItem);
        ActionItem actionItem2 = new ActionItem(this, 2, "Show One-time Discount");
        actionItem2.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(actionItem2);
        ActionItem actionItem3 = new ActionItem(this, 3, "Show Christmas Sale");
        actionItem3.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(actionItem3);
        ActionItem actionItem4 = new ActionItem(this, 4, "Show Remove Ads Suggestion");
        actionItem4.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(actionItem4);
        ActionItem actionItem5 = new ActionItem(this, 5, "License Debug");
        actionItem5.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(actionItem5);
        PathUtils.showItems(arrayList, (ThinkList) findViewById(R.id.tl_main));
    }
}
