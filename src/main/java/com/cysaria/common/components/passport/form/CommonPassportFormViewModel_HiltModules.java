/*
 * Hilt registration for CommonPassportFormViewModel. BindsModule places the view model in the
 * ViewModel map under its fully qualified class name, and KeyModule adds that name to a string
 * set.
 */
package com.cysaria.common.components.passport.form;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommonPassportFormViewModel_HiltModules {
  private CommonPassportFormViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string here and the value returned by KeyModule.provide must match exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.common.components.passport.form.CommonPassportFormViewModel")
    public abstract ViewModel binds(CommonPassportFormViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.common.components.passport.form.CommonPassportFormViewModel";
    }
  }
}
