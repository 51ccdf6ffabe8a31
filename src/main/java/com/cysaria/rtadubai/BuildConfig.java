package com.cysaria.rtadubai;

/**
 * The build's constants for the phone app, which Android's Gradle plugin would generate (this build has no such step):
 * the release variant's values. The version matches the App-Version header that CreateAccountApiModule sends.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cysaria.rtadubai";
  public static final int VERSION_CODE = 627;
  public static final String VERSION_NAME = "6.2.7";
  // The UAE PASS environment of the variant, read by ModulesBuildConfigImpl: 0, the production environment.
  public static final int UAE_PASS_ENVIRONMENT = 0;
}
