/*
 * Registers ReviewDetailVM with Hilt: BindsModule places it into a Dagger map of ViewModel keyed
 * by its class name, and KeyModule contributes that name to a set of strings.
 */
package com.cysaria.services.salik.activeTag.reviewDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReviewDetailVM_HiltModules {
  private ReviewDetailVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string duplicates KeyModule.provide's return value; the two must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.activeTag.reviewDetails.ReviewDetailVM")
    public abstract ViewModel binds(ReviewDetailVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.activeTag.reviewDetails.ReviewDetailVM";
    }
  }
}
