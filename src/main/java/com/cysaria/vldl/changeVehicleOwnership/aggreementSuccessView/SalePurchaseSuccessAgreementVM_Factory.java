/*
 * Builds SalePurchaseSuccessAgreementVM instances for Dagger. create() only stores the two
 * providers. Each get() call then resolves a fresh RtaDataStore and VLDLCommonRepository and
 * passes them through newInstance to the constructor. Dependencies are therefore looked up when a
 * view model is requested, not when the factory is built.
 */
package com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalePurchaseSuccessAgreementVM_Factory implements Factory<SalePurchaseSuccessAgreementVM> {
  /**
   * Held unresolved so that each get() call asks the provider anew.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> repositoryProvider;

  public SalePurchaseSuccessAgreementVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SalePurchaseSuccessAgreementVM get() {
    // Arguments follow the constructor's order, store first and then repository; reordering the
    // constructor needs the same change here and in newInstance.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get());
  }

  public static SalePurchaseSuccessAgreementVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    return new SalePurchaseSuccessAgreementVM_Factory(rtaDataStoreProvider, repositoryProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the view model without going through
   * providers.
   */
  public static SalePurchaseSuccessAgreementVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository repository) {
    return new SalePurchaseSuccessAgreementVM(rtaDataStore, repository);
  }
}
