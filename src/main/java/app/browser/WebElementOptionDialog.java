/*
 * Builds the long-press options sheet for a web page element from its fragment arguments. A
 * non-empty link URL fills the link area with options 1 to 4, and a non-empty image URL fills the
 * image area with options 21 and 22. addOption inflates one row per option and attaches a
 * WebElementOptionClickListener carrying every argument value, whose option id selects the action.
 * The divider between the two areas is hidden unless both URLs are present.
 */
package app.browser;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.BottomSheetDialogHostActivity;

import java.util.ArrayList;
import java.util.Iterator;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Bottom sheet dialog showing web element context options.
 */
public class WebElementOptionDialog extends BottomSheetDialogHostActivity<WebBrowserActivity> {
    public static final int DEFAULT_VALUE = 0;

    // Data holder
    public static final class WebElementOption {
        public final int id;
        public final int iconRes;
        public final int titleRes;

        public WebElementOption(int id, int icon, int title) {
            this.id = id;
            this.iconRes = icon;
            this.titleRes = title;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.sheet_browser_web_element_options, viewGroup, false);

        BaseBundle arguments = this.getArguments();
        // Bundle.getLong yields 0 when from_tab_id is absent.
        long longFromTabId = arguments.getLong("from_tab_id");

        String url = arguments.getString("url");
        String imgUrl = arguments.getString("img_url");
        String text = arguments.getString("text");
        String currentPageUrl = arguments.getString("web_view_current_url");

        LinearLayout vLinkArea = (LinearLayout) view.findViewById(R.id.v_anchor_area);
        // An empty or null url skips the whole link area, leaving its container without rows.
        if (!TextUtils.isEmpty(url)) {
            ArrayList list = new ArrayList();
            // option_open_in_new_tab
            list.add(new WebElementOption(1, R.drawable.ic_vector_browser_add_tab, R.string.text_web_option_open_in_new_tab));
            // option_copy_link
            list.add(new WebElementOption(2, R.drawable.ic_vector_browser_copy_link, R.string.text_web_option_copy_link_address));
            // The copy link text row (id 3) is added only when the element carries text, so a link
            // shows three or four rows.
            if (!TextUtils.isEmpty(text)) {
                // option_copy_link_text
                list.add(new WebElementOption(3, R.drawable.ic_vector_browser_copy_link_text, R.string.text_web_option_copy_link_text));
            }
            // option_share_link
            list.add(new WebElementOption(4, R.drawable.ic_vector_share, R.string.text_web_option_share_link));

            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object option = (Object) iterator.next();
                addOption((WebElementOption) option, vLinkArea, longFromTabId, url, imgUrl, text, currentPageUrl);
            }
        }

        LinearLayout vImgArea = (LinearLayout) view.findViewById(R.id.v_img_area);
        if (!TextUtils.isEmpty(imgUrl)) {
            ArrayList list = new ArrayList();
            // option_open_img_in_new_tab
            list.add(new WebElementOption(21, R.drawable.ic_vector_browser_open_image_in_tab, R.string.text_web_option_open_img_in_new_tab));
            // option_download_img
            list.add(new WebElementOption(22, R.drawable.ic_vector_browser_download_img, R.string.text_web_option_download_img));

            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object option = (Object) iterator.next();
                addOption((WebElementOption) option, vImgArea, longFromTabId, url, imgUrl, text, currentPageUrl);
            }
        }

        // The divider only separates two filled areas. For example, a plain link with no image
        // shows its rows and no divider.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(imgUrl)) {
            view.findViewById(R.id.v_divider).setVisibility(8);
        }
        return view;
    }

    /**
     * The row is inflated with attachToRoot false and then appended with addView, so rows appear
     * in the order addOption is called. Each listener receives every argument, although each
     * option id uses only some of them.
     */
    public final void addOption(WebElementOption option, LinearLayout container, long tabId, String url,
                           String imgUrl, String text, String webViewUrl) {
        Context context = container.getContext();
        View optionView = (View) LayoutInflater.from(context)
                .inflate(R.layout.list_item_browser_web_element_option, container, false);

        ImageView iconView = (ImageView) optionView.findViewById(R.id.iv_icon);
        TextView titleView = (TextView) optionView.findViewById(R.id.tv_title);
        iconView.setImageResource(option.iconRes);
        titleView.setText(option.titleRes);
        optionView.setOnClickListener(new WebElementOptionClickListener(this, option, tabId, url, imgUrl, text, webViewUrl));
        container.addView(optionView);
    }
}
