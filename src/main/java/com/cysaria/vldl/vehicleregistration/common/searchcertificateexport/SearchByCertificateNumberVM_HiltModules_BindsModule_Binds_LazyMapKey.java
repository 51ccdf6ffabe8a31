/*
 * Pairs the view model type with its name for the BindsModule map key.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificateexport;

/**
 * A class to reference SearchByCertificateNumberVM in LazyClassKey.
 */
public final class SearchByCertificateNumberVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static SearchByCertificateNumberVM keepFieldType;

  /**
   * Must match the fully qualified class name exactly.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.vehicleregistration.common.searchcertificateexport.SearchByCertificateNumberVM";
}
