package com.rentatra;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "th.co.mimotech.aismform";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "customer";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.21";
  public static final String baseUrl = "https://api.example";
}
