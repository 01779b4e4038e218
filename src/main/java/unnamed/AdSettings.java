/*
 * Holds one settings string, which is null until set.
 */
package unnamed;

public class AdSettings {
    private String settings;
    public void setSettings(String s) { settings = s; }
    public String getSettings() { return settings; }
}
