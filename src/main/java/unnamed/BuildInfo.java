package unnamed;

public final class BuildInfo {
    public static final String libraryPackage = "com.othershe.cornerlabelview";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
    public static final boolean debug = false;
}
