/*
 * Creates LanguageManager with its RtaDataStore deferred behind a Lazy, so the data store is only
 * requested from its Provider when the manager first asks for it.
 */
package com.cysaria.common.utils.language;

import com.cysaria.common.cache.RtaDataStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageManager_Factory implements Factory<LanguageManager> {
  private final Provider<RtaDataStore> dataStoreProvider;

  public LanguageManager_Factory(Provider<RtaDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public LanguageManager get() {
    // DoubleCheck.lazy memoizes the first value the provider returns, so later get calls on that
    // Lazy reuse it.
    return newInstance(DoubleCheck.lazy(dataStoreProvider));
  }

  public static LanguageManager_Factory create(Provider<RtaDataStore> dataStoreProvider) {
    return new LanguageManager_Factory(dataStoreProvider);
  }

  public static LanguageManager newInstance(Lazy<RtaDataStore> dataStore) {
    return new LanguageManager(dataStore);
  }
}
