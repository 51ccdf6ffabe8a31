/*
 * Builds MyDocsViewModel for Dagger. The constructor stores three providers, and each get()
 * resolves all three and passes them to newInstance, which calls the view model constructor.
 * create() is the static entry point for building this factory. newInstance lets code that already
 * holds the three instances skip the providers.
 */
package com.cysaria.docs;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ParkingRepositoryCommon;
import com.cysaria.docs.repository.MyDocsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyDocsViewModel_Factory implements Factory<MyDocsViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<MyDocsRepository> repositoryProvider;

  private final Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider;

  public MyDocsViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<MyDocsRepository> repositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.parkingRepositoryCommonProvider = parkingRepositoryCommonProvider;
  }

  @Override
  public MyDocsViewModel get() {
    // Providers are resolved on every call, not when the factory is built, so each get()
    // constructs a new view model. Whether its dependencies are shared depends on how each
    // provider is scoped. Argument order must match the MyDocsViewModel constructor.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get(), parkingRepositoryCommonProvider.get());
  }

  public static MyDocsViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<MyDocsRepository> repositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    return new MyDocsViewModel_Factory(rtaDataStoreProvider, repositoryProvider, parkingRepositoryCommonProvider);
  }

  public static MyDocsViewModel newInstance(RtaDataStore rtaDataStore, MyDocsRepository repository,
      ParkingRepositoryCommon parkingRepositoryCommon) {
    return new MyDocsViewModel(rtaDataStore, repository, parkingRepositoryCommon);
  }
}
