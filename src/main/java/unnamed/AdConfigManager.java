/*
 * A process-wide map of ad configs per app id. A null id reads as null rather than throwing, and
 * getDefaultConfig builds a new status-1 config on each call.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private final ConcurrentHashMap<String, AppAdConfig> configs = new ConcurrentHashMap<>();
    public static AdConfigManager getInstance() { return INSTANCE; }
    public AppAdConfig getConfig(String appId) { return appId == null ? null : configs.get(appId); }
    public void putConfig(String appId, AppAdConfig c) { configs.put(appId, c); }
    public AppAdConfig getDefaultConfig() { return new AppAdConfig(1); }
}
