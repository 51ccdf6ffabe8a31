/*
 * Creates the stepper view model for the dependency graph. The factory keeps a provider of the
 * renew and replace repository, and each get wraps that provider in a new lazy handle before
 * passing it to newInstance. The repository is thus requested only when the view model first reads
 * the handle.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper;

import com.cysaria.vldl.repository.RenewReplaceDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RenewReplaceAmendDriverLicenseStepperViewModel_Factory implements Factory<RenewReplaceAmendDriverLicenseStepperViewModel> {
  private final Provider<RenewReplaceDriverLicenseRepository> repositoryProvider;

  public RenewReplaceAmendDriverLicenseStepperViewModel_Factory(
      Provider<RenewReplaceDriverLicenseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RenewReplaceAmendDriverLicenseStepperViewModel get() {
    // DoubleCheck.lazy caches the first repository it gets, so one view model sees one instance; a
    // fresh handle is made on every call to get.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  /**
   * Converts a javax.inject provider to the Dagger provider type before building the factory.
   */
  public static RenewReplaceAmendDriverLicenseStepperViewModel_Factory create(
      javax.inject.Provider<RenewReplaceDriverLicenseRepository> repositoryProvider) {
    return new RenewReplaceAmendDriverLicenseStepperViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static RenewReplaceAmendDriverLicenseStepperViewModel_Factory create(
      Provider<RenewReplaceDriverLicenseRepository> repositoryProvider) {
    return new RenewReplaceAmendDriverLicenseStepperViewModel_Factory(repositoryProvider);
  }

  public static RenewReplaceAmendDriverLicenseStepperViewModel newInstance(
      Lazy<RenewReplaceDriverLicenseRepository> repository) {
    return new RenewReplaceAmendDriverLicenseStepperViewModel(repository);
  }
}
