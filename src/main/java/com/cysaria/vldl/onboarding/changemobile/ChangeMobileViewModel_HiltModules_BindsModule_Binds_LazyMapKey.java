package com.cysaria.vldl.onboarding.changemobile;

/**
 * A class to store each {@code Binds} method key of {@link BindsModule }.
 */
public final class ChangeMobileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static ChangeMobileViewModel keepFieldType;

  /**
   * Class key name for {@link BindsModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.onboarding.changemobile.ChangeMobileViewModel";
}
