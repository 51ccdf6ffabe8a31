/*
 * Registers ReviewAndSignatureScreenVM with Hilt through two Dagger modules. BindsModule puts it
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name
 * to a string set. Both literals must stay identical so the key matches its binding.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReviewAndSignatureScreenVM_HiltModules {
  private ReviewAndSignatureScreenVM_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2.ReviewAndSignatureScreenVM")
    public abstract ViewModel binds(ReviewAndSignatureScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2.ReviewAndSignatureScreenVM";
    }
  }
}
