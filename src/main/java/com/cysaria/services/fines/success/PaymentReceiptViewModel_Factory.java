/*
 * Constructs PaymentReceiptViewModel for Dagger from a SalikRepository and an RtaDataStore. The
 * constructor stores both providers, and get reads each of them on every call. Their results are
 * passed by position to newInstance, the only place the view model constructor is invoked.
 */
package com.cysaria.services.fines.success;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentReceiptViewModel_Factory implements Factory<PaymentReceiptViewModel> {
  private final Provider<SalikRepository> salikRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public PaymentReceiptViewModel_Factory(Provider<SalikRepository> salikRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.salikRepositoryProvider = salikRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public PaymentReceiptViewModel get() {
    // Repository first, data store second, matching the constructor; the two types differ, so a
    // swap fails to compile rather than silently mixing them up.
    return newInstance(salikRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  /**
   * Resolves nothing; it only wraps the two providers in a new factory.
   */
  public static PaymentReceiptViewModel_Factory create(
      Provider<SalikRepository> salikRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new PaymentReceiptViewModel_Factory(salikRepositoryProvider, rtaDataStoreProvider);
  }

  public static PaymentReceiptViewModel newInstance(SalikRepository salikRepository,
      RtaDataStore rtaDataStore) {
    return new PaymentReceiptViewModel(salikRepository, rtaDataStore);
  }
}
