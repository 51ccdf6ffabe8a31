/*
 * Builds DigitalCardViewModel instances from a single data store provider. get() reads the
 * provider once per call and passes the value to newInstance(), which calls the ViewModel
 * constructor. create() and the constructor only store the provider.
 */
package com.cysaria.vldl.common.digitalcard;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DigitalCardViewModel_Factory implements Factory<DigitalCardViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public DigitalCardViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public DigitalCardViewModel get() {
    // A new ViewModel is returned on every call; only the provider decides whether the data store
    // object is shared.
    return newInstance(rtaDataStoreProvider.get());
  }

  public static DigitalCardViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new DigitalCardViewModel_Factory(rtaDataStoreProvider);
  }

  public static DigitalCardViewModel newInstance(RtaDataStore rtaDataStore) {
    return new DigitalCardViewModel(rtaDataStore);
  }
}
