/*
 * Creates AuthenticationCommonHelperImpl instances whose RtaDataStore is deferred. get() wraps the
 * stored provider in a Lazy and passes it to newInstance, so the data store is not requested while
 * the helper is being built.
 */
package com.cysaria.manager;

import com.cysaria.common.cache.RtaDataStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AuthenticationCommonHelperImpl_Factory implements Factory<AuthenticationCommonHelperImpl> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public AuthenticationCommonHelperImpl_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public AuthenticationCommonHelperImpl get() {
    // DoubleCheck.lazy calls the provider at most once, on the first Lazy.get(), and caches the
    // result. A new Lazy is made for each helper, so helpers do not share that cache.
    return newInstance(DoubleCheck.lazy(rtaDataStoreProvider));
  }

  public static AuthenticationCommonHelperImpl_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new AuthenticationCommonHelperImpl_Factory(rtaDataStoreProvider);
  }

  public static AuthenticationCommonHelperImpl newInstance(Lazy<RtaDataStore> rtaDataStore) {
    return new AuthenticationCommonHelperImpl(rtaDataStore);
  }
}
