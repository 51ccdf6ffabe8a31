/*
 * Creates LearningPermitStepperViewModel instances for Dagger, passing each one a Lazy wrapper
 * around IssueNewDriverLicenseRepository. A caller first wraps the repository provider with a
 * create overload, then calls get for each view model; get delegates to newInstance, which is also
 * open to direct use.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.stepper;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LearningPermitStepperViewModel_Factory implements Factory<LearningPermitStepperViewModel> {
  /**
   * Kept as a provider so building the factory never resolves the repository.
   */
  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public LearningPermitStepperViewModel_Factory(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LearningPermitStepperViewModel get() {
    // DoubleCheck.lazy defers the repository lookup to the first Lazy.get and then caches it for
    // this view model only.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static LearningPermitStepperViewModel_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    // Converts a javax.inject.Provider into Dagger's Provider so both overloads share one
    // constructor.
    return new LearningPermitStepperViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static LearningPermitStepperViewModel_Factory create(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new LearningPermitStepperViewModel_Factory(repositoryProvider);
  }

  public static LearningPermitStepperViewModel newInstance(
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new LearningPermitStepperViewModel(repository);
  }
}
