package com.jalvodex.millioncenters;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.jalvodex.millioncenters";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 65;
    public static final String VERSION_NAME = "1.36.3";
}
