/*
 * Registers PossessionReviewSignatureScreenVM with Dagger: one module binds the injected view
 * model into a ViewModel map under a string key, and a second module adds that key to a set of
 * strings.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.review;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PossessionReviewSignatureScreenVM_HiltModules {
  private PossessionReviewSignatureScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.review.PossessionReviewSignatureScreenVM")
    public abstract ViewModel binds(PossessionReviewSignatureScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.review.PossessionReviewSignatureScreenVM";
    }
  }
}
