/*
 * Process-wide holder of the Application and one AppConfig. The config is exposed under five field
 * names that all refer to the same object. The start-up delegates are kept in a private list.
 * onMainProcessCreate fills that list, and the delegates field exposes it read-only to the code
 * that runs each delegate.
 */
package ora.lib.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.ads2.PromotionSourceInitializer;
import app.ads2.RemoteConfigListener;
import app.ads2.TrackingInitializer;
import appdelegate.ApplicationDelegate;

import app.analytics.Logger2;
import app.config.AppConfig;

/**
 * Process-wide holder of the application and the AppConfig it was started with, created once by
 * MainApplication.attachBaseContext. Its config, appInfo, appConfig, delegateConfig and
 * buildInfo are all that one AppConfig.
 */
public final class ApplicationDelegateManager {
    /**
     * Volatile so that a value published on one thread is seen by other threads that read it.
     */
    public static volatile ApplicationDelegateManager instance;
    public static Logger2 logger = new Logger2("ApplicationDelegateManager");

    public final Application context;
    public final AppConfig config;
    public final AppConfig appInfo;
    public final AppConfig appConfig;
    public final AppConfig delegateConfig;
    public final AppConfig buildInfo;
    /** The application again, under the name the remote-config start reads. */
    public final Application application;
    private final ArrayList<ListenerDelegate> delegateList = new ArrayList<>();
    /**
     * The start-up delegates, filled by onMainProcessCreate: each is run as an ApplicationDelegate
     * when the main process starts and as a RemoteConfigListener once remote config is ready.
     */
    public final ArrayList<? extends ApplicationDelegate> delegates = delegateList;

    public ApplicationDelegateManager(Application context, AppConfig config) {
        this.context = context;
        this.config = config;
        this.appInfo = config;
        this.appConfig = config;
        this.delegateConfig = config;
        this.buildInfo = config;
        this.application = context;
        // Also published to ApplicationHolder, so code that cannot reach this manager can still
        // get the Application.
        app.compat.ApplicationHolder.application = context;
    }

    /**
     * Registers the app's start-up listeners (tracking, ads, promotion source) as delegates; the
     * main process calls it once, before running each delegate's onCreate.
     */
    public void onMainProcessCreate() {
        // A repeated call returns early, so the three listeners are never added twice.
        if (!delegateList.isEmpty()) {
            return;
        }
        // Delegates are kept in this order: tracking, then ads, then promotion source; code that
        // iterates the list in order runs them in that order.
        delegateList.add(new ListenerDelegate(new TrackingInitializer()));
        delegateList.add(new ListenerDelegate(new ads.AdsManager(context)));
        delegateList.add(new ListenerDelegate(new PromotionSourceInitializer()));
    }

    /**
     * One start-up listener as a delegate: onCreate initialises its SDK at once and posts its
     * delayed init to the main thread; the remote-config events are handed on as they are.
     */
    public static final class ListenerDelegate implements ApplicationDelegate, RemoteConfigListener {
        public final RemoteConfigListener listener;

        public ListenerDelegate(RemoteConfigListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCreate(final Application application) {
            // The SDK start runs synchronously on the calling thread.
            listener.onInitSdk(application);
            // The delayed init is posted to the main looper, so it runs only after the main
            // thread's current work finishes; when onCreate is called from Application.onCreate,
            // that means after Application.onCreate has returned.
            new Handler(Looper.getMainLooper()).post(() -> listener.onDelayedInit(application));
        }

        @Override
        public void onAppCreate(Application app) {
            // The remaining callbacks forward one to one to the wrapped listener.
            listener.onAppCreate(app);
        }

        @Override
        public void onAgreedPrivacy() {
            listener.onAgreedPrivacy();
        }

        @Override
        public void onInitSdk(Application app) {
            listener.onInitSdk(app);
        }

        @Override
        public void onDelayedInit(Application app) {
            listener.onDelayedInit(app);
        }
    }
}
