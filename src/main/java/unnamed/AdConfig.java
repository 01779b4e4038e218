package unnamed;

public final class AdConfig {
    public static String sdkName = "mbridge";
    public static String sdkPlatform = "0";
    public static String placementId = "";
    public static int placementType = 0;
    public static String adUnitId = "";
    public static int adUnitType = 1;
    public static String campaignId = "";
    public static int campaignType = 2;
    public static String creativeId = "";
    public static int creativeType = 1;
    public static String sdkVersion = "2.3";
    public static int sdkVersionCode = 4;

    public static boolean debugEnabled = false;
    public static int retryCount = 6;
    public static boolean cacheEnabled = false;
    public static int cacheSize = 5;

    public static boolean preloadEnabled = false;
    public static int preloadTimeout = 30000;
    public static boolean autoRefreshEnabled = false;
    public static int autoRefreshTimeout = 30000;

    public static String networkType = "2";
    public static int connectTimeout = 30000;
    public static int maxThreads = 8;
    public static int readTimeout = 30000;

    public static String clickXKey = "click_x";
    public static int writeTimeout = 30000;
    public static String clickYKey = "click_y";
    public static int clickCount = 0;
    public static String ctaClickInfoKey = "cta_click_info";
    public static int ctaLevel = 3;

    public static String clickScenarioKey = "click_senario";
    public static String clickOriginKey = "click_ori";
    public static int clickOriginType = 2;
    public static String clickScaleKey = "click_scale";
    public static int clickScaleType = 3;

    public static String extraInfo = "";
    public static String extraData = "";
    public static int extraTimeout = 30000;
    public static int longTimeout = 60000;

    public static int errorCodeA = 10078;
    public static int errorCodeB = 10079;
    public static int errorCodeC = 10080;
    public static int errorCodeD = 10081;
    public static int defaultFlag = 1;
}
