/*
 * Reads assets/settings.json once, on first use after App.onCreate, and keeps the text. map parses
 * that text again on each call and returns the map object's entries as strings, or null when there
 * is no map key.
 */
package unnamed

import com.alnoto.cotton.common.App
import com.google.gson.Gson
import com.google.gson.JsonObject

/** The app's settings, shipped as assets/settings.json: the pages and the map of switches. */
class ConfigManager private constructor() {
    private val json: String by lazy { App.instance.assets.open("settings.json").bufferedReader().use { it.readText() } }

    fun getSettingJson(): String = json

    fun map(): Map<String, String>? =
        Gson().fromJson(json, JsonObject::class.java).getAsJsonObject("map")
            ?.entrySet()?.associate { it.key to it.value.asString }

    companion object {
        private val manager by lazy { ConfigManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}
