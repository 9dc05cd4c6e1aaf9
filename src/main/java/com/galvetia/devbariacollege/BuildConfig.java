package com.galvetia.devbariacollege;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galvetia.devbariacollege";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0.1";
  public static final String BASEURL = "https://portal.example/api/";
  public static final String IMAGEURL = "https://portal.example/api/";
  public static final String VIDEOURL = "https://portal.example/api/staff/";
  public static final int LIMIT = 100;
  public static final int CACHETIME = 432000;
}
