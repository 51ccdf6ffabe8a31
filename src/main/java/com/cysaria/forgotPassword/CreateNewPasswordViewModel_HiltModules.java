/*
 * Registers CreateNewPasswordViewModel with Hilt's view model lookup. KeyModule adds its class
 * name to a string set, and BindsModule puts the view model into a ViewModel map under the
 * identical string.
 */
package com.cysaria.forgotPassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateNewPasswordViewModel_HiltModules {
  private CreateNewPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.forgotPassword.CreateNewPasswordViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key has to match KeyModule's string exactly so that both entries describe this view
     * model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.forgotPassword.CreateNewPasswordViewModel")
    public abstract ViewModel binds(CreateNewPasswordViewModel vm);
  }
}
