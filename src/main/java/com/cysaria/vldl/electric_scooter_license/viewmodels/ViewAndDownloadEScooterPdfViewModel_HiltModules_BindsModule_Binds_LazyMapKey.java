package com.cysaria.vldl.electric_scooter_license.viewmodels;

/**
 * A class to store each {@code Binds} method key of {@link BindsModule }.
 */
public final class ViewAndDownloadEScooterPdfViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static ViewAndDownloadEScooterPdfViewModel keepFieldType;

  /**
   * Class key name for {@link BindsModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.electric_scooter_license.viewmodels.ViewAndDownloadEScooterPdfViewModel";
}
