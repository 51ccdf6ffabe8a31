/*
 * Registers AllCategoryViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule adds the injected instance to a map of ViewModel keyed by the class's fully
 * qualified name, and KeyModule adds that same name to a set of String keys.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.allCategory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AllCategoryViewModel_HiltModules {
  private AllCategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.purchasePlateNumber.allCategory.AllCategoryViewModel")
    public abstract ViewModel binds(AllCategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.purchasePlateNumber.allCategory.AllCategoryViewModel";
    }
  }
}
