/*
 * Dagger factory that builds AuthInterceptor objects from a data store and a version-name string.
 * Both come from providers held since construction and are fetched again on each get(), which
 * passes them to newInstance. The create overload that takes javax.inject providers wraps them as
 * Dagger providers first, while the other overload passes its providers straight through.
 */
package com.cysaria.common.authentication;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<RtaDataStore> dataStoreProvider;

  private final Provider<String> versionNameProvider;

  public AuthInterceptor_Factory(Provider<RtaDataStore> dataStoreProvider,
      Provider<String> versionNameProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public AuthInterceptor get() {
    // newInstance always constructs, so every get() returns a new AuthInterceptor even when the
    // providers hand back the same values.
    return newInstance(dataStoreProvider.get(), versionNameProvider.get());
  }

  public static AuthInterceptor_Factory create(
      javax.inject.Provider<RtaDataStore> dataStoreProvider,
      javax.inject.Provider<String> versionNameProvider) {
    return new AuthInterceptor_Factory(Providers.asDaggerProvider(dataStoreProvider), Providers.asDaggerProvider(versionNameProvider));
  }

  public static AuthInterceptor_Factory create(Provider<RtaDataStore> dataStoreProvider,
      Provider<String> versionNameProvider) {
    return new AuthInterceptor_Factory(dataStoreProvider, versionNameProvider);
  }

  public static AuthInterceptor newInstance(RtaDataStore dataStore, String versionName) {
    return new AuthInterceptor(dataStore, versionName);
  }
}
