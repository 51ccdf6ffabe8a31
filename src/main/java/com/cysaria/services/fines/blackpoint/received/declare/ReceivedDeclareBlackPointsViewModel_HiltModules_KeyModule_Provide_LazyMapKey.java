package com.cysaria.services.fines.blackpoint.received.declare;

/**
 * A class to hold fully qualified class key for the @ViewModel class ReceivedDeclareBlackPointsViewModel to enable lookup
 * from the map during injection.
 */
public final class ReceivedDeclareBlackPointsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed reference keeping the view model class alive through shrinking; unused at runtime.
   */
  @SuppressWarnings("unused")
  static ReceivedDeclareBlackPointsViewModel keepFieldType;

  /**
   * Must stay identical to the Binds key for this view model so the two map entries pair up.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.blackpoint.received.declare.ReceivedDeclareBlackPointsViewModel";
}
