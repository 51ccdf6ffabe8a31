/*
 * Builds PaymentReceiptViewModel instances for Dagger from a PlatesRepository provider and an
 * RtaDataStore provider. create stores both providers without reading them. Each get() resolves
 * the two providers and passes the results to the static newInstance, which is the only place the
 * constructor is called.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.receipt;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentReceiptViewModel_Factory implements Factory<PaymentReceiptViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public PaymentReceiptViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public PaymentReceiptViewModel get() {
    // A fresh view model is made each call, and the providers are read in constructor order,
    // repository first and data store second. Any sharing of the repository or data store depends
    // on what the providers themselves return.
    return newInstance(plateRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  public static PaymentReceiptViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    // Callers that already hold the providers can use this instead of the constructor, and get the
    // same behaviour.
    return new PaymentReceiptViewModel_Factory(plateRepositoryProvider, rtaDataStoreProvider);
  }

  public static PaymentReceiptViewModel newInstance(PlatesRepository plateRepository,
      RtaDataStore rtaDataStore) {
    return new PaymentReceiptViewModel(plateRepository, rtaDataStore);
  }
}
