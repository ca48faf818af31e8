/*
 * Makes widget pinning succeed under Robolectric. requestPinAppWidget reads the provider's
 * initialLayout from its appwidget-provider metadata and creates a widget with that layout through
 * the inherited createWidget. It then appends the new id to placed and sends the caller's
 * PendingIntent with that id. StartApp.show walks placed after every step to print each widget's
 * texts, and StartApp.launch clears it.
 */
package start;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

/**
 * The phone's launcher pins the app's widgets: Robolectric's answers that it can't, and places none. Pinned, a widget
 * gets its provider's initial layout and the provider's update (the first of its kind, ENABLED too), as the home
 * screen's host gives them, and the callback hears its id; StartApp prints each placed widget with what it shows.
 */
@Implements(AppWidgetManager.class)
public class PhoneLauncher extends ShadowAppWidgetManager {
    /** The ids of the widgets placed on the home screen, in order. */
    static final List<Integer> placed = new ArrayList<>();

    @Implementation
    @Override
    protected boolean isRequestPinAppWidgetSupported() {
        return true;
    }

    @Implementation
    @Override
    @SuppressWarnings("unchecked")
    protected boolean requestPinAppWidget(ComponentName provider, Bundle extras, PendingIntent done) {
        Context app = RuntimeEnvironment.getApplication();
        int layout = 0;
        try (XmlResourceParser xml = app.getPackageManager().getReceiverInfo(provider, PackageManager.GET_META_DATA)
                .loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
            for (int e = xml.next(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
                // The first start tag with a nonzero initialLayout sets layout and later tags are
                // ignored; layout stays 0 when no tag names one.
                if (e == XmlPullParser.START_TAG && layout == 0) layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
            }
            // Android sends ENABLED to each provider as its first widget is placed; Robolectric, once a run.
            if (getAppWidgetIds(provider).length == 0) ReflectionHelpers.setStaticField(ShadowAppWidgetManager.class, "isWidgetsEnabled", false);
            // The provider class must load on the test classpath; this failure, or one reading the
            // metadata, ends in the IllegalStateException below.
            int id = createWidget((Class<? extends AppWidgetProvider>) Class.forName(provider.getClassName()), layout);
            placed.add(id);
            // The callback's intent carries the new id, so the app learns which widget was placed;
            // a null callback is simply not sent.
            if (done != null) done.send(app, 0, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
            return true;
        } catch (Exception e) {
            // Every failure, checked or not, is rethrown with the provider's name, so a pin that
            // can't be completed stops the run rather than returning false.
            throw new IllegalStateException("pinning " + provider, e);
        }
    }
}
