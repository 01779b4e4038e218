/*
 * Carries a request's cache settings: a mode, a key and a maximum age. The copy constructor takes
 * all three values from another instance, while the other constructors leave the key null.
 */
package unnamed;

import rxhttp.wrapper.cahce.CacheMode;

public class CacheOptions {

  public CacheMode cacheMode;
  public String cacheKey;
  /**
   * -1 stays the value unless a constructor or setMaxAge supplies another.
   */
  public long maxAge = -1;

  public CacheOptions(CacheOptions options) {
    this.cacheKey = options.cacheKey;
    this.maxAge = options.maxAge;
    this.cacheMode = options.cacheMode;
  }

  public String getCacheKey() {
    return cacheKey;
  }

  public CacheMode getCacheMode() {
    return cacheMode;
  }

  public long getMaxAge() {
    return maxAge;
  }

  public void setCacheKey(String cacheKey) {
    this.cacheKey = cacheKey;
  }

  public void setMaxAge(long maxAge) {
    this.maxAge = maxAge;
  }

  public void setCacheMode(CacheMode cacheMode) {
    this.cacheMode = cacheMode;
  }

  public CacheOptions(CacheMode cacheMode) {
    this.cacheMode = cacheMode;
  }

  public CacheOptions(CacheMode cacheMode, long maxAge) {
    this.cacheMode = cacheMode;
    this.maxAge = maxAge;
  }
}
