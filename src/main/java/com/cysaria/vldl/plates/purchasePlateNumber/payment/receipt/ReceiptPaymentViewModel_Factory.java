/*
 * Constructs ReceiptPaymentViewModel objects for Dagger from two dependencies, a PlatesRepository
 * and an RtaDataStore. get() pulls one value from each stored Provider and passes both to
 * newInstance, which invokes the constructor. create() pairs the two providers in a new factory.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.receipt;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptPaymentViewModel_Factory implements Factory<ReceiptPaymentViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public ReceiptPaymentViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public ReceiptPaymentViewModel get() {
    // Both providers are queried on every call. The arguments follow the constructor order,
    // repository first and data store second, so swapping them would not match newInstance's
    // signature.
    return newInstance(plateRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  public static ReceiptPaymentViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ReceiptPaymentViewModel_Factory(plateRepositoryProvider, rtaDataStoreProvider);
  }

  public static ReceiptPaymentViewModel newInstance(PlatesRepository plateRepository,
      RtaDataStore rtaDataStore) {
    return new ReceiptPaymentViewModel(plateRepository, rtaDataStore);
  }
}
