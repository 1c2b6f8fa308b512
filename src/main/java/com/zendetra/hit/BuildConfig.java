/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.zendetra.hit;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zendetra.hit";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final okhttp3.logging.HttpLoggingInterceptor.Level LOG_LEVEL = okhttp3.logging.HttpLoggingInterceptor.Level.NONE;
}
