package com.valvirex.v2;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.valvirex.v2";

  public static final String BUILD_TYPE = "debug";

  public static final String API_BASE_URL = "http://localhost:8080/";

  public static final int VERSION_CODE = 2;

  public static final String VERSION_NAME = "2.1.0";

  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
