/*
 * Builds RenewReservedPlateReceiptViewModel instances for Dagger from two providers, a
 * PlatesRepository and an RtaDataStore. get() resolves both and passes them to newInstance, which
 * calls the constructor directly. create wraps the providers in a new factory, while newInstance
 * accepts ready objects with no provider involved.
 */
package com.cysaria.vldl.plates.managePlate.payment.receipt;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewReservedPlateReceiptViewModel_Factory implements Factory<RenewReservedPlateReceiptViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public RenewReservedPlateReceiptViewModel_Factory(
      Provider<PlatesRepository> plateRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public RenewReservedPlateReceiptViewModel get() {
    // Both providers are queried on each call, repository first and then data store, matching the
    // constructor's parameter order.
    return newInstance(plateRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  public static RenewReservedPlateReceiptViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new RenewReservedPlateReceiptViewModel_Factory(plateRepositoryProvider, rtaDataStoreProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static RenewReservedPlateReceiptViewModel newInstance(PlatesRepository plateRepository,
      RtaDataStore rtaDataStore) {
    return new RenewReservedPlateReceiptViewModel(plateRepository, rtaDataStore);
  }
}
