/*
 * Registers ChooseDesignViewModel with Dagger's multibindings: BindsModule binds it into a map of
 * ViewModel under its fully qualified name, and KeyModule adds the same name to a set of strings.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChooseDesignViewModel_HiltModules {
  private ChooseDesignViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal the class's fully qualified name, package segment included, and also the
     * literal KeyModule returns, so a move or rename needs both literals updated.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing.ChooseDesignViewModel")
    public abstract ViewModel binds(ChooseDesignViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing.ChooseDesignViewModel";
    }
  }
}
