package unnamed;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.tb.mob";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1220917;
    public static final String VERSION_NAME = "1.22.09.17";
}
