/*
 * Exposes the build-configured HTTP logging level as one shared constant.
 */
package com.zendetra.onetouch;

import com.zendetra.hit.BuildConfig;

import okhttp3.logging.HttpLoggingInterceptor;

public class Constants {
  public static final HttpLoggingInterceptor.Level LOG_LEVEL = BuildConfig.LOG_LEVEL;
}
