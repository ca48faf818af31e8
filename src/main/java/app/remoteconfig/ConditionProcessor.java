/*
 * Decides which entry of a remote config JSON array applies to the current install and device.
 * getConditionKey finds the name under which a key's condition array is stored.
 * getConditionalValue walks that array and checks each entry's Condition object against the
 * ConfigSnapshot, the app and OS versions, locale, screen, ROM, clock and install source, then
 * maps the first entry that fully matches. compareVersion, inRange and matchesString are the three
 * comparison forms the condition types share. The cache and placeholders fields are assigned from
 * outside after construction, and cache must be set before either lookup runs.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import app.analytics.AppContext;
import app.analytics.CrashReporter;
import app.analytics.Logger2;
import app.foreground.LocaleUtils;
import app.foreground.SystemUtils;
import jallatro.BrandRom;
import jallatro.ManufacturerRom;
import jallatro.ProbedRom;
import jallatro.PropertyRom;
import jallatro.RomVersionHolder;
import jallatro.SmartisanRom;
import jallatro.VendorRom;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConditionProcessor {
    public final Logger2 logger = new Logger2("RemoteConfigConditionProcessor");
    /**
     * Source of condition arrays. The constructor does not set it, and both lookups dereference
     * it.
     */
    public ConfigStore cache;
    public final ConfigSnapshot config;
    /**
     * Optional map from literal placeholder tokens to replacement text, applied only to condition
     * values containing "${". Null or empty turns substitution off.
     */
    public Map<String, String> placeholders;
    /**
     * Stays 0 when SystemUtils returns no version info, so VersionCode conditions then compare
     * against 0.
     */
    public int appVersionCode;
    public final boolean installedFromPlayStore;

    public ConditionProcessor(ConfigSnapshot snapshot) {
        this.config = snapshot;
        Context context = AppContext.context;
        SystemUtils.VersionInfo info = SystemUtils.getVersionInfo(context, context.getPackageName());
        if (info != null) {
            this.appVersionCode = info.versionCode;
        }
        Context context2 = AppContext.context;
        boolean result;
        // True only when the installer package name equals com.android.vending, ignoring case. A
        // null installer name gives false, and any exception is logged, reported and also gives
        // false.
        try {
            result = "com.android.vending"
                    .equalsIgnoreCase(context2.getPackageManager().getInstallerPackageName(context2.getPackageName()));
        } catch (Exception ex) {
            SystemUtils.log.error(null, ex);
            CrashReporter.getInstance().report(ex);
            result = false;
        }
        this.installedFromPlayStore = result;
    }

    /**
     * Compares an integer (app version, OS level or screen height) with a condition expression. A
     * plain integer means equality, so "26" with target 26 gives true. Otherwise group 1 of the
     * matcher is read as an operator and group 2 as a number; for ">=" and 21, target 23 gives
     * true because 23 is not below 21. Unknown operators, a non-matching expression and any
     * exception give false, and exceptions are also logged and reported.
     */
    public final boolean compareVersion(int targetVersion, String expression) {
        boolean result = true;
        try {
            try {
                int expectedVersion2 = Integer.parseInt(expression);
                return expectedVersion2 != targetVersion ? false : result;
            } catch (NumberFormatException parseException) {
                // Not a plain number: expect an operator followed by a version number
                Matcher m = Pattern.compile("").matcher(expression);
                if (m.matches()) {
                    String symbol = m.group(1);
                    String versionNumber = m.group(2);
                    if (symbol != null && versionNumber != null && !TextUtils.isEmpty(symbol) && !TextUtils.isEmpty(versionNumber)) {
                        int expectedVersion = Integer.parseInt(versionNumber);
                        // Each case returns false exactly when its relation fails. result is never
                        // changed, so every other outcome returns true.
                        switch (symbol) {
                            case "<=":
                                return targetVersion > expectedVersion ? false : result;
                            case ">=":
                                return targetVersion < expectedVersion ? false : result;
                            case "<":
                                return targetVersion >= expectedVersion ? false : result;
                            case ">":
                                return targetVersion <= expectedVersion ? false : result;
                            case "=":
                                return targetVersion != expectedVersion ? false : result;
                            case "!=":
                                return targetVersion == expectedVersion ? false : result;
                            default:
                                return false;
                        }
                    }
                }
                return false;
            }
        } catch (Exception e) {
            this.logger.error(null, e);
            CrashReporter.getInstance().report(e);
            return false;
        }
    }

    /**
     * Tests a value against an inclusive range written as "[low,high]", with spaces allowed around
     * both bounds: 13 in "[8, 20]" gives true and 21 gives false. A range with low above high
     * never matches. Without both brackets the result is false with no log. A body that does not
     * split into exactly two parts is logged. A non-integer bound throws, and the exception is
     * logged, reported and gives false.
     */
    public final boolean inRange(int targetValue, String expression) {
        Logger2 logger2 = this.logger;
        boolean z = false;
        try {
            if (expression.startsWith("[") && expression.endsWith("]")) {
                String range = expression.substring(1, expression.length() - 1);
                String[] ranges = range.trim().split(",");
                if (ranges.length != 2) {
                    logger2.error("Cannot get range from ".concat(range), null);
                    return false;
                }
                int lowerBoundary = Integer.parseInt(ranges[0].trim());
                int upperBoundary = Integer.parseInt(ranges[1].trim());
                if (targetValue >= lowerBoundary && targetValue <= upperBoundary) {
                    z = true;
                }
            }
            return z;
        } catch (Exception e) {
            logger2.error(null, e);
            CrashReporter.getInstance().report(e);
            return false;
        }
    }

    /**
     * The first argument is the configured condition value and the second is the actual value. A
     * leading slash makes it a regex that must match the whole actual value. A leading "!="
     * negates a case-insensitive comparison. Anything else is a case-insensitive equality, so "us"
     * matches region "US" and "!=US" does not. A bad regex is logged, reported and gives false.
     */
    public final boolean matchesString(String targetString, String expression) {
        Logger2 logger2 = this.logger;
        try {
            // A value wrapped in slashes is treated as a regular expression
            if (targetString.startsWith("/")) {
                Pattern pattern;
                if (targetString.endsWith("/")) {
                    // The slashes are stripped and the pattern stays case-sensitive.
                    pattern = Pattern.compile(targetString.substring(1, targetString.length() - 1));
                } else {
                    if (!targetString.endsWith("")) {
                        logger2.error("Invalid regex string", null);
                        return false;
                    }
                    // Drops the leading slash and the last two characters, then applies flag 2,
                    // which is Pattern.CASE_INSENSITIVE.
                    pattern = Pattern.compile(targetString.substring(1, targetString.length() - 2), 2);
                }
                return pattern.matcher(expression).matches();
            }
            if (targetString.startsWith("!=")) {
                return !targetString.substring(2).equalsIgnoreCase(expression);
            }
            return targetString.equalsIgnoreCase(expression);
        } catch (Exception e) {
            logger2.error(null, e);
            CrashReporter.getInstance().report(e);
            return false;
        }
    }

    /**
     * Returns the stored name of a key's condition array, or null when com_ConditionEnabled is off
     * or no name exists. A key with a keyName maps only to keyName plus "_Condition", checked in
     * cache. Any other key goes to KeyResolver with allowTestKey true, which stops after the full
     * segment path. For prefix app and segments [Ads, Banner], only app_Ads_Banner_Condition and,
     * in test mode, its test_ form are tried.
     */
    public final String getConditionKey(ConfigKey key) {
        if (!RemoteConfig.getInstance().getFlag("com_ConditionEnabled")) {
            return null;
        }
        if (!TextUtils.isEmpty(key.keyName)) {
            String finalKeyName = new StringBuilder().append(key.keyName).append("_Condition").toString();
            if (this.cache.hasKey(finalKeyName)) {
                return finalKeyName;
            }
            return null;
        }
        // A copy is built so that replacing the postfix leaves the caller's key untouched.
        ConfigKey conditionPostfixKey = new ConfigKey();
        conditionPostfixKey.keyName = key.keyName;
        conditionPostfixKey.prefix = key.prefix;
        conditionPostfixKey.segments = key.segments;
        conditionPostfixKey.postfix = new String[]{"Condition"};
        androidx.core.app.c checker = new androidx.core.app.c(this, 13);
        boolean testMode = ExperimentGate.isTestEnabled(AppContext.context);
        return KeyResolver.resolveKey(conditionPostfixKey, checker, true, testMode);
    }

    /**
     * Returns the mapped first array entry whose Condition object passes as a whole, which needs
     * every condition in it to be valid. An entry with an empty Condition object always passes,
     * and one with no Condition object never does. Returns null when no entry passes, and logs an
     * error first when the array is missing or empty. The cast to T is unchecked.
     */
    public final <T> T getConditionalValue(String key, ConditionMapper<T> convertor) {
        this.logger.debug("Get value from key: " + key);
        JSONArray configJson = this.cache.getArray(key);
        if (configJson != null && configJson.length() > 0) {
            nextItem:
            for (int i = 0; i < configJson.length(); i++) {
                JSONObject json = configJson.optJSONObject(i);
                JSONObject condition = json.optJSONObject("Condition");
                if (condition != null) {
                    Iterator<String> keys = condition.keys();
                    while (keys.hasNext()) {
                        String conditionKey = keys.next();
                        String value = condition.optString(conditionKey);
                        if (!TextUtils.isEmpty(value)) {
                            String trimmedValue = value.trim();
                            // Each placeholder key found literally in the value is replaced. With
                            // the mapping "${min}" to "120", ">=${min}" becomes ">=120" before the
                            // comparison.
                            if (this.placeholders != null && this.placeholders.size() > 0 && trimmedValue.contains("${")) {
                                if (this.placeholders != null) {
                                    for (String placeholder : this.placeholders.keySet()) {
                                        if (trimmedValue.contains(placeholder)) {
                                            String phValue = this.placeholders.get(placeholder);
                                            if (phValue != null) {
                                                trimmedValue = trimmedValue.replace(placeholder, phValue);
                                            }
                                        }
                                    }
                                }
                            }
                            boolean valid;
                            // Condition names not listed fall to default, which makes the whole
                            // entry fail.
                            switch (conditionKey) {
                                case "FreshInstallVersionCode":
                                    valid = compareVersion(this.config.freshInstallVersionCode, trimmedValue);
                                    break;
                                case "VersionCode":
                                    valid = compareVersion(this.appVersionCode, trimmedValue);
                                    break;
                                case "Region":
                                    valid = matchesString(trimmedValue, this.config.region);
                                    break;
                                case "Manufacturer":
                                    valid = matchesString(trimmedValue, Build.MANUFACTURER);
                                    break;
                                case "RomVersionName": {
                                    RomVersionHolder.DefaultRomVersion provider;
                                    // Lazily pick the ROM provider matching the current device
                                    synchronized (RomVersionHolder.class) {
                                        if (RomVersionHolder.provider == null) {
                                            if (!TextUtils.isEmpty(SystemUtils.getSystemProperty(""))) {
                                                if (PropertyRom.instance == null) {
                                                    synchronized (PropertyRom.class) {
                                                        if (PropertyRom.instance == null) {
                                                            PropertyRom.instance = new PropertyRom();
                                                        }
                                                    }
                                                }
                                                RomVersionHolder.provider = PropertyRom.instance;
                                            } else if (ProbedRom.isCurrent()) {
                                                if (ProbedRom.instance == null) {
                                                    synchronized (ProbedRom.class) {
                                                        if (ProbedRom.instance == null) {
                                                            ProbedRom.instance = new ProbedRom();
                                                        }
                                                    }
                                                }
                                                RomVersionHolder.provider = ProbedRom.instance;
                                            } else {
                                                String manufacturer = SystemUtils.getSystemProperty("ro.product.manufacturer");
                                                if (manufacturer != null && manufacturer.equalsIgnoreCase("")) {
                                                    if (ManufacturerRom.instance == null) {
                                                        synchronized (ManufacturerRom.class) {
                                                            if (ManufacturerRom.instance == null) {
                                                                ManufacturerRom.instance = new ManufacturerRom();
                                                            }
                                                        }
                                                    }
                                                    RomVersionHolder.provider = ManufacturerRom.instance;
                                                } else if (!TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.smartisan.version"))) {
                                                    RomVersionHolder.provider = SmartisanRom.getInstance();
                                                } else if (VendorRom.isCurrent()) {
                                                    RomVersionHolder.provider = VendorRom.getInstance();
                                                } else if (BrandRom.isCurrent()) {
                                                    RomVersionHolder.provider = BrandRom.getInstance();
                                                } else {
                                                    RomVersionHolder.provider = new jallatro.GenericRom();
                                                }
                                            }
                                        }
                                        provider = RomVersionHolder.provider;
                                    }
                                    valid = matchesString(trimmedValue, provider.getRomVersion());
                                    break;
                                }
                                case "Language":
                                    valid = matchesString(trimmedValue, LocaleUtils.getLocale().getLanguage());
                                    break;
                                case "OSVersionCode":
                                    valid = compareVersion(Build.VERSION.SDK_INT, trimmedValue);
                                    break;
                                case "HourOfDay":
                                    // Field 11 is Calendar.HOUR_OF_DAY (0 to 23, local time), so
                                    // "[9,17]" matches from 09:00 through 17:59.
                                    valid = inRange(Calendar.getInstance().get(11), trimmedValue);
                                    break;
                                case "InstallSource": {
                                    Context context = AppContext.context;
                                    String installSource = "unknown";
                                    // Mode 0 is MODE_PRIVATE. Without a stored install_source, the
                                    // value compared is "unknown".
                                    SharedPreferences sharedPreferences = context.getSharedPreferences("app_remote_config", 0);
                                    if (sharedPreferences != null) {
                                        installSource = sharedPreferences.getString("install_source", "unknown");
                                    }
                                    valid = matchesString(trimmedValue, installSource);
                                    break;
                                }
                                case "RandomNumber":
                                    valid = inRange(this.config.randomNumber, trimmedValue);
                                    break;
                                case "BuildChannel":
                                    valid = matchesString(trimmedValue, this.config.buildChannel);
                                    break;
                                case "IntervalSinceFreshInstall":
                                case "InIntervalSinceFreshInstall":
                                case "OutIntervalSinceFreshInstall": {
                                    // With no recorded fresh-install time (zero or negative), all
                                    // three interval conditions fail.
                                    if (this.config.freshInstallTime <= 0L) {
                                        valid = false;
                                        break;
                                    }
                                    long targetInterval = ValueResolver.parseTimeMillis(trimmedValue);
                                    if (targetInterval < 0L) {
                                        this.logger.debug("Target IntervalSinceFreshInstall is in wrong format");
                                        valid = false;
                                        break;
                                    }
                                    long actualInterval = System.currentTimeMillis() - this.config.freshInstallTime;
                                    // Only InIntervalSinceFreshInstall needs the elapsed time to
                                    // be below the target; the other two names need it to have
                                    // reached the target. With a target of 86,400,000 ms and an
                                    // install two hours ago, In is true and Out is false.
                                    valid = conditionKey.equals("InIntervalSinceFreshInstall")
                                            ? actualInterval < targetInterval
                                            : actualInterval >= targetInterval;
                                    break;
                                }
                                case "FirstOpenChannel":
                                    valid = matchesString(trimmedValue, this.config.firstOpenChannel);
                                    break;
                                case "ScreenHeightInDp": {
                                    Point screenSize = SystemUtils.getScreenSize(AppContext.context);
                                    Context context = AppContext.context;
                                    // Pixel height divided by density and truncated: 2400 px at
                                    // density 2.75 gives 872 dp, which compareVersion then checks.
                                    int heightInDp = (int) (screenSize.y / context.getResources().getDisplayMetrics().density);
                                    valid = compareVersion(heightInDp, trimmedValue);
                                    break;
                                }
                                case "GPInstall": {
                                    // YES or true, ignoring case, asks for an install from
                                    // com.android.vending; any other value asks for the opposite.
                                    boolean expected = true;
                                    if (trimmedValue == null
                                            || !trimmedValue.equalsIgnoreCase("YES") && !trimmedValue.equalsIgnoreCase("true")) {
                                        expected = false;
                                    }
                                    valid = expected == this.installedFromPlayStore;
                                    break;
                                }
                                default:
                                    valid = false;
                                    break;
                            }
                            // A passing condition moves on to the next key. A failing or empty one
                            // falls through to the entry-level failure.
                            if (valid) {
                                continue;
                            }
                            this.logger.debug("Failed to hit condition. Key:" + conditionKey + ", value: " + trimmedValue);
                        }
                        this.logger.debug("HitCondition Fail: " + condition);
                        // Leaves this entry at its first failed or empty condition and moves on to
                        // the next array item.
                        continue nextItem;
                    }
                    this.logger.debug("HitCondition Pass: " + condition);
                    return (T) convertor.map(json);
                }
            }
            return null;
        }
        this.logger.error("Failed to get JSONArray from key. Key: " + key, null);
        return null;
    }

    /**
     * Turns the matched array entry into the caller's value, which getConditionalValue casts to T.
     */
    public interface ConditionMapper<T> {
        Object map(JSONObject object);
    }

    /**
     * getConditionKey probes condition names with hasKey, and getConditionalValue reads the arrays
     * with getArray.
     */
    public interface ConfigStore {
        boolean hasKey(String key);

        JSONArray getArray(String key);
    }
}
