/*
 * Registers SignDocumentViewmodel with Hilt: BindsModule enters it in a ViewModel map under its
 * fully qualified class name, and KeyModule adds that name to a set of strings.
 */
package com.cysaria.vldl.plates.transferPlateNumber.signDocumentSteps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignDocumentViewmodel_HiltModules {
  private SignDocumentViewmodel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.transferPlateNumber.signDocumentSteps.SignDocumentViewmodel")
    public abstract ViewModel binds(SignDocumentViewmodel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey in BindsModule, so the set and the map name the same view
      // model; change both together.
      return "com.cysaria.vldl.plates.transferPlateNumber.signDocumentSteps.SignDocumentViewmodel";
    }
  }
}
