/*
 * Holds the view model's fully qualified class name for KeyModule's lazy class key.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen;

public final class ViewPodPermitScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen.ViewPodPermitScreenViewModel";

  /**
   * Its declared type ties this key holder to the view model class.
   */
  static ViewPodPermitScreenViewModel keepFieldType;
}
