/*
 * Provides the KeyModule class-name string as a Dagger Factory. get() and the static provide()
 * both return it after a non-null check. create() returns one shared instance.
 */
package com.cysaria.vldl.learningPermits.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrivingLearningPermitsSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DrivingLearningPermitsSharedViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, and otherwise returns its string unchanged.
    return Preconditions.checkNotNullFromProvides(DrivingLearningPermitsSharedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single factory is built when create() first touches this holder, and JVM class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final DrivingLearningPermitsSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingLearningPermitsSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
