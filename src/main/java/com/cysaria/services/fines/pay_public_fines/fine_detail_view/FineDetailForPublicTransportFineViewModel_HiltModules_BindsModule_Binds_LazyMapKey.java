package com.cysaria.services.fines.pay_public_fines.fine_detail_view;

/**
 * A class to hold fully qualified class key for the @ViewModel class FineDetailForPublicTransportFineViewModel to enable lookup
 * from the map during injection.
 */
public final class FineDetailForPublicTransportFineViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the view model class referenced through shrinking.
   */
  @SuppressWarnings("unused")
  static FineDetailForPublicTransportFineViewModel keepFieldType;

  /**
   * Must equal the fully qualified class name used for map lookup.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.pay_public_fines.fine_detail_view.FineDetailForPublicTransportFineViewModel";
}
