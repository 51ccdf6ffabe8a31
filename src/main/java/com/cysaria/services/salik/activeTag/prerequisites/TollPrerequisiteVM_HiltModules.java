/*
 * Registers TollPrerequisiteVM with Hilt via two modules: BindsModule maps the class name to the
 * view model in a Dagger map of ViewModel, and KeyModule adds that class name to a set of strings.
 */
package com.cysaria.services.salik.activeTag.prerequisites;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TollPrerequisiteVM_HiltModules {
  private TollPrerequisiteVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.activeTag.prerequisites.TollPrerequisiteVM")
    public abstract ViewModel binds(TollPrerequisiteVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.activeTag.prerequisites.TollPrerequisiteVM";
    }
  }
}
