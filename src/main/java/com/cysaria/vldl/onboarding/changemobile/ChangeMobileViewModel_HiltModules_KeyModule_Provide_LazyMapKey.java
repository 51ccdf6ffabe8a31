package com.cysaria.vldl.onboarding.changemobile;

/**
 * A class to store each {@code Provides} method key of {@link KeyModule }.
 */
public final class ChangeMobileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static ChangeMobileViewModel keepFieldType;

  /**
   * Class key name for {@link KeyModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.onboarding.changemobile.ChangeMobileViewModel";
}
