package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2;

// Keeps the view model's class name for the lazy class key of the provide method.
public final class ReviewAndSignatureScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The field is never read; its type keeps the view model class referenced next to the string
   * key.
   */
  static ReviewAndSignatureScreenVM keepFieldType;

  /**
   * Must equal the view model's fully qualified name; renaming the class requires changing this
   * string.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2.ReviewAndSignatureScreenVM";
}
