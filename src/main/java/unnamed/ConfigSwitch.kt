package unnamed

/** Reads a switch value of the settings map: "1", "true" or "on" mean on. */
object ConfigSwitch {
    @JvmStatic
    fun isOn(value: String?): Boolean = value == "1" || value.equals("true", true) || value.equals("on", true)
}
