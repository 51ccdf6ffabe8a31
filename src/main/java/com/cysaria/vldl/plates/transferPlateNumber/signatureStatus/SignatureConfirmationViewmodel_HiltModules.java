/*
 * Registers SignatureConfirmationViewmodel with Dagger through two modules. BindsModule adds the
 * view model to a map of ViewModel bindings keyed by its fully qualified class name. KeyModule
 * adds that same name to a set of strings.
 */
package com.cysaria.vldl.plates.transferPlateNumber.signatureStatus;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignatureConfirmationViewmodel_HiltModules {
  private SignatureConfirmationViewmodel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.transferPlateNumber.signatureStatus.SignatureConfirmationViewmodel")
    public abstract ViewModel binds(SignatureConfirmationViewmodel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the StringKey on binds, so that the set entry and the map key
      // name the same view model.
      return "com.cysaria.vldl.plates.transferPlateNumber.signatureStatus.SignatureConfirmationViewmodel";
    }
  }
}
