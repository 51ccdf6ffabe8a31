/*
 * Registers EditMobileNumberViewModel for Hilt's view-model lookup. BindsModule maps its fully
 * qualified class name to the instance in a multibound ViewModel map. KeyModule adds that name to
 * a multibound set of strings.
 */
package com.cysaria.common.otpverification.common.ui.editmobile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditMobileNumberViewModel_HiltModules {
  private EditMobileNumberViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key must stay equal to what KeyModule.provide returns whenever the class is
     * moved or renamed.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.common.otpverification.common.ui.editmobile.EditMobileNumberViewModel")
    public abstract ViewModel binds(EditMobileNumberViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.common.otpverification.common.ui.editmobile.EditMobileNumberViewModel";
    }
  }
}
