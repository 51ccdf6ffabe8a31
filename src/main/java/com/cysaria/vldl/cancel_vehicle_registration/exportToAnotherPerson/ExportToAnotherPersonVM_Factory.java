/*
 * Supplies ExportToAnotherPersonVM to Dagger. The factory keeps providers for a
 * VLDLCommonRepository and a VehicleLicenseRepository. Every get() resolves both providers and
 * hands the results to the constructor through newInstance, in the same order. create() only wraps
 * the two providers. newInstance builds the view model from repositories that have already been
 * resolved.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson;

import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportToAnotherPersonVM_Factory implements Factory<ExportToAnotherPersonVM> {
  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  /**
   * This is the second constructor argument. The provider order in create(), the constructor and
   * newInstance must match the parameter order of ExportToAnotherPersonVM, which takes the common
   * repository first.
   */
  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  public ExportToAnotherPersonVM_Factory(
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
  }

  @Override
  public ExportToAnotherPersonVM get() {
    // The common repository is fetched before the license repository. Each call returns a new view
    // model, because the factory caches nothing.
    return newInstance(vldlCommonRepositoryProvider.get(), vehileLicenseRepositoryProvider.get());
  }

  public static ExportToAnotherPersonVM_Factory create(
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider) {
    return new ExportToAnotherPersonVM_Factory(vldlCommonRepositoryProvider, vehileLicenseRepositoryProvider);
  }

  public static ExportToAnotherPersonVM newInstance(VLDLCommonRepository vldlCommonRepository,
      VehicleLicenseRepository vehileLicenseRepository) {
    return new ExportToAnotherPersonVM(vldlCommonRepository, vehileLicenseRepository);
  }
}
