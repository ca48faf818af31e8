/*
 * Pairs a JSON array with the reader that produced it, so values inside can be resolved through
 * that same reader.
 */
package app.remoteconfig;

import org.json.JSONArray;

public final class ConfigArray {
    public final JSONArray array;
    public final ConfigReader2 reader;

    public ConfigArray(JSONArray array, ConfigReader2 reader) {
        this.array = array;
        this.reader = reader;
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
