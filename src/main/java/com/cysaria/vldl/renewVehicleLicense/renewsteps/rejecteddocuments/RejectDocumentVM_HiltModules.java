/*
 * Declares two Dagger modules that register RejectDocumentVM in map multibindings, each keyed
 * lazily by its class name.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.rejecteddocuments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RejectDocumentVM_HiltModules {
  private RejectDocumentVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the injected RejectDocumentVM to a map of ViewModel values under its lazy class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RejectDocumentVM.class)
    public abstract ViewModel binds(RejectDocumentVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts the constant true under the same key in a map of boolean values.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RejectDocumentVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
