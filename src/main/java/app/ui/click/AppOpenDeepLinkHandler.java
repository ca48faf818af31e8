/*
 * Handles each deep link string it is given by routing the main activity to that feature and then
 * logging an app-open tracking event from deep_link to the link.
 */
package app.ui.click;

import java.util.function.Consumer;

import analytics.AnalyticsTracker;
import app.support.FeatureRouter;
import util.MapBuilder;

public final class AppOpenDeepLinkHandler implements Consumer {
    public final BaseMainActivity activity;

    public AppOpenDeepLinkHandler(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        String deeplink = (String) o;
        BaseMainActivity activity = this.activity;
        // Routing happens before tracking, so the event is sent only if route returns without
        // throwing.
        FeatureRouter.route(activity, deeplink, null);
        AnalyticsTracker.getInstance().sendEvent("OTH_AppOpenTrack", MapBuilder.mapOf("from", "deep_link", "to", deeplink));
    }
}
