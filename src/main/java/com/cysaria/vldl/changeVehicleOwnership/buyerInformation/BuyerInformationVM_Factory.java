/*
 * Builds BuyerInformationVM for Dagger. The instance keeps two providers, and each get call pulls
 * one RtaDataStore and one VLDLCommonRepository from them and passes both to the view model's
 * constructor.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyerInformationVM_Factory implements Factory<BuyerInformationVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> repositoryProvider;

  public BuyerInformationVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BuyerInformationVM get() {
    // Each call creates a new view model. The data store is fetched before the repository, in the
    // constructor's parameter order.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get());
  }

  public static BuyerInformationVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    return new BuyerInformationVM_Factory(rtaDataStoreProvider, repositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without going through
   * the providers.
   */
  public static BuyerInformationVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository repository) {
    return new BuyerInformationVM(rtaDataStore, repository);
  }
}
