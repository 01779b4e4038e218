package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private final ConcurrentHashMap<String, AdConfig2> configs = new ConcurrentHashMap<>();
    public static AdConfigManager getInstance() { return INSTANCE; }
    public AdConfig2 getConfig(String appId) { return appId == null ? null : configs.get(appId); }
    public void putConfig(String appId, AdConfig2 c) { configs.put(appId, c); }
    public AdConfig2 getDefaultConfig() { return new AdConfig2(1); }
}
