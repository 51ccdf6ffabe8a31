package com.cysaria.vldl;

/**
 * The vldl module's build constants, which Android's Gradle plugin would generate (this build has no such step):
 * the release variant's values, so the development-only logging stays off.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean IS_IN_DEV = false;
}
