/*
 * Turns raw configuration strings into booleans, times, strings and string arrays. Most paths
 * first treat null or the empty marker as missing. They then pass the text through resolveOptions,
 * which reduces "|"-separated options to one. It picks by weight with a fresh random number, or by
 * an inclusive range matched against fixedRandomNumber. parseStringArray applies a per-element
 * form of these rules through parseItem. The public fields are read on every call, so the owner
 * must set them before use.
 */
package app.remoteconfig;

import android.text.TextUtils;

import app.analytics.Logger2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public final class ValueResolver {

    /**
     * Stable per-user number tested against inclusive [start,end] ranges. resolveOptions treats a
     * negative value as not initialized and selects nothing.
     */
    public int fixedRandomNumber;
    /**
     * Raw values equal to this string count as missing, like null. When it is null, only a null
     * raw value is missing.
     */
    public String emptyMarker;
    /**
     * Substitutions for replacePlaceholders. Each key is searched for as a literal substring.
     */
    public Map<String, String> placeholders;

    public static final Logger2 log = new Logger2(Logger2.tagFor(""));

    // Weighted Item class to hold data and weight from config in the format: data1|data2{weight}
    public static final class WeightedItem {
        public final String data;
        /**
         * Relative chance for pickWeighted. parseItem uses -1 to mark an item that carries no
         * weight.
         */
        public final int weight;

        public WeightedItem(String data, int weight) {
            this.data = data;
            this.weight = weight;
        }
    }

    // Range Item class to hold data and range from config in the format: "data1[0,50]|data2[51,100]"
    public static final class RangeItem {
        public String value;
        /**
         * These bounds stay 0 for a segment written without brackets, so such a segment matches
         * only when fixedRandomNumber is 0.
         */
        public int start;
        public int end;
    }

    // Select one item by weight. Item format: data1|data2{weight} and data3
    public static String pickWeighted(ArrayList<WeightedItem> listWeighted) {

        // 1. Calculate total weight
        int totalWeight = 0;
        for (WeightedItem item : listWeighted) {
            totalWeight += item.weight;
        }
        log.debug("Total weight: " + totalWeight);
        // An empty list or zero total weight would make nextInt throw, so null is returned
        // instead.
        if (totalWeight <= 0) { // No item can be chosen
            return null;
        }

        // 2. Gen a random number to choose Data
        Random random = new Random();
        int randomNumber = random.nextInt(totalWeight); // [0, totalWeight)
        log.debug("randomNumber: " + randomNumber);

        // 3. Choose Data by random number
        String DataWithWeightChosen = null;
        int cumulativeWeight = 0;
        // Walks running totals until the roll falls below one. For example, weights 2 and 3 give a
        // total of 5, so rolls 0-1 pick the first item and rolls 2-4 pick the second. Zero-weight
        // items are never picked.
        for (WeightedItem item : listWeighted) {
            cumulativeWeight += item.weight;
            if (randomNumber < cumulativeWeight) {
                DataWithWeightChosen = item.data;
                log.debug("DataWithWeightChosen: " + DataWithWeightChosen);
                break;
            }
        }

        return DataWithWeightChosen;
    }

    // Parses a time string made of a number and a one-character unit suffix; returns -1 on failure.
    public static long parseTimeMillis(String TimeStr) {
        long ReturnTimeMs = -1;
        if (TimeStr == null) {
            log.error("TimeStr is null", null);
            return ReturnTimeMs;
        }
        // There must be at least one character before the one-character suffix. The suffix is cut
        // off and the rest must parse as a long, or else -1 is returned.
        if (TimeStr.length() < 2) {
            log.error("Wrong format. TimeStr: " + TimeStr, null);
            return ReturnTimeMs;
        }
        try {
            ReturnTimeMs = Long.parseLong(TimeStr.substring(0, TimeStr.length() - 1));
        } catch (NumberFormatException e) {
            return ReturnTimeMs;
        }

        if (TimeStr.endsWith("")) {
            return ReturnTimeMs;
        }

        if (TimeStr.endsWith("")) {
            ReturnTimeMs = ReturnTimeMs * 1000;
        } else if (TimeStr.endsWith("")) {
            ReturnTimeMs = ReturnTimeMs * 60 * 1000;
        } else if (TimeStr.endsWith("")) {
            ReturnTimeMs = ReturnTimeMs * 60 * 60 * 1000;
        } else if (TimeStr.endsWith("")) {
            ReturnTimeMs = ReturnTimeMs * 24 * 60 * 60 * 1000;
        } else {
            log.error("Unexpected timeStr:" + TimeStr, null);
            ReturnTimeMs = -1;
        }

        return ReturnTimeMs;
    }

    /**
     * Parse a boolean value, falling back to the default when missing or unrecognized.
     */
    public boolean parseBoolean(String rawValue, boolean defaultValue) {
        // Null or the empty marker gives the default. Otherwise the trimmed text is first reduced
        // to one option, e.g. "true|false" picks either value with equal weight.
        if (isEmptyValue(rawValue)) {
            return defaultValue;
        }
        String valueStr = resolveOptions(rawValue.trim());
        if ("YES".equalsIgnoreCase(valueStr) || "true".equalsIgnoreCase(valueStr)) {
            return true;
        }
        if ("".equalsIgnoreCase(valueStr) || "false".equalsIgnoreCase(valueStr)) {
            return false;
        }

        // A null from resolveOptions, such as a range with no hit, also ends here with the
        // default.
        String errStr = "Boolean string " + valueStr + ", return default value";
        log.error(errStr, null);
        return defaultValue;
    }

    public long parseTime(long defaultValue, String rawValue) {
        // The same empty check and option selection as in parseBoolean apply. Any negative result
        // from parseTimeMillis, including its -1 failure value, yields the default.
        if (isEmptyValue(rawValue)) {
            return defaultValue;
        }
        String timeStr = resolveOptions(rawValue.trim());
        long timeValue = parseTimeMillis(timeStr);
        if (timeValue < 0) {
            String errStr = "Time string is in wrong format: " + timeStr + ", return default value";
            log.error(errStr, null);
            return defaultValue;
        }
        return timeValue;
    }

    // Get String value with optional placeholder substitution and empty marker.
    public String replacePlaceholders(String rawString, String defaultVal) {

        if (isEmptyValue(rawString)) {
            return defaultVal;
        }

        // Replace ${KEY}
        String replaceString = null;
        // Substitution runs only when the map is non-empty and the text contains "${". Keys are
        // then replaced wherever they occur, in map iteration order, and null map values are
        // skipped.
        if (placeholders != null && placeholders.size() > 0 && rawString.contains("${")) {

            if (placeholders == null) {
                replaceString = rawString;
            } else {
                replaceString = rawString;

                for (String key : placeholders.keySet()) {
                    if (replaceString.contains(key)) {
                        String value = placeholders.get(key);
                        if (value != null) {
                            replaceString = replaceString.replace(key, value);
                        }
                    }
                }
            }

            log.debug("Replace place holder. RawString: " + rawString + ", ReplaceString:" + replaceString);
        }

        // Only untouched text is trimmed; substituted text keeps its surrounding whitespace.
        // Option selection still follows, so the result can be null when no range matches.
        final String s = replaceString == null ? rawString.trim() : replaceString;
        return resolveOptions(s);
    }

    // Get String array with optional placeholder and empty marker support.
    public String[] parseStringArray(JSONArray jsonArray, String[] defaultValue) {
        if (jsonArray == null) {
            return defaultValue;
        }

        ArrayList<String> strList = null;
        ArrayList<WeightedItem> weightedItems = null;

        WeightedItem item;
        try {
            // Each element is classified by parseItem. Null results (blank, range miss, malformed
            // range) are dropped. Items with weight -1 are collected as plain strings, and
            // weighted items are kept aside.
            for (int i = 0; i < jsonArray.length(); ++i) {
                String dataStr = jsonArray.getString(i);

                item = parseItem(dataStr);
                if (item == null) {
                    continue;
                }

                String s = item.data;
                int weight = item.weight;
                if (weight != -1) { // Data has weight, choose later
                    if (weightedItems == null) {
                        weightedItems = new ArrayList<WeightedItem>();
                    }
                    weightedItems.add(item);
                }
                else { // Data has no weight
                    if (s != null) {
                        if (strList == null) {
                            strList = new ArrayList<String>();
                        }
                        strList.add(s);
                    }
                }
            }

            // Plain strings win: if any exists, every weighted item is discarded. Only an
            // all-weighted array reduces to one pick, e.g. ["a{1}","b{3}"] returns ["a"] or ["b"],
            // with b three times as likely.
            if (strList != null) {
                return strList.toArray(new String[0]);
            }
            else if (weightedItems != null) {
                String picked = ValueResolver.pickWeighted(weightedItems); // Pick one by weight
                return picked == null ? defaultValue : new String[] {picked};
            }
            else {
                return defaultValue;
            }
        } catch (JSONException e) {
            // An exception on any element abandons the whole array in favour of the default.
            log.error(null, e);
            return defaultValue;
        }
    }

    // ========== Helper Methods ==========

    public boolean isEmptyValue(String rawValue) {
        return rawValue == null || TextUtils.equals(rawValue, emptyMarker);
    }

    // Support: option1|option2 (Random select)
    //     optionWithWeight1{weight1}|optionWithWeight2{weight2}
    //     optionWithRange1[0, 50]|optionWithRange2[51, 100]
    //     $$EMPTY$$ (resolves to an empty string)
    // Support random select one item from items. Item format: data1|data2{weight} and data3
    public String resolveOptions(final String originStr) {
        String finalObj = null, singleChoice;

        // Text without "|" is returned unchanged, so a lone suffix such as "a[0,50]" is not
        // stripped here.
        if (originStr.contains("|")) { // Is weight??
            if (originStr.contains("[")) { // Is range??
                if (originStr.contains("|")) {
                    String[] ObjArrayWithRange = originStr.split("\\|");

                    ArrayList<RangeItem> listAllRange = new ArrayList<RangeItem>();
                    RangeItem item = null;
                    // Each segment becomes a RangeItem. A bracketed segment without exactly two
                    // comma-separated integers is skipped.
                    for (String ObjWithRange : ObjArrayWithRange) {
                        item = new RangeItem();

                        ObjWithRange = ObjWithRange.trim();
                        if (ObjWithRange.contains("[")) { // Get 'startFlag' and 'endFlag', parse to integer

                            try {
                                // A missing "]" makes substring throw; the exception is caught and
                                // the segment is skipped.
                                String rangeStr = ObjWithRange.substring(ObjWithRange.indexOf("[") + 1, ObjWithRange.indexOf("]"));
                                String[] rangeArray = rangeStr.trim().split(",");

                                if (rangeArray.length != 2) {
                                    log.error("Cannot get range from " + rangeStr, null);
                                    continue;
                                }

                                item.start = Integer.parseInt(rangeArray[0].trim());
                                item.end = Integer.parseInt(rangeArray[1].trim());
                                ObjWithRange = ObjWithRange.substring(0, ObjWithRange.indexOf("["));

                            } catch (Exception e) {
                                log.error(null, e);
                                continue;
                            }
                        }

                        item.value = ObjWithRange;
                        listAllRange.add(item);
                    }

                    // The first range containing fixedRandomNumber wins, e.g. "a[0,50]|b[51,100]"
                    // with 70 gives "b". With no hit the result stays null.
                    int userRandomNumber = fixedRandomNumber;

                    if (userRandomNumber >= 0) {
                        log.debug("mFixedRandomNumber: " + userRandomNumber);
                        for (RangeItem rangeItem : listAllRange) {
                            if (userRandomNumber >= rangeItem.start && userRandomNumber <= rangeItem.end) {
                                finalObj = rangeItem.value;
                                log.debug("Choose " + finalObj);
                                break;
                            }
                        }
                    } else {
                        log.error("mFixedRandomNumber not initialized", null);
                    }
                }
            } else { // No range, only weight
                if (originStr.contains("|")) {

                    // Each segment defaults to weight 1, so "a|b{3}" gives a one chance in four
                    // and b three chances in four. A segment with an unparseable weight is
                    // dropped.
                    String[] objArray = originStr.split("\\|");
                    ArrayList<WeightedItem> weightedItems = new ArrayList<WeightedItem>();
                    int weight;
                    for (String s : objArray) {
                        s = s.trim();
                        weight = 1;

                        if (s.contains("{")) { // s has weight
                            try {
                                String weightString = s.substring(s.indexOf("{") + 1, s.indexOf("}"));
                                weight = Integer.parseInt(weightString);
                                s = s.substring(0, s.indexOf("{")); // Remove the part {weight}
                            } catch (Exception e) {
                                log.error(null, e);
                                continue;
                            }
                        }
                        WeightedItem item = new WeightedItem(s, weight);
                        weightedItems.add(item);
                    }
                    singleChoice = ValueResolver.pickWeighted(weightedItems);
                    finalObj = singleChoice;
                }
            }
        }
        else { // No weight
            finalObj = originStr;
        }

        // The check compares the original input, so only a whole value of exactly "$$EMPTY$$"
        // becomes an empty string. The same token chosen from among options stays literal.
        if ("$$EMPTY$$".equals(originStr)) {
            finalObj = "";
        }

        return finalObj;
    }

    // Parse a single item from string array, support simplified handling of weight and range
    // Item format: data1|data2{weight} and data3
    public WeightedItem parseItem(String s) {
        s = s.trim();
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        // Text with "|" is fully resolved and returned as unweighted. Its data can be null when no
        // option is chosen, and parseStringArray then drops it.
        if (s.contains("|")) { // Is weight
            String finalStr;
            finalStr = resolveOptions(s);
            return new WeightedItem(finalStr, -1);
        } else if (s.contains("[")) { // Is range
            String rangeStr;
            // Calculate range
            int startFlag, endFlag;
            // The range is tested once against fixedRandomNumber. A hit returns the text before
            // "[" as an unweighted item; a miss or a malformed range returns null.
            try {
                // Get 'startFlag' and 'endFlag', parse to integer
                rangeStr = s.substring(s.indexOf("[") + 1, s.indexOf("]"));
                String[] rangeArray = rangeStr.trim().split(",");
                if (rangeArray.length != 2) {
                    log.error("Cannot get range from " + rangeStr, null);
                    return null;
                }

                startFlag = Integer.parseInt(rangeArray[0].trim());
                endFlag = Integer.parseInt(rangeArray[1].trim());

                int randomNum = fixedRandomNumber;
                if (startFlag <= randomNum && endFlag >= randomNum) {
                    String finalStr = s.substring(0, s.indexOf("["));
                    return new WeightedItem(finalStr, -1) ;
                }
                else {
                    // User random number doesn't hit.
                    log.debug("User random number doesn't hit. FixedRandomNumber: " + randomNum + ", Range: " + rangeStr);
                }

            } catch (Exception e) {
                log.error(null, e);
                return null;
            }
            return null;
        } else if (s.contains("{")) { // s has weight
            // A valid {n} suffix yields the prefix with weight n. A malformed suffix keeps the
            // whole string, braces included, as an unweighted item.
            try {
                String weightStr = s.substring(s.indexOf("{") + 1, s.indexOf("}"));
                int weight = Integer.parseInt(weightStr);
                String finalStr = s.substring(0, s.indexOf("{")); // Remove the part {weight}
                return new WeightedItem(finalStr, weight) ;
            } catch (Exception e) {
                log.error(null, e);
                // Not expected, just ignore wrong weight
                return new WeightedItem(s, -1) ;
            }
        }
        else { // Happy flow
            return new WeightedItem(s, -1) ;
        }
    }
}
