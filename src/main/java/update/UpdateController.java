/*
 * Singleton that turns remote-config values into a LatestVersionInfo and answers whether an update
 * should be offered and whether the installed build may skip it. The context, cache and appInfo
 * fields must be assigned before any check; isReadyToCheck guards hasNewVersion and
 * isVersionSkippable, and both also need latestVersionInfo, which only loadLatestVersionInfo
 * fills. After loading, the title image of a newer version is downloaded in the background into a
 * cache file named by UpdateCache, so the update dialog can later find it on disk under the same
 * name.
 */
package update;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.analytics.Logger2;
import app.analytics.PreferenceStore;
import app.callback.ActivityLaunchTaskB;
import app.foreground.LocaleUtils;
import app.foreground.StringUtils;
import app.remoteconfig.ConfigArray;
import app.remoteconfig.ConfigKey;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfig;

import com.welvelix.common.appupdate.model.LatestVersionInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import updateinfo.UpdateConfig;

public final class UpdateController {
    public UpdateCache cache;
    public LatestVersionInfo latestVersionInfo;
    public UpdateConfig appInfo;
    public Context context;
    public static final Logger2 logger = new Logger2("UpdateController");
    /**
     * Second name for the same logger object, not a separate logger.
     */
    public static final Logger2 LOG = logger;
    /**
     * Volatile so that the unsynchronized read in getInstance sees a fully constructed controller.
     */
    public static volatile UpdateController instance;
    public final PreferenceStore preferenceStore = new PreferenceStore("UpdateController");

    /**
     * Get Config String Array.
     *
     * @param configObject config obj
     * @param key          need to read key value
     * @return array of strings, or null if the key is missing
     */
    public static String[] getConfigStringArray(ConfigObject configObject, String key) {
        // A missing key gives null rather than an empty array, which lets loadLatestVersionInfo
        // tell an absent key apart and fall back to a less specific one.
        ConfigArray configArray = configObject.getArray(key);
        if (configArray == null) {
            return null;
        }
        String[] strings = new String[configArray.array.length()];
        for (int i = 0; i < configArray.array.length(); ++i) {
            final String json_string = configArray.array.optString(i);
            // Each array element is the text itself. optString never returns null, so the array
            // never holds null entries.
            strings[i] = json_string;
        }

        return strings;
    }

    /**
     * Double-checked locking: the outer check keeps later calls lock-free, and the inner check
     * stops two threads that both saw null from each creating an instance.
     */
    public static UpdateController getInstance() {
        if (instance == null) {
            synchronized (UpdateController.class) {
                if (instance == null) {
                    instance = new UpdateController();
                }
            }
        }

        return instance;
    }

    /**
     * Has new update version.
     *
     * @return true: has new update version , false: has no new .
     */
    public final boolean hasNewVersion() {
        if (!isReadyToCheck()) {
            return false;
        }
        long currentVersionCode = appInfo.versionCode;
        // The remote code must be strictly greater: with the installed build at 120, a remote 120
        // returns false here while 121 goes on to the OS check.
        if (latestVersionInfo.versionCode <= currentVersionCode) {
            logger.debug("No new version, latest version code: "
                    + latestVersionInfo.versionCode
                    + ", current version code:" + currentVersionCode);
            return false;
        }
        int osVersion = Build.VERSION.SDK_INT;
        // Example: a remote minimum of 26 on a device with SDK_INT 24 hides the update even though
        // it is newer.
        if (osVersion < latestVersionInfo.minAndroidVersionCode) {
            logger.debug("Current support min android version code is "
                    + latestVersionInfo.minAndroidVersionCode + ", current is "
                    + osVersion + ", skip showing update.");
            return false;
        }

        return true;
    }

    /** An update is known (the update dialog's button checks it again). */
    public final boolean isUpdateAvailable() {
        return hasNewVersion();
    }

    /** The remote config lets the update dialog pop up by itself on the main screen. */
    public final boolean canShowUpdateDialog() {
        // Null-safe, so it is false until a config has been loaded.
        return latestVersionInfo != null && latestVersionInfo.autoPopupEnabled;
    }

    /**
     * Version can be skipped.
     *
     * @return true: have permission skip , false: can not skip.
     */
    public final boolean isVersionSkippable() {
        logger.debug("isVersionSkippable");
        if (!isReadyToCheck()) {
            return false;
        }

        // Zero or less, which is the default when MinSkippableVersionCode is absent, turns
        // skipping off entirely.
        if (latestVersionInfo.minSkippableVersionCode <= 0L) {
            return false;
        }

        int versionCode = appInfo.versionCode;
        logger.debug("versionCode: " + versionCode + ", minSkippableVersionCode: "
                + latestVersionInfo.minSkippableVersionCode);
        // Builds at or above the minimum may skip: with a minimum of 100, versions 100 and 120 can
        // skip, 99 cannot.
        return versionCode >= latestVersionInfo.minSkippableVersionCode;
    }

    /**
     * load Latest Version Info.
     */
    public final void loadLatestVersionInfo() {
        LatestVersionInfo info;
        // Only logs; the lookup below still runs, and a null result leaves any earlier
        // latestVersionInfo in place.
        if (!RemoteConfig.getInstance().ready) {
            logger.error("Failed to getLatestVersion. Remote Config is not ready.", null);
        }
        ConfigObject configObject = RemoteConfig.getInstance()
                .getConfig(new ConfigKey(appInfo.configKey), null);
        logger.debug("Remote config update data: " + configObject
                + ", key:" + appInfo.configKey);
        if (configObject == null) {
            logger.debug("No app update from remote config");
        } else {
            info = new LatestVersionInfo();
            info.autoPopupEnabled
                    = configObject.getBoolean("AutoPopupEnabled");
            info.autoUpdateEnabled = configObject.getBoolean("AutoUpdateEnabled");
            info.versionCode = configObject.getLong("LatestVersionCode", 0L);
            info.versionName = configObject.getString("LatestVersionName", null);
            info.minAndroidVersionCode = configObject.getLong("MinAndroidVersionCode", 0L);
            info.backKeyExitEnabled = configObject.getBoolean("BackKeyExitEnabled");
            // Localized keys go from most to least specific: for en_US it tries Description_en_US,
            // then Description_en, then plain Description; the title lookup below follows the same
            // order.
            Locale locale = LocaleUtils.getLocale();
            if (locale != null) {
                String key = "Description_" + locale.getLanguage().toLowerCase() + "_"
                        + locale.getCountry().toUpperCase();
                info.changelogs = getConfigStringArray(configObject, key);
                if (info.changelogs == null) {
                    key = "Description_" + locale.getLanguage().toLowerCase();
                    info.changelogs = getConfigStringArray(configObject, key);
                }
            }

            if (info.changelogs == null) {
                info.changelogs = getConfigStringArray(configObject, "Description");
            }

            // Entries from getConfigStringArray are never null, so trim cannot throw here.
            if (info.changelogs != null && info.changelogs.length > 0) {
                for (int i = 0; i < info.changelogs.length; i++) {
                    info.changelogs[i] = info.changelogs[i].trim();
                }
            }
            String mode = configObject.getString("UpdateMode", null);
            // Mode mapping, case ignored: "OpenUrl" gives 1, "InAppUpdate" gives 2, and anything
            // else, including a missing value, falls back to 1.
            if ("OpenUrl".equalsIgnoreCase(mode)) {
                info.updateMode = 1;
            } else if ("InAppUpdate".equalsIgnoreCase(mode)) {
                info.updateMode = 2;
            } else {
                info.updateMode = 1;
            }
            info.openUrl = configObject.getString("OpenUrl", null);
            info.minSkippableVersionCode = configObject.getInt("MinSkippableVersionCode", 0);
            info.forceUpdateEnabled = configObject.getBoolean("ForceUpdateEnabled");
            info.imageUrl = configObject.getString("ImageUrl", null);
            // FrequencyMode is "Daily" when the key is absent.
            info.frequencyMode = configObject.getString("FrequencyMode", "Daily");
            info.inAppUpdateForegroundEnabled = configObject.getBoolean("InAppUpdateForegroundEnabled");
            if (locale != null) {
                final String key = "Title_" + locale.getLanguage().toLowerCase() + "_"
                        + locale.getCountry().toUpperCase();
                info.title = configObject.getString(key, null);
                if (info.title == null) {
                    final String key2 = "Title_" + locale.getLanguage().toLowerCase();
                    info.title = configObject.getString(key2, null);
                }
            }
            if (info.title == null) {
                info.title = configObject.getString("Title", null);
            }
            // The info is published only after every field is filled, and only when a config was
            // found.
            latestVersionInfo = info;
            logger.debug("Latest version info: " + latestVersionInfo);
        }
        logger.debug("preloadTitleImage");
        // Runs even when no config was found, so an earlier loaded info is checked again; the
        // image is preloaded only when an update would actually be offered.
        if (!hasNewVersion()) {
            logger.debug("Has no new version, skip preloadTitleImage");
            return;
        }
        if (TextUtils.isEmpty(latestVersionInfo.imageUrl)) {
            logger.debug("LatestVersionInfo.imageUrl is null");
            return;
        }
        String imageUrl = latestVersionInfo.imageUrl;
        logger.debug("preloadImage, url:" + imageUrl);
        // The file name is derived from the url, so the dialog computes the same path for the same
        // url and finds the preloaded file.
        File imageFile = new File(cache.getCachePath(imageUrl));
        // Download the image into the cache in the background if it is not there yet
        if (!imageFile.exists()) {
            new Thread(new ActivityLaunchTaskB(12, imageUrl, imageFile)).start();
        }
    }

    /**
     * Get update status for ready to check.
     *
     * @return true: update status is ready , false: update status is error .
     */
    public final boolean isReadyToCheck() {
        // These three fields come from outside the class; if any is missing it logs an error and
        // returns false instead of throwing.
        if (context == null || cache == null
                || appInfo == null) {
            logger.error("Not init, return false for checkUpdate", null);
            return false;
        }

        if (latestVersionInfo == null) {
            logger.debug("LatestVersionInfo is null, " +
                    "please make sure set latest version info on remote config");
            return false;
        }

        return true;
    }

    /**
     * Inner class so it can use the outer controller's context.
     */
    public final class UpdateCache {

        /**
         * Returns the path of the cache file for the given url.
         *
         * @param url image url
         */
        public final String getCachePath(String url) {
            String cacheFileName = null;
            try {
                // A SHA-1 hash gives a fixed-length name without path separators, and equal urls
                // always map to the same file.
                cacheFileName = StringUtils.sha1(url);
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                // Fall back to the url with characters invalid in file names removed
                cacheFileName = url == null ? null : url.replaceAll("[\\\\/:*\n?\"<>|]", "");
            }
            return context.getExternalCacheDir() + "/" + cacheFileName;
        }

    }
}
