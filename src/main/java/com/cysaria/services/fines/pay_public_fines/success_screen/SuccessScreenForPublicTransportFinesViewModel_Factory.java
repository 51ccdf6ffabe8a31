/*
 * Builds SuccessScreenForPublicTransportFinesViewModel instances for Dagger. get() takes an
 * RtaDataStore from its provider at once, but wraps the FinesRepository provider in a DoubleCheck
 * lazy, so the repository is only fetched when the view model first asks for it. The two create
 * overloads differ only in provider type: javax.inject providers are adapted with
 * Providers.asDaggerProvider.
 */
package com.cysaria.services.fines.pay_public_fines.success_screen;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.services.repository.FinesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SuccessScreenForPublicTransportFinesViewModel_Factory implements Factory<SuccessScreenForPublicTransportFinesViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<FinesRepository> finesRepositoryProvider;

  public SuccessScreenForPublicTransportFinesViewModel_Factory(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<FinesRepository> finesRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.finesRepositoryProvider = finesRepositoryProvider;
  }

  @Override
  public SuccessScreenForPublicTransportFinesViewModel get() {
    // Each call makes a new view model. DoubleCheck makes repeated get() calls on this Lazy return
    // the first repository it obtained.
    return newInstance(rtaDataStoreProvider.get(), DoubleCheck.lazy(finesRepositoryProvider));
  }

  public static SuccessScreenForPublicTransportFinesViewModel_Factory create(
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider,
      javax.inject.Provider<FinesRepository> finesRepositoryProvider) {
    return new SuccessScreenForPublicTransportFinesViewModel_Factory(Providers.asDaggerProvider(rtaDataStoreProvider), Providers.asDaggerProvider(finesRepositoryProvider));
  }

  public static SuccessScreenForPublicTransportFinesViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<FinesRepository> finesRepositoryProvider) {
    return new SuccessScreenForPublicTransportFinesViewModel_Factory(rtaDataStoreProvider, finesRepositoryProvider);
  }

  public static SuccessScreenForPublicTransportFinesViewModel newInstance(
      RtaDataStore rtaDataStore, Lazy<FinesRepository> finesRepository) {
    // Takes already resolved dependencies and does the plain constructor call that get() delegates
    // to.
    return new SuccessScreenForPublicTransportFinesViewModel(rtaDataStore, finesRepository);
  }
}
