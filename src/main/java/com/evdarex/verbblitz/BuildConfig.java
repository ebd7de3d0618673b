package com.evdarex.verbblitz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.rusmate.verbblitzitalian";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "italian";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "1.4.4";
}
