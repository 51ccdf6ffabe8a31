package com.cysaria.services.fines.pay_public_fines.success_screen;

/** Generated class to help Hilt get keys for dagger.multibindings.IntoMap. */
public final class SuccessScreenForPublicTransportFinesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field holds a typed reference to the ViewModel class, which keeps the class in place when
   * keys are resolved by name.
   */
  static SuccessScreenForPublicTransportFinesViewModel keepFieldType;

  /**
   * This string must match the ViewModel's fully qualified class name exactly. The lazy class key
   * is looked up by this name.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.pay_public_fines.success_screen.SuccessScreenForPublicTransportFinesViewModel";
}
