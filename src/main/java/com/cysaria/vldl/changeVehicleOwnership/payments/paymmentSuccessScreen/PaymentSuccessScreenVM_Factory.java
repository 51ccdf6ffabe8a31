/*
 * Builds PaymentSuccessScreenVM objects from two dependencies, an RtaDataStore and a
 * VLDLCommonRepository. Each is held as a provider and resolved only when get() runs, then passed
 * to newInstance. create() wraps a pair of providers into a factory.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSuccessScreenVM_Factory implements Factory<PaymentSuccessScreenVM> {
  /**
   * The provider fields are fixed at construction, and neither is resolved until get().
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public PaymentSuccessScreenVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public PaymentSuccessScreenVM get() {
    // Resolves the data store first and the repository second, in the constructor's argument
    // order. Each call makes a new view model; whether the dependencies are shared depends on how
    // their providers are scoped.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static PaymentSuccessScreenVM_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new PaymentSuccessScreenVM_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  /**
   * The arguments go to the view model constructor unchanged, so swapping two arguments of
   * different types will not compile.
   */
  public static PaymentSuccessScreenVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new PaymentSuccessScreenVM(rtaDataStore, vldlCommonRepository);
  }
}
