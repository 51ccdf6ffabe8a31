/*
 * Builds ContactDetailForGuestModeViewModel instances for Dagger. The factory keeps one provider
 * per dependency. Each get() passes the repository as a lazy handle, fetches the data store right
 * away, and then calls the constructor. The create overloads take either javax.inject or Dagger
 * providers. newInstance lets callers pass the dependencies in directly.
 */
package com.cysaria.services.fines.pay_public_fines.contact_details_for_guest_mode;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.services.repository.FinesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactDetailForGuestModeViewModel_Factory implements Factory<ContactDetailForGuestModeViewModel> {
  // This provider is not called when the view model is built. get() wraps it in DoubleCheck.lazy,
  // so the repository is only fetched on first use.
  private final Provider<FinesRepository> finesRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public ContactDetailForGuestModeViewModel_Factory(
      Provider<FinesRepository> finesRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.finesRepositoryProvider = finesRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public ContactDetailForGuestModeViewModel get() {
    // Every call makes a new view model. The data store is fetched now. The repository Lazy
    // fetches on its first get() and reuses that value for this view model.
    return newInstance(DoubleCheck.lazy(finesRepositoryProvider), rtaDataStoreProvider.get());
  }

  // Turns javax.inject providers into Dagger providers, so both overloads end up at the same
  // constructor.
  public static ContactDetailForGuestModeViewModel_Factory create(
      javax.inject.Provider<FinesRepository> finesRepositoryProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ContactDetailForGuestModeViewModel_Factory(Providers.asDaggerProvider(finesRepositoryProvider), Providers.asDaggerProvider(rtaDataStoreProvider));
  }

  public static ContactDetailForGuestModeViewModel_Factory create(
      Provider<FinesRepository> finesRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ContactDetailForGuestModeViewModel_Factory(finesRepositoryProvider, rtaDataStoreProvider);
  }

  public static ContactDetailForGuestModeViewModel newInstance(
      Lazy<FinesRepository> finesRepository, RtaDataStore rtaDataStore) {
    return new ContactDetailForGuestModeViewModel(finesRepository, rtaDataStore);
  }
}
