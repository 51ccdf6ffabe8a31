/*
 * Returns KeyModule's class-name string through a Factory, after checking that it is not null.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseMainListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the single shared instance from InstanceHolder, because the factory holds no
   * state.
   */
  public static CourseMainListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the provided string is null.
    return Preconditions.checkNotNullFromProvides(CourseMainListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CourseMainListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CourseMainListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
