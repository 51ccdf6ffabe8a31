/*
 * Builds OrganizationInformationFormVM objects for Dagger from two providers, one for RtaDataStore
 * and one for VLDLCommonRepository. Each get() call asks both providers for a value and passes the
 * pair to the static newInstance, which calls the view model's constructor. create() wraps a pair
 * of providers in a new factory. newInstance can be called alone when both dependencies are
 * already at hand.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationInformationFormVM_Factory implements Factory<OrganizationInformationFormVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public OrganizationInformationFormVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public OrganizationInformationFormVM get() {
    // The providers are queried on every call, not when the factory is built, so whether two view
    // models share a store or repository depends on how those providers are scoped.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static OrganizationInformationFormVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new OrganizationInformationFormVM_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  public static OrganizationInformationFormVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new OrganizationInformationFormVM(rtaDataStore, vldlCommonRepository);
  }
}
