/*
 * Keeps EditMobileNumberViewModel's qualified name for use as a lazy map key, alongside a static
 * field declared with that class's type.
 */
package com.cysaria.common.otpverification.common.ui.editmobile;

public final class EditMobileNumberViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.otpverification.common.ui.editmobile.EditMobileNumberViewModel";

  static EditMobileNumberViewModel keepFieldType;
}
