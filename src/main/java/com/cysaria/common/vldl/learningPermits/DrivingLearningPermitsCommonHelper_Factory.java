/*
 * Creates DrivingLearningPermitsCommonHelper objects for the dependency graph. The graph passes a
 * Context provider and a DriverLicenseCommonRepository provider to create or the constructor, and
 * get resolves both on each call before newInstance builds the helper.
 */
package com.cysaria.common.vldl.learningPermits;

import android.content.Context;

import com.cysaria.common.repository.DriverLicenseCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingLearningPermitsCommonHelper_Factory implements Factory<DrivingLearningPermitsCommonHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<DriverLicenseCommonRepository> repositoryProvider;

  public DrivingLearningPermitsCommonHelper_Factory(Provider<Context> contextProvider,
      Provider<DriverLicenseCommonRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DrivingLearningPermitsCommonHelper get() {
    // Context is resolved before the repository, which matches newInstance's parameter order; the
    // two parameter types differ, so the arguments cannot be silently swapped.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static DrivingLearningPermitsCommonHelper_Factory create(
      Provider<Context> contextProvider, Provider<DriverLicenseCommonRepository> repositoryProvider) {
    return new DrivingLearningPermitsCommonHelper_Factory(contextProvider, repositoryProvider);
  }

  public static DrivingLearningPermitsCommonHelper newInstance(Context context,
      DriverLicenseCommonRepository repository) {
    return new DrivingLearningPermitsCommonHelper(context, repository);
  }
}
