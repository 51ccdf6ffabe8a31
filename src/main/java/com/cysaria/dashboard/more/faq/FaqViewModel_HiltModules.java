/*
 * Registers FaqViewModel with Dagger under its fully qualified class name. BindsModule places it
 * in a string-keyed ViewModel map, and KeyModule adds the same name to a string set.
 */
package com.cysaria.dashboard.more.faq;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FaqViewModel_HiltModules {
  private FaqViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.dashboard.more.faq.FaqViewModel")
    public abstract ViewModel binds(FaqViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.dashboard.more.faq.FaqViewModel";
    }
  }
}
