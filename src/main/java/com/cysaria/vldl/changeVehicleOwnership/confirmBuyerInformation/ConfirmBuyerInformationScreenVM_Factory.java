/*
 * Builds ConfirmBuyerInformationScreenVM for Dagger. create wraps two providers in a factory, and
 * every get call takes a fresh value from each provider and hands the data store and repository to
 * the view model's constructor.
 */
package com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmBuyerInformationScreenVM_Factory implements Factory<ConfirmBuyerInformationScreenVM> {
  /**
   * Only providers are stored, so nothing is fetched until get runs. Whether repeated calls see
   * the same data store depends on how that provider is bound.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> repositoryProvider;

  public ConfirmBuyerInformationScreenVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConfirmBuyerInformationScreenVM get() {
    // Returns a new view model on every call.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get());
  }

  public static ConfirmBuyerInformationScreenVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    return new ConfirmBuyerInformationScreenVM_Factory(rtaDataStoreProvider, repositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static ConfirmBuyerInformationScreenVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository repository) {
    return new ConfirmBuyerInformationScreenVM(rtaDataStore, repository);
  }
}
