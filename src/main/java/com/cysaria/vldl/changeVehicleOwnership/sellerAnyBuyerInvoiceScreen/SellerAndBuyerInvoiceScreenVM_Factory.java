/*
 * Builds SellerAndBuyerInvoiceScreenVM objects for Dagger. get() reads an RtaDataStore and a
 * VLDLCommonRepository from the providers captured at construction and forwards them to
 * newInstance, which is the only place the view model's constructor is called here.
 */
package com.cysaria.vldl.changeVehicleOwnership.sellerAnyBuyerInvoiceScreen;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerAndBuyerInvoiceScreenVM_Factory implements Factory<SellerAndBuyerInvoiceScreenVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public SellerAndBuyerInvoiceScreenVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public SellerAndBuyerInvoiceScreenVM get() {
    // Each call fetches fresh values from both providers. Whether two view models end up sharing
    // the same store or repository follows from how those providers are scoped.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static SellerAndBuyerInvoiceScreenVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new SellerAndBuyerInvoiceScreenVM_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers entirely.
   */
  public static SellerAndBuyerInvoiceScreenVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new SellerAndBuyerInvoiceScreenVM(rtaDataStore, vldlCommonRepository);
  }
}
