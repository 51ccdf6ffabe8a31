/*
 * Registers FaqDetailViewModel with Dagger in two matching ways. BindsModule adds it to a map of
 * ViewModel keyed by string, and KeyModule adds the same key to a set of strings.
 */
package com.cysaria.dashboard.more.faq;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FaqDetailViewModel_HiltModules {
  private FaqDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.dashboard.more.faq.FaqDetailViewModel")
    public abstract ViewModel binds(FaqDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.dashboard.more.faq.FaqDetailViewModel";
    }
  }
}
