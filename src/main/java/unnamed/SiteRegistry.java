/*
 * Maps a site key, compared case-insensitively, to a site singleton; it returns null for a null or
 * unknown key.
 */
package unnamed;

public class SiteRegistry {
    /**
     * These keys are static but not final, so reassigning one changes which strings findSite
     * accepts.
     */
    public static String SITE_BILI_KEY = "bili";
    public static String SITE_ACFUN_KEY = "acfun";
    public static VideoSite findSite(String siteKey) {
        if (SITE_BILI_KEY.equalsIgnoreCase(siteKey)) {
            return BiliSite.getInstance();
        }
        else if (SITE_ACFUN_KEY.equalsIgnoreCase(siteKey)){
            return AcfunSite.getInstance();
        }
        return null;
    }
}
