/*
 * Holds the qualified class name that serves as the lazy map key for the BindsModule entry; the
 * typed field ties this key to the view model class.
 */
package com.cysaria.vldl.onboarding.personalinformation;

public final class PersonalInformationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PersonalInformationViewModel keepFieldType;

  public static  String lazyClassKeyName = "com.cysaria.vldl.onboarding.personalinformation.PersonalInformationViewModel";
}
