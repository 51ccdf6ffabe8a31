/*
 * Registers OrganizationInformationFormVM with Hilt through two Dagger modules, both keyed by the
 * view model's fully qualified class name.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrganizationInformationFormVM_HiltModules {
  /**
   * The constructor is private and nothing here calls it, so the outer class only groups the two
   * nested modules.
   */
  private OrganizationInformationFormVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected view model into a string-keyed ViewModel map; this key is the same text
     * KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.organizationInformation.OrganizationInformationFormVM")
    public abstract ViewModel binds(OrganizationInformationFormVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to a Dagger set of strings; unlike the map entry, this needs no view
     * model instance.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.organizationInformation.OrganizationInformationFormVM";
    }
  }
}
