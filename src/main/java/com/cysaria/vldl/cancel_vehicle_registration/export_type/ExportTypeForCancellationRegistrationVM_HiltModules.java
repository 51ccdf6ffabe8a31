/*
 * Registers ExportTypeForCancellationRegistrationVM with Hilt through two modules. BindsModule
 * maps the class name to the view model in a ViewModel map, and KeyModule contributes the same
 * name to a set of strings. Renaming the class or package means updating both literals together,
 * so the two entries stay paired.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExportTypeForCancellationRegistrationVM_HiltModules {
  /**
   * The private constructor makes sure the outer class serves only to group BindsModule and
   * KeyModule.
   */
  private ExportTypeForCancellationRegistrationVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.export_type.ExportTypeForCancellationRegistrationVM")
    public abstract ViewModel binds(ExportTypeForCancellationRegistrationVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.export_type.ExportTypeForCancellationRegistrationVM";
    }
  }
}
