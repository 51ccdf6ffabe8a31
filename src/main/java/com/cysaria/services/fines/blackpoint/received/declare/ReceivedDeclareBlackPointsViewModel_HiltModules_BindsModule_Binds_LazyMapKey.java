package com.cysaria.services.fines.blackpoint.received.declare;

/**
 * A class to hold fully qualified class key for the @ViewModel class ReceivedDeclareBlackPointsViewModel to enable lookup
 * from the map during injection.
 */
public final class ReceivedDeclareBlackPointsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field that keeps the referenced view model class through code shrinking.
   */
  @SuppressWarnings("unused")
  static ReceivedDeclareBlackPointsViewModel keepFieldType;

  /**
   * Map key string; must equal the view model's fully qualified name, including the nested package
   * path.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.blackpoint.received.declare.ReceivedDeclareBlackPointsViewModel";
}
