/*
 * Treats each value it receives as a deep link string, routes the main activity to it and sends an
 * app-open tracking event with deep_link as the source and the link as the target.
 */
package app.ui.click;

import java.util.function.Consumer;

import analytics.AnalyticsTracker;
import app.support.FeatureRouter;
import util.MapBuilder;

public final class AppOpenDeepLinkConsumer implements Consumer {
    public final BaseMainActivity activity;

    public AppOpenDeepLinkConsumer(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        // Any non-String value fails this cast with ClassCastException before routing.
        String str = (String) o;
        BaseMainActivity activity = this.activity;
        FeatureRouter.route(activity, str, null);
        AnalyticsTracker.getInstance().sendEvent("OTH_AppOpenTrack", MapBuilder.mapOf("from", "deep_link", "to", str));
    }
}
