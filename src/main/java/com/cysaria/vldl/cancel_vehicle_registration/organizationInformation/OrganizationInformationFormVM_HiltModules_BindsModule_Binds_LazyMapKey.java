/*
 * Gives OrganizationInformationFormVM's fully qualified name as a string, letting a Dagger lazy
 * class map key name it without a Class object.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation;

@SuppressWarnings("nullness")
public final class OrganizationInformationFormVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrganizationInformationFormVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.organizationInformation.OrganizationInformationFormVM";
}
