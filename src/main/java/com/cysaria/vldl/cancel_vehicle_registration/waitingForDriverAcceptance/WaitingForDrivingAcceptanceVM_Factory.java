/*
 * Builds WaitingForDrivingAcceptanceVM for Dagger from one VLDLCommonRepository provider. The
 * factory keeps the provider, and get resolves it per call and passes the repository to
 * newInstance. newInstance calls the ViewModel constructor and can be used without a factory.
 */
package com.cysaria.vldl.cancel_vehicle_registration.waitingForDriverAcceptance;

import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaitingForDrivingAcceptanceVM_Factory implements Factory<WaitingForDrivingAcceptanceVM> {
  /**
   * Kept unresolved so the repository is looked up only when a ViewModel is requested.
   */
  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public WaitingForDrivingAcceptanceVM_Factory(
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public WaitingForDrivingAcceptanceVM get() {
    // Each call constructs a new ViewModel; any exception from the provider propagates to the
    // caller.
    return newInstance(vldlCommonRepositoryProvider.get());
  }

  public static WaitingForDrivingAcceptanceVM_Factory create(
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new WaitingForDrivingAcceptanceVM_Factory(vldlCommonRepositoryProvider);
  }

  public static WaitingForDrivingAcceptanceVM newInstance(
      VLDLCommonRepository vldlCommonRepository) {
    return new WaitingForDrivingAcceptanceVM(vldlCommonRepository);
  }
}
