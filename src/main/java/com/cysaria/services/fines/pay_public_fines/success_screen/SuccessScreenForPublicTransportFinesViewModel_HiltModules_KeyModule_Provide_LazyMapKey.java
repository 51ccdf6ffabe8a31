package com.cysaria.services.fines.pay_public_fines.success_screen;

/** Generated class to help Hilt get keys for dagger.multibindings.IntoMap. */
public final class SuccessScreenForPublicTransportFinesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field keeps a typed reference so the class name stays tied to the real ViewModel type.
   */
  static SuccessScreenForPublicTransportFinesViewModel keepFieldType;

  /**
   * This string has to equal the ViewModel's fully qualified name for the lazy key lookup to work.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.pay_public_fines.success_screen.SuccessScreenForPublicTransportFinesViewModel";
}
