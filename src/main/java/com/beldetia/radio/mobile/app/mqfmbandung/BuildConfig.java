package com.beldetia.radio.mobile.app.mqfmbandung;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.beldetia.radio.mobile.app.mqfmbandung";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 80000468;
  public static final String VERSION_NAME = "1.6.8";
}
