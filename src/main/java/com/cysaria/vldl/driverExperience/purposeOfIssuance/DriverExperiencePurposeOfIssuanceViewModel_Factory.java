/*
 * Builds DriverExperiencePurposeOfIssuanceViewModel for Dagger: get() draws a
 * DriverLicenseRepository from repositoryProvider and hands it to the static newInstance, which
 * calls the view model's constructor.
 */
package com.cysaria.vldl.driverExperience.purposeOfIssuance;

import com.cysaria.vldl.repository.DriverLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverExperiencePurposeOfIssuanceViewModel_Factory implements Factory<DriverExperiencePurposeOfIssuanceViewModel> {
  private final Provider<DriverLicenseRepository> repositoryProvider;

  public DriverExperiencePurposeOfIssuanceViewModel_Factory(
      Provider<DriverLicenseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DriverExperiencePurposeOfIssuanceViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Each create() call returns a fresh factory bound to the given Provider; nothing is cached
   * here.
   */
  public static DriverExperiencePurposeOfIssuanceViewModel_Factory create(
      Provider<DriverLicenseRepository> repositoryProvider) {
    return new DriverExperiencePurposeOfIssuanceViewModel_Factory(repositoryProvider);
  }

  /**
   * Usable without a Provider when the repository is already available.
   */
  public static DriverExperiencePurposeOfIssuanceViewModel newInstance(
      DriverLicenseRepository repository) {
    return new DriverExperiencePurposeOfIssuanceViewModel(repository);
  }
}
