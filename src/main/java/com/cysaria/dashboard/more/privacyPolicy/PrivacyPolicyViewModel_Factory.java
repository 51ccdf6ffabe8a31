/*
 * Creates PrivacyPolicyViewModel for Dagger. The RtaDataStore comes from an injected Provider,
 * which is queried on each get(), and newInstance() passes the store straight to the constructor.
 */
package com.cysaria.dashboard.more.privacyPolicy;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyPolicyViewModel_Factory implements Factory<PrivacyPolicyViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public PrivacyPolicyViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public PrivacyPolicyViewModel get() {
    // Fetching the store at this point, not in the constructor, leaves sharing or recreating it to
    // the provider's scope.
    return newInstance(rtaDataStoreProvider.get());
  }

  /**
   * Returns a new factory on each call, since the factory carries a provider and cannot be a
   * shared constant.
   */
  public static PrivacyPolicyViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new PrivacyPolicyViewModel_Factory(rtaDataStoreProvider);
  }

  public static PrivacyPolicyViewModel newInstance(RtaDataStore rtaDataStore) {
    return new PrivacyPolicyViewModel(rtaDataStore);
  }
}
