/*
 * Holds the qualified class name used as the lazy map key for the KeyModule entry; the typed field
 * links that key to the view model class.
 */
package com.cysaria.vldl.onboarding.rejecteddocument;

public final class UploadDocumentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UploadDocumentViewModel keepFieldType;

  public static  String lazyClassKeyName = "com.cysaria.vldl.onboarding.rejecteddocument.UploadDocumentViewModel";
}
