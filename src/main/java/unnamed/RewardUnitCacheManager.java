/*
 * Keeps RewardUnit objects in one process-wide concurrent map keyed by session id and app key
 * joined with an underscore, so put and remove must be given the same pair.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class RewardUnitCacheManager implements CacheManager {
    public static final String TAG = "RewardUnitCacheManager";
    public ConcurrentHashMap<String, RewardUnit> cache =
            new ConcurrentHashMap<>();


    public static final class SingletonHolder {
        public static final RewardUnitCacheManager INSTANCE = new RewardUnitCacheManager();

        public static RewardUnitCacheManager getInstance(){
            return INSTANCE;
        }
    }

    public static RewardUnitCacheManager getInstance(){
        return SingletonHolder.getInstance();
    }

    public RewardUnitCacheManager(){
    }


    public final void put(String sessionId, String appKey, RewardUnit unit) {
        try {
            // For example, sessionId s1 and appKey app give the key s1_app; a null part becomes
            // the text null.
            String key = sessionId +"_"+appKey;
            if(unit != null && cache.containsKey(key)){
                cache.remove(key);
            }
            // ConcurrentHashMap rejects null values, so putting a null unit throws, and the
            // exception is only logged.
            cache.put(key,unit);
        } catch (Exception e) {
            AdLogger.e(TAG, e.getMessage());
        }
    }


    public final RewardUnit remove(String sessionId, String appKey) {
        try {
            String key = sessionId +"_"+appKey;
            return cache.remove(key);
        } catch (Exception e) {
            AdLogger.e(TAG, e.getMessage());
        }
        return null;
    }
}
