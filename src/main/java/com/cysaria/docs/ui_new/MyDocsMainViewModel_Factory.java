/*
 * Dagger factory that builds MyDocsMainViewModel from three providers: the data store, the docs
 * repository and the common parking repository. get() resolves all three and forwards them to
 * newInstance, which calls the constructor, while create() only wraps the providers for later use.
 */
package com.cysaria.docs.ui_new;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ParkingRepositoryCommon;
import com.cysaria.docs.repository.MyDocsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyDocsMainViewModel_Factory implements Factory<MyDocsMainViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<MyDocsRepository> repositoryProvider;

  private final Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider;

  public MyDocsMainViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<MyDocsRepository> repositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.parkingRepositoryCommonProvider = parkingRepositoryCommonProvider;
  }

  @Override
  public MyDocsMainViewModel get() {
    // Each get() resolves all three providers afresh and builds a new view model, so nothing is
    // cached here.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get(), parkingRepositoryCommonProvider.get());
  }

  public static MyDocsMainViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<MyDocsRepository> repositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    return new MyDocsMainViewModel_Factory(rtaDataStoreProvider, repositoryProvider, parkingRepositoryCommonProvider);
  }

  /**
   * The argument order must follow the constructor: data store, then docs repository, then parking
   * repository.
   */
  public static MyDocsMainViewModel newInstance(RtaDataStore rtaDataStore,
      MyDocsRepository repository, ParkingRepositoryCommon parkingRepositoryCommon) {
    return new MyDocsMainViewModel(rtaDataStore, repository, parkingRepositoryCommon);
  }
}
