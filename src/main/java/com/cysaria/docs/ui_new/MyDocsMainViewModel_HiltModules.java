/*
 * Hilt modules that register MyDocsMainViewModel: one binds it into a string-keyed ViewModel map,
 * and the other adds its class name to a string set.
 */
package com.cysaria.docs.ui_new;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyDocsMainViewModel_HiltModules {
  private MyDocsMainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string that KeyModule provides.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.docs.ui_new.MyDocsMainViewModel")
    public abstract ViewModel binds(MyDocsMainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.docs.ui_new.MyDocsMainViewModel";
    }
  }
}
