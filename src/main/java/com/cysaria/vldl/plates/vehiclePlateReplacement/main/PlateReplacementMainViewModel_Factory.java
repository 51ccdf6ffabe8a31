/*
 * Creates PlateReplacementMainViewModel objects for Dagger from a VLDLCommonRepository provider.
 * create() wraps the provider in a factory, get() takes a repository from it, and newInstance()
 * runs the constructor with that repository.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.main;

import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlateReplacementMainViewModel_Factory implements Factory<PlateReplacementMainViewModel> {
  private final Provider<VLDLCommonRepository> licenseCommonRepoProvider;

  public PlateReplacementMainViewModel_Factory(
      Provider<VLDLCommonRepository> licenseCommonRepoProvider) {
    this.licenseCommonRepoProvider = licenseCommonRepoProvider;
  }

  @Override
  public PlateReplacementMainViewModel get() {
    // The provider is asked again on each call, so whether view models share one repository
    // depends on how that provider is scoped.
    return newInstance(licenseCommonRepoProvider.get());
  }

  public static PlateReplacementMainViewModel_Factory create(
      Provider<VLDLCommonRepository> licenseCommonRepoProvider) {
    return new PlateReplacementMainViewModel_Factory(licenseCommonRepoProvider);
  }

  public static PlateReplacementMainViewModel newInstance(
      VLDLCommonRepository licenseCommonRepo) {
    return new PlateReplacementMainViewModel(licenseCommonRepo);
  }
}
