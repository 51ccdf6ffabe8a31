package com.cysaria.vldl.electric_scooter_license.viewmodels;

/**
 * A class to store each {@code Provides} method key of {@link KeyModule }.
 */
public final class ViewAndDownloadEScooterPdfViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static ViewAndDownloadEScooterPdfViewModel keepFieldType;

  /**
   * Class key name for {@link KeyModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.electric_scooter_license.viewmodels.ViewAndDownloadEScooterPdfViewModel";
}
