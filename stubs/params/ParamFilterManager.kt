// Stand-in for the Facebook SDK's app-event parameter filter manager (the SDK is not served here):
// it keeps the filter lists read from the fetched settings.
package params

import org.json.JSONArray

object ParamFilterManager {
    @JvmField
    var enabled = false

    @JvmField
    val filters = ArrayList<String>()

    @JvmField
    val eventFilters = ArrayList<String>()

    /** Reads the parameter names to filter: plain strings, or objects naming an event. */
    fun loadConfig(config: JSONArray?) {
        if (config == null) return
        for (i in 0 until config.length()) {
            val item = config.opt(i)
            if (item is String) {
                filters.add(item)
            } else if (item is org.json.JSONObject) {
                val name = item.optString("event_name", "")
                if (name.isNotEmpty()) eventFilters.add(name)
            }
        }
    }
}
