/*
 * Creates RechargeAnotherAccountViewModel instances on demand from three Providers: the data
 * store, the Salik repository and the common Salik repository. get resolves each Provider at call
 * time and passes the values, in constructor order, to newInstance, which calls the constructor
 * directly.
 */
package com.cysaria.services.recharge_another_account;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.SalikCommonRepository;
import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RechargeAnotherAccountViewModel_Factory implements Factory<RechargeAnotherAccountViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<SalikRepository> salikRepositoryProvider;

  private final Provider<SalikCommonRepository> salikCommonRepositoryProvider;

  public RechargeAnotherAccountViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikRepository> salikRepositoryProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.salikRepositoryProvider = salikRepositoryProvider;
    this.salikCommonRepositoryProvider = salikCommonRepositoryProvider;
  }

  @Override
  public RechargeAnotherAccountViewModel get() {
    // Every call resolves the three Providers again and returns a new view model; whether
    // dependencies are shared between view models depends only on each Provider's scope.
    return newInstance(rtaDataStoreProvider.get(), salikRepositoryProvider.get(), salikCommonRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it keeps the Providers unresolved until get is called.
   */
  public static RechargeAnotherAccountViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikRepository> salikRepositoryProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    return new RechargeAnotherAccountViewModel_Factory(rtaDataStoreProvider, salikRepositoryProvider, salikCommonRepositoryProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view model directly; argument
   * order must match the constructor.
   */
  public static RechargeAnotherAccountViewModel newInstance(RtaDataStore rtaDataStore,
      SalikRepository salikRepository, SalikCommonRepository salikCommonRepository) {
    return new RechargeAnotherAccountViewModel(rtaDataStore, salikRepository, salikCommonRepository);
  }
}
