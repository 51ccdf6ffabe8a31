/*
 * String key naming OrganizationInformationFormVM for a lazy class map entry, alongside a static
 * field of that type that keeps it referenced.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation;

@SuppressWarnings("nullness")
public final class OrganizationInformationFormVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrganizationInformationFormVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.organizationInformation.OrganizationInformationFormVM";
}
