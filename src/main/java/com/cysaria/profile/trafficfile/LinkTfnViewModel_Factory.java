/*
 * Produces LinkTfnViewModel instances by drawing a ProfileRepository, an RtaDataStore and a
 * ProfileCommonRepository from their providers on each get() call. Those values are handed to the
 * constructor. The providers are fixed when the factory is constructed. create is a static
 * shortcut for that construction, and newInstance builds the view model directly from supplied
 * objects.
 */
package com.cysaria.profile.trafficfile;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ProfileCommonRepository;
import com.cysaria.profile.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LinkTfnViewModel_Factory implements Factory<LinkTfnViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ProfileCommonRepository> commonProfileRepositoryProvider;

  public LinkTfnViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ProfileCommonRepository> commonProfileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.commonProfileRepositoryProvider = commonProfileRepositoryProvider;
  }

  @Override
  public LinkTfnViewModel get() {
    // The order is profile repository, data store, then common repository. This differs from the
    // manage-profile factory's order, so follow this constructor's signature when changing it.
    return newInstance(profileRepositoryProvider.get(), rtaDataStoreProvider.get(), commonProfileRepositoryProvider.get());
  }

  public static LinkTfnViewModel_Factory create(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ProfileCommonRepository> commonProfileRepositoryProvider) {
    return new LinkTfnViewModel_Factory(profileRepositoryProvider, rtaDataStoreProvider, commonProfileRepositoryProvider);
  }

  public static LinkTfnViewModel newInstance(ProfileRepository profileRepository,
      RtaDataStore rtaDataStore, ProfileCommonRepository commonProfileRepository) {
    return new LinkTfnViewModel(profileRepository, rtaDataStore, commonProfileRepository);
  }
}
