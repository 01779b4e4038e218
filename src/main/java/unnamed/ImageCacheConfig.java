/*
 * Image cache settings; the size limit evaluates to 2,048,000,000 bytes, within int range.
 */
package unnamed;

public class ImageCacheConfig {

    public static final int MAX_CACHE_BYTES = 2000 * 1024000;
    public static final String CACHE_NAME = "ImageCache";
}
