/*
 * Registers TransferringLearningFileUploadExistingLearningFileViewModel with Hilt under its fully
 * qualified class name. BindsModule places the view model into a String-keyed map of ViewModel,
 * and KeyModule contributes the identical name to a set of keys, so the two strings must match.
 */
package com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferringLearningFileUploadExistingLearningFileViewModel_HiltModules {
  private TransferringLearningFileUploadExistingLearningFileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key in step with KeyModule.provide when the class is renamed or moved.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile.TransferringLearningFileUploadExistingLearningFileViewModel")
    public abstract ViewModel binds(
        TransferringLearningFileUploadExistingLearningFileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile.TransferringLearningFileUploadExistingLearningFileViewModel";
    }
  }
}
