/*
 * Builds TermsAndConditionsViewModel objects for Dagger from a held RtaDataStore provider. create
 * wraps a given provider in a new factory, and newInstance builds the view model directly from a
 * store the caller already has.
 */
package com.cysaria.dashboard.more.termsandconditions;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsAndConditionsViewModel_Factory implements Factory<TermsAndConditionsViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public TermsAndConditionsViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public TermsAndConditionsViewModel get() {
    // The provider is asked again on every call and nothing is cached here, so each new view model
    // gets whatever instance that provider yields.
    return newInstance(rtaDataStoreProvider.get());
  }

  public static TermsAndConditionsViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new TermsAndConditionsViewModel_Factory(rtaDataStoreProvider);
  }

  public static TermsAndConditionsViewModel newInstance(RtaDataStore rtaDataStore) {
    return new TermsAndConditionsViewModel(rtaDataStore);
  }
}
