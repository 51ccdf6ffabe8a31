/*
 * Registers ChoosePlateVM with Dagger under its full class name, once as a ViewModel map entry
 * through BindsModule and once as a String set entry through KeyModule.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChoosePlateVM_HiltModules {
  private ChoosePlateVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the KeyModule string are one literal; both must change if the class is
     * renamed or moved.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate.ChoosePlateVM")
    public abstract ViewModel binds(ChoosePlateVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate.ChoosePlateVM";
    }
  }
}
