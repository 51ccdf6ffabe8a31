/*
 * Stores EditMobileNumberViewModel's fully qualified class name as a string map key, paired with a
 * static field of that exact type.
 */
package com.cysaria.common.otpverification.common.ui.editmobile;

public final class EditMobileNumberViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.otpverification.common.ui.editmobile.EditMobileNumberViewModel";

  static EditMobileNumberViewModel keepFieldType;
}
