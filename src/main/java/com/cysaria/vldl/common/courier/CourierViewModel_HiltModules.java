/*
 * Registers CourierViewModel through two Dagger modules. BindsModule adds the injected ViewModel
 * to a string-keyed map of ViewModel, and KeyModule adds the same key string to a set of strings.
 */
package com.cysaria.vldl.common.courier;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CourierViewModel_HiltModules {
  private CourierViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.common.courier.CourierViewModel")
    public abstract ViewModel binds(CourierViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the @StringKey in BindsModule, since both name the same ViewModel
      // entry.
      return "com.cysaria.vldl.common.courier.CourierViewModel";
    }
  }
}
