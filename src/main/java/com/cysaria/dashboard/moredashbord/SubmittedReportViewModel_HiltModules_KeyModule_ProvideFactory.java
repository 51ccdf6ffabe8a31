/*
 * Wraps SubmittedReportViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String. One
 * instance, created lazily on first use, is shared through create, and every value is null-checked
 * before being returned.
 */
package com.cysaria.dashboard.moredashbord;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubmittedReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubmittedReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // NullPointerException is thrown if the module method returns null.
    return Preconditions.checkNotNullFromProvides(SubmittedReportViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SubmittedReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubmittedReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
