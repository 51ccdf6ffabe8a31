/*
 * Registers TransferringLearningFileSelectEmirateViewModel with Hilt. BindsModule maps the view
 * model into a String-keyed map of ViewModel under its fully qualified class name, and KeyModule
 * adds that same name to a set of keys, so both strings must stay identical.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferringLearningFileSelectEmirateViewModel_HiltModules {
  private TransferringLearningFileSelectEmirateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Renaming or moving the class means changing this key and KeyModule's string together.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile.TransferringLearningFileSelectEmirateViewModel")
    public abstract ViewModel binds(TransferringLearningFileSelectEmirateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile.TransferringLearningFileSelectEmirateViewModel";
    }
  }
}
