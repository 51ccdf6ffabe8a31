/*
 * Hooks ReviewSignatureVM into Hilt's view model lookup. BindsModule maps the class's fully
 * qualified name to the instance in a ViewModel map, and KeyModule contributes that same name to a
 * string set.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReviewSignatureVM_HiltModules {
  private ReviewSignatureVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key has to equal the string KeyModule.provide returns, because both refer to the
     * same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature.ReviewSignatureVM")
    public abstract ViewModel binds(ReviewSignatureVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature.ReviewSignatureVM";
    }
  }
}
