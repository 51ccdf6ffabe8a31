/*
 * Builds ManagePlateViewModel instances from providers of a PlatesRepository and an RtaDataStore.
 * create() only stores the providers, and nothing is resolved until get() runs. get() then
 * resolves both eagerly, the repository first, and hands them to newInstance(), so each call
 * yields a new view model.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManagePlateViewModel_Factory implements Factory<ManagePlateViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public ManagePlateViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public ManagePlateViewModel get() {
    return newInstance(plateRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  public static ManagePlateViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ManagePlateViewModel_Factory(plateRepositoryProvider, rtaDataStoreProvider);
  }

  // The argument order must match the view model constructor: repository, then data store. Callers
  // that already hold both values can skip the providers.
  public static ManagePlateViewModel newInstance(PlatesRepository plateRepository,
      RtaDataStore rtaDataStore) {
    return new ManagePlateViewModel(plateRepository, rtaDataStore);
  }
}
