/*
 * Builds ParkingHistoryViewModel instances for Dagger. The constructor keeps three providers, and
 * each get() call asks every provider for a value in a fixed order: data store, history
 * repository, then common parking repository. It passes those values to newInstance, which calls
 * the ViewModel constructor. create is the static way to wrap the providers, and newInstance lets
 * a caller that already holds the dependencies build the ViewModel directly.
 */
package com.cysaria.transaction_history.parking;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ParkingRepositoryCommon;
import com.cysaria.transaction_history.repository.TransactionHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkingHistoryViewModel_Factory implements Factory<ParkingHistoryViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<TransactionHistoryRepository> repositoryProvider;

  private final Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider;

  public ParkingHistoryViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<TransactionHistoryRepository> repositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.parkingRepositoryCommonProvider = parkingRepositoryCommonProvider;
  }

  @Override
  public ParkingHistoryViewModel get() {
    // The providers are asked on every call rather than once in the constructor, so whether two
    // ViewModels share a dependency depends on how each provider is scoped.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get(), parkingRepositoryCommonProvider.get());
  }

  public static ParkingHistoryViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<TransactionHistoryRepository> repositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    return new ParkingHistoryViewModel_Factory(rtaDataStoreProvider, repositoryProvider, parkingRepositoryCommonProvider);
  }

  /**
   * Static and provider-free, so a component holding the three resolved dependencies can build the
   * ViewModel without going through the stored providers.
   */
  public static ParkingHistoryViewModel newInstance(RtaDataStore rtaDataStore,
      TransactionHistoryRepository repository, ParkingRepositoryCommon parkingRepositoryCommon) {
    return new ParkingHistoryViewModel(rtaDataStore, repository, parkingRepositoryCommon);
  }
}
