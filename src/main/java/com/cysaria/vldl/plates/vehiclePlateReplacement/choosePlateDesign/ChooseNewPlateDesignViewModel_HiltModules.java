/*
 * Registers ChooseNewPlateDesignViewModel with Hilt through two Dagger modules. BindsModule places
 * the view model into a String-keyed multibound map of ViewModel. KeyModule adds a String into a
 * multibound set. The map key and the set entry are the same fully qualified class name.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChooseNewPlateDesignViewModel_HiltModules {
  /**
   * The private constructor leaves the outer class as a holder for the two nested modules.
   */
  private ChooseNewPlateDesignViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign.ChooseNewPlateDesignViewModel")
    public abstract ViewModel binds(ChooseNewPlateDesignViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign.ChooseNewPlateDesignViewModel";
    }
  }
}
