/*
 * Lists ModifyProfileToVipViewModel in Hilt's ViewModel maps under a key made from its class name.
 * BindsModule adds the ViewModel as a map entry, and KeyModule adds true to a Boolean map under
 * the same key to mark the class as bound.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModifyProfileToVipViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated, so only its nested modules
   * are used.
   */
  private ModifyProfileToVipViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ModifyProfileToVipViewModel.class)
    public abstract ViewModel binds(ModifyProfileToVipViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ModifyProfileToVipViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
