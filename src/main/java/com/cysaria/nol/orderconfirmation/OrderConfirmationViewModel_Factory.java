/*
 * Builds OrderConfirmationViewModel from three providers: one for RtaDataStore, one for
 * NolRepositoryCommon and one for NolRepository. The static create method wraps the providers in a
 * new factory. The instance method get draws one value from each provider and passes all three to
 * newInstance, which calls the view model constructor. The providers are held in final fields and
 * are read on every get call, so the factory keeps no other state.
 */
package com.cysaria.nol.orderconfirmation;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.NolRepositoryCommon;
import com.cysaria.nol.repository.NolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderConfirmationViewModel_Factory implements Factory<OrderConfirmationViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<NolRepositoryCommon> nolRepositoryCommonProvider;

  private final Provider<NolRepository> nolRepositoryProvider;

  /**
   * Only stores the three providers. None of them is queried until get runs.
   */
  public OrderConfirmationViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<NolRepositoryCommon> nolRepositoryCommonProvider,
      Provider<NolRepository> nolRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.nolRepositoryCommonProvider = nolRepositoryCommonProvider;
    this.nolRepositoryProvider = nolRepositoryProvider;
  }

  @Override
  public OrderConfirmationViewModel get() {
    // Queries the providers in constructor order, data store, common repository, NolRepository.
    // Each new view model receives whatever each binding yields at that call.
    return newInstance(rtaDataStoreProvider.get(), nolRepositoryCommonProvider.get(), nolRepositoryProvider.get());
  }

  public static OrderConfirmationViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<NolRepositoryCommon> nolRepositoryCommonProvider,
      Provider<NolRepository> nolRepositoryProvider) {
    return new OrderConfirmationViewModel_Factory(rtaDataStoreProvider, nolRepositoryCommonProvider, nolRepositoryProvider);
  }

  /**
   * Takes concrete instances instead of providers, so a caller that already holds the dependencies
   * can build the view model without a factory.
   */
  public static OrderConfirmationViewModel newInstance(RtaDataStore rtaDataStore,
      NolRepositoryCommon nolRepositoryCommon, NolRepository nolRepository) {
    return new OrderConfirmationViewModel(rtaDataStore, nolRepositoryCommon, nolRepository);
  }
}
