package com.cysaria.dashboard;

/**
 * The dashboard module's build constants, which Android's Gradle plugin would generate (this build has no such step):
 * the release variant's values; the version is the phone app's (com.cysaria.rtadubai.BuildConfig), shown on More.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "6.2.7";
}
