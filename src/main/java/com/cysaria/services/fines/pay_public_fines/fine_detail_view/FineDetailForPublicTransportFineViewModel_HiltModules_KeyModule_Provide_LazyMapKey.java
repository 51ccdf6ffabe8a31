package com.cysaria.services.fines.pay_public_fines.fine_detail_view;

/**
 * A class to hold fully qualified class key for the @ViewModel class FineDetailForPublicTransportFineViewModel to enable lookup
 * from the map during injection.
 */
public final class FineDetailForPublicTransportFineViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed reference that only keeps the class through shrinking.
   */
  @SuppressWarnings("unused")
  static FineDetailForPublicTransportFineViewModel keepFieldType;

  /**
   * Must stay identical to the Binds key string for this view model.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.pay_public_fines.fine_detail_view.FineDetailForPublicTransportFineViewModel";
}
