/*
 * Holds the binds-module string key naming DisputeSummaryViewModel, plus a static field typed to
 * that class.
 */
package com.cysaria.services.salik.summary;

public final class DisputeSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DisputeSummaryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.services.salik.summary.DisputeSummaryViewModel";
}
