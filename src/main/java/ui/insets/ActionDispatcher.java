/*
 * Adapts one object to many callback, converter and factory interfaces, with the int variant fixed
 * at construction choosing the branch that apply, fromBundle, f, invoke and create run, while a,
 * accept, deliver, evaluate and onAdInspectorClosed behave the same for every variant. fromBundle
 * rebuilds media details, timeline periods, track collections or frame sizes from Bundles. apply
 * either forwards to ad helpers or reads one long from a cursor. f runs feature start-up work when
 * its flag is true and records any throwable through CrashReporter. An instance holds no state
 * besides the final variant, so each call stands alone.
 */
package ui.insets;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.ads.admob.ConsentState;
import app.adplayback.AdSchedule;
import app.bridge.PendingResult;
import app.components.DependencyContainer;
import app.components.InstanceFactory;
import app.diagnostics.CrashReporter;
import app.dispatch2.CloudApi;
import app.dispatch2.ListenerRegistry;
import app.encoding.Encoding;
import app.events.EventHub;
import app.features.FeatureSetHolder;
import app.immutable.ArrayFixedList;
import app.immutable.FixedCollection;
import app.immutable.FixedList;
import app.logging.DeferredFeature;
import app.media.BundleConvertible;
import app.media.MediaDetails;
import app.media.MediaEntry;
import app.media.MediaRating;
import app.media.MediaTimeline;
import app.media.PlayerApi;
import app.mediautil.BundleLists;
import app.mediautil.ListenerGroup;
import app.render.RendererEvents;
import app.samples.SampleQueueHost;
import app.source.SourceRegistry;
import app.startup.StartupFeature;
import app.startup.StartupRunnable;
import app.storage.EventStore;
import app.scan.TaskCallback;
import app.tracks.TrackCollection;
import app.video.FrameSize;

import com.applovin.impl.h3_2;
import com.applovin.impl.j3_2;
import com.applovin.impl.v4_2;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ScheduledExecutorService;

public final class ActionDispatcher implements ScanStore.Listener, ListenerRegistry.Event, CloudApi, SourceRegistry.Visitor, EventHub.Delivery, OnAdInspectorClosedListener, h3_2.a_2, TaskCallback, com.facebook.internal.l.a_2, EventStore.Query, ListenerGroup.Event, BundleConvertible.Creator, InstanceFactory {

    /**
     * Selects the branch in every switching method; a value that matches no case falls into that
     * method's default branch, so an unexpected variant quietly takes the default behaviour
     * instead of failing.
     */
    public final int variant;

    public ActionDispatcher(int variant) {
        this.variant = variant;
    }

    /**
     * Casts the argument to Long before passing it on, so any other argument type throws
     * ClassCastException.
     */
    @Override
    public Object a(Object obj) {
        return j3_2.c((Long) obj);
    }

    /**
     * Expects a SampleQueueEvent and triggers its dispatch.
     */
    @Override
    public void accept(Object obj) {
        ((SampleQueueHost.SampleQueueEvent) obj).dispatch();
    }

    /**
     * Variants 16 and 17 forward a v4_2 to two different helpers; every other variant treats the
     * argument as a Cursor.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.variant) {
            case 16:
                return com.applovin.impl.sdk.ad.b_2.z((v4_2) obj);
            case 17:
                return com.applovin.impl.sdk.ad.b_2.E((v4_2) obj);
            default:
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // moveToNext advances the cursor, and with no row left the result is null rather
                // than a number, so callers must handle an empty result. Only column 0 of the
                // first remaining row is read and any later rows are ignored; for example a single
                // row holding 42 returns Long 42.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
        }
    }

    /**
     * Passes the hub to the handler unchanged.
     */
    @Override
    public void deliver(EventHub.Handler handler, EventHub hub) {
        handler.handle(hub);
    }

    @Override
    public BundleConvertible fromBundle(Bundle bundle) {
        // Bundle keys are field indices written in base 36.
        switch (this.variant) {
            // Text fields are copied as CharSequences, and an absent key leaves the builder field
            // null. For example index 10 becomes key "a", 29 becomes "t" and 1000 becomes "rs".
            case 25:
                MediaDetails empty = MediaDetails.EMPTY;
                MediaDetails.Builder builder = new MediaDetails.Builder();
                builder.title = bundle.getCharSequence(Integer.toString(0, 36));
                builder.artist = bundle.getCharSequence(Integer.toString(1, 36));
                builder.albumTitle = bundle.getCharSequence(Integer.toString(2, 36));
                builder.albumArtist = bundle.getCharSequence(Integer.toString(3, 36));
                builder.displayTitle = bundle.getCharSequence(Integer.toString(4, 36));
                builder.subtitle = bundle.getCharSequence(Integer.toString(5, 36));
                builder.description = bundle.getCharSequence(Integer.toString(6, 36));
                byte[] byteArray = bundle.getByteArray(Integer.toString(10, 36));
                // The artwork type is boxed only when key 29 exists, because getInt would return 0
                // for a missing key and a stored 0 could then not be told from an absent type.
                Integer valueOf = bundle.containsKey(Integer.toString(29, 36)) ? Integer.valueOf(bundle.getInt(Integer.toString(29, 36))) : null;
                // Cloned so the builder holds its own copy, independent of the array stored in the
                // bundle.
                builder.artworkData = byteArray != null ? (byte[]) byteArray.clone() : null;
                builder.artworkDataType = valueOf;
                builder.artworkUri = (Uri) bundle.getParcelable(Integer.toString(11, 36));
                builder.writer = bundle.getCharSequence(Integer.toString(22, 36));
                builder.composer = bundle.getCharSequence(Integer.toString(23, 36));
                builder.conductor = bundle.getCharSequence(Integer.toString(24, 36));
                builder.genre = bundle.getCharSequence(Integer.toString(27, 36));
                builder.compilation = bundle.getCharSequence(Integer.toString(28, 36));
                builder.station = bundle.getCharSequence(Integer.toString(30, 36));
                builder.extras = bundle.getBundle(Integer.toString(1000, 36));
                // Ratings are nested bundles decoded by MediaRating.CREATOR; the null check covers
                // a key that is present but maps to null or to a non-Bundle value.
                if (bundle.containsKey(Integer.toString(8, 36))) {
                    Bundle bundle2 = bundle.getBundle(Integer.toString(8, 36));
                    if (bundle2 != null) {
                        builder.userRating = (MediaRating) MediaRating.CREATOR.fromBundle(bundle2);
                    }
                }
                if (bundle.containsKey(Integer.toString(9, 36))) {
                    Bundle bundle3 = bundle.getBundle(Integer.toString(9, 36));
                    if (bundle3 != null) {
                        builder.overallRating = (MediaRating) MediaRating.CREATOR.fromBundle(bundle3);
                    }
                }
                // Each numeric field is set only when its key exists, so a missing key leaves the
                // builder's field untouched instead of writing 0.
                if (bundle.containsKey(Integer.toString(12, 36))) {
                    builder.trackNumber = bundle.getInt(Integer.toString(12, 36));
                }
                if (bundle.containsKey(Integer.toString(13, 36))) {
                    builder.totalTrackCount = bundle.getInt(Integer.toString(13, 36));
                }
                if (bundle.containsKey(Integer.toString(14, 36))) {
                    builder.folderType = bundle.getInt(Integer.toString(14, 36));
                }
                if (bundle.containsKey(Integer.toString(15, 36))) {
                    builder.isPlayable = bundle.getBoolean(Integer.toString(15, 36));
                }
                if (bundle.containsKey(Integer.toString(16, 36))) {
                    builder.recordingYear = bundle.getInt(Integer.toString(16, 36));
                }
                if (bundle.containsKey(Integer.toString(17, 36))) {
                    builder.recordingMonth = bundle.getInt(Integer.toString(17, 36));
                }
                if (bundle.containsKey(Integer.toString(18, 36))) {
                    builder.recordingDay = bundle.getInt(Integer.toString(18, 36));
                }
                if (bundle.containsKey(Integer.toString(19, 36))) {
                    builder.releaseYear = bundle.getInt(Integer.toString(19, 36));
                }
                if (bundle.containsKey(Integer.toString(20, 36))) {
                    builder.releaseMonth = bundle.getInt(Integer.toString(20, 36));
                }
                if (bundle.containsKey(Integer.toString(21, 36))) {
                    builder.releaseDay = bundle.getInt(Integer.toString(21, 36));
                }
                if (bundle.containsKey(Integer.toString(25, 36))) {
                    builder.discNumber = bundle.getInt(Integer.toString(25, 36));
                }
                if (bundle.containsKey(Integer.toString(26, 36))) {
                    builder.totalDiscCount = bundle.getInt(Integer.toString(26, 36));
                }
                return new MediaDetails(builder);
            // Rebuilds a timeline period; a missing key 0 or 2 gives 0, while a missing key 1
            // gives -9223372036854775807L, so an absent value stays distinguishable from a stored
            // 0.
            case 27:
                int i2 = bundle.getInt(Integer.toString(0, 36), 0);
                long j = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                long j2 = bundle.getLong(Integer.toString(2, 36), 0L);
                boolean z = bundle.getBoolean(Integer.toString(3, 36));
                Bundle bundle4 = bundle.getBundle(Integer.toString(4, 36));
                // A missing key 4 yields AdSchedule.NONE rather than null, so the period always
                // receives a schedule.
                AdSchedule schedule = bundle4 != null ? (AdSchedule) AdSchedule.CREATOR.fromBundle(bundle4) : AdSchedule.NONE;
                MediaTimeline.Period builder2 = new MediaTimeline.Period();
                AdSchedule adSchedule = schedule;
                // The first two arguments are passed as null; only the values read above are
                // restored.
                builder2.set(null, null, i2, j, j2, adSchedule, z);
                return builder2;
            // Rebuilds a TrackCollection; an absent entry list becomes the empty fixed list, and
            // key 1 falls back to an empty string instead of null, so the constructor never
            // receives null from either.
            case 28:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                FixedCollection entries;
                if (parcelableArrayList == null) {
                    FixedList.Iter emptyIter = FixedList.EMPTY_ITER;
                    entries = ArrayFixedList.EMPTY;
                } else {
                    entries = BundleLists.fromBundleList(MediaEntry.CREATOR, parcelableArrayList);
                }
                String string = bundle.getString(Integer.toString(1, 36), "");
                // Passing a zero-length MediaEntry array makes toArray allocate a correctly sized
                // array of that type.
                return new TrackCollection(string, (MediaEntry[]) entries.toArray(new MediaEntry[0]));
            // Any other variant decodes a FrameSize: the three ints default to 0 and the float to
            // 1.0f, so an empty bundle gives FrameSize(0, 0, 0, 1.0f).
            default:
                int i3 = bundle.getInt(Integer.toString(0, 36), 0);
                int i4 = bundle.getInt(Integer.toString(1, 36), 0);
                int i5 = bundle.getInt(Integer.toString(2, 36), 0);
                float f = bundle.getFloat(Integer.toString(3, 36), 1.0f);
                return new FrameSize(i3, i4, i5, f);
        }
    }

    /**
     * Returns true when the second, third and fourth arguments match one of two fixed triples and
     * either the fifth argument matches that triple's required last value or the first argument
     * equals 2, in which case the fifth is not checked.
     */
    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return (i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)) || (i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2));
    }

    /**
     * Variant 18 sets a static flag to true when z is true; the other variants do their work only
     * when z is true and CrashReporter does not already report the matching feature class as
     * tracked.
     */
    @Override
    public void f(boolean z) {
        switch (this.variant) {
            case 18:
                if (z) {
                    com.facebook.c.n = true;
                    return;
                }
                com.facebook.c sdk = com.facebook.c.a;
                return;
            // Queues a StartupRunnable on the executor returned by com.facebook.c.c(); an
            // Exception from that submission is caught by the inner handler and ends the call,
            // while any other Throwable reaches the outer handler and is recorded against
            // StartupFeature.
            case 19:
                if (z) {
                    StartupFeature startupFeature = StartupFeature.INSTANCE;
                    if (!CrashReporter.isTracked(StartupFeature.class)) {
                        try {
                            try {
                                com.facebook.c.c().execute(new StartupRunnable(0));
                                return;
                            } catch (Exception e) {
                                com.facebook.internal.e0_2 utility = com.facebook.internal.e0_2.a;
                                com.facebook.c sdk2 = com.facebook.c.a;
                                return;
                            }
                        } catch (Throwable th) {
                            CrashReporter.trackException(StartupFeature.class, th);
                            return;
                        }
                    }
                    return;
                }
                return;
            // Hands a new h_2(2) to e0_2.I, recording any Throwable against DeferredFeature
            // instead of letting it escape.
            case 20:
                if (z) {
                    DeferredFeature deferredFeature = DeferredFeature.INSTANCE;
                    if (!CrashReporter.isTracked(DeferredFeature.class)) {
                        try {
                            com.facebook.internal.e0_2.I(new com.facebook.appevents.h_2(2));
                            return;
                        } catch (Throwable th2) {
                            CrashReporter.trackException(DeferredFeature.class, th2);
                            return;
                        }
                    }
                    return;
                }
                return;
            // Loads a name set from settings, then enables FeatureSetHolder only when that set is
            // non-empty.
            default:
                if (z) {
                    FeatureSetHolder holder = FeatureSetHolder.INSTANCE;
                    if (!CrashReporter.isTracked(FeatureSetHolder.class)) {
                        try {
                            FeatureSetHolder instance = FeatureSetHolder.INSTANCE;
                            instance.getClass();
                            // A second, instance-level tracking check guards the settings load, so
                            // a failure there is recorded against the instance and the enabling
                            // step below still runs with whatever names were held before.
                            if (!CrashReporter.isTracked(instance)) {
                                try {
                                    com.facebook.internal.o_2 settings = com.facebook.internal.p_2.k(com.facebook.c.b(), false);
                                    if (settings != null) {
                                        HashSet<String> names = com.facebook.internal.e0_2.f(settings.q);
                                        // Names are replaced only when both settings and the
                                        // parsed set are non-null, so a failed or empty load keeps
                                        // any earlier set.
                                        if (names != null) {
                                            FeatureSetHolder.names = names;
                                        }
                                    }
                                } catch (Throwable th3) {
                                    CrashReporter.trackException(instance, th3);
                                }
                            }
                            HashSet hashSet = FeatureSetHolder.names;
                            // enabled is only ever set to true here, never reset, so a later call
                            // with an empty set leaves an earlier true in place.
                            if (hashSet != null && !hashSet.isEmpty()) {
                                FeatureSetHolder.enabled = true;
                                return;
                            }
                            return;
                        } catch (Throwable th4) {
                            CrashReporter.trackException(FeatureSetHolder.class, th4);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Variant 6 expects a RendererEvents.Listener, while variant 23 and the default expect a
     * PlayerApi.Listener; passing the wrong listener type for the variant throws
     * ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.variant) {
            case 6:
                ((RendererEvents.Listener) obj).onRenderedFirstFrame();
                return;
            case 23:
                ((PlayerApi.Listener) obj).onUpdate();
                return;
            default:
                PlayerApi.Listener listener = (PlayerApi.Listener) obj;
                listener.onRenderedFirstFrame();
                return;
        }
    }

    /**
     * Variant 0 ignores the container and returns the value held by ExecutorsRegistrar.c_3 as a
     * ScheduledExecutorService; every other variant delegates to FirebaseSessionsRegistrar.e with
     * the container.
     */
    @Override
    public Object create(DependencyContainer container) {
        switch (this.variant) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.c_3.get();
            default:
                return FirebaseSessionsRegistrar.e(container);
        }
    }

    /**
     * Completes ConsentState.LOG with the error's text, or with null when the inspector closed
     * without an error; the second argument is always null.
     */
    @Override
    public void onAdInspectorClosed(AdInspectorError adInspectorError) {
        String str;
        if (adInspectorError != null) {
            PendingResult pendingResult = ConsentState.LOG;
            str = adInspectorError.toString();
        } else {
            str = null;
        }
        ConsentState.LOG.complete(str, null);
    }
}
