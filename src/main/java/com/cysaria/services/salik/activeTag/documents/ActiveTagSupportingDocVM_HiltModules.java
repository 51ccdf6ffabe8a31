/*
 * Hilt registration for ActiveTagSupportingDocVM. BindsModule maps the view model, typed as
 * ViewModel, under its fully qualified class name, and KeyModule adds that name to a string set.
 * Both literals spell the same name, so renaming or moving the class means changing both of them
 * together.
 */
package com.cysaria.services.salik.activeTag.documents;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActiveTagSupportingDocVM_HiltModules {
  private ActiveTagSupportingDocVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.activeTag.documents.ActiveTagSupportingDocVM")
    public abstract ViewModel binds(ActiveTagSupportingDocVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.activeTag.documents.ActiveTagSupportingDocVM";
    }
  }
}
