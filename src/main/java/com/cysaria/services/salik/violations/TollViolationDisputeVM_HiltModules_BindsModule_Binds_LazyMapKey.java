/*
 * Holds the binds-module string key naming TollViolationDisputeVM, plus a static field typed to
 * that class.
 */
package com.cysaria.services.salik.violations;

public final class TollViolationDisputeVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static TollViolationDisputeVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.services.salik.violations.TollViolationDisputeVM";
}
