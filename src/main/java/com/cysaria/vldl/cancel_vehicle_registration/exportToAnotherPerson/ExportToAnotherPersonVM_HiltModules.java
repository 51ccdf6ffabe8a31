/*
 * Registers ExportToAnotherPersonVM with Hilt. BindsModule places the view model in a String-keyed
 * ViewModel map, and KeyModule adds the same fully qualified class name to a string set. Both
 * literals must keep naming the same class so that the two entries match.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExportToAnotherPersonVM_HiltModules {
  /**
   * The private constructor keeps the outer class a container for its two nested modules.
   */
  private ExportToAnotherPersonVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson.ExportToAnotherPersonVM")
    public abstract ViewModel binds(ExportToAnotherPersonVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson.ExportToAnotherPersonVM";
    }
  }
}
