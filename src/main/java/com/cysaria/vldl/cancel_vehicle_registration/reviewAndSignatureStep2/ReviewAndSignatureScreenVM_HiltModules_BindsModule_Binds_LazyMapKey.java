package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2;

// Keeps the view model's class name for the lazy class key of the binds method.
public final class ReviewAndSignatureScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The field is never read; its type keeps the view model class referenced while the key stays a
   * string.
   */
  static ReviewAndSignatureScreenVM keepFieldType;

  /**
   * Must equal the view model's fully qualified name, or the lazy key points at no class.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2.ReviewAndSignatureScreenVM";
}
