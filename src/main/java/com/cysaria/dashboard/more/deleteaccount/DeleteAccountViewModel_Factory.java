/*
 * Builds DeleteAccountViewModel for Dagger from providers of NavigationManager,
 * ProfileCommonRepository and RtaDataStore, which each factory instance keeps. All three are
 * resolved eagerly on every get call and passed to the constructor in that fixed order.
 */
package com.cysaria.dashboard.more.deleteaccount;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ProfileCommonRepository;
import com.cysaria.navigation.NavigationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ProfileCommonRepository> repositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public DeleteAccountViewModel_Factory(Provider<NavigationManager> navigationManagerProvider,
      Provider<ProfileCommonRepository> repositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // The providers are called left to right: navigation, then repository, then store. If one
    // throws, construction stops before the later providers are asked.
    return newInstance(navigationManagerProvider.get(), repositoryProvider.get(), rtaDataStoreProvider.get());
  }

  /**
   * Returns a new factory on each call rather than a shared instance, because each factory holds
   * its own three providers.
   */
  public static DeleteAccountViewModel_Factory create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ProfileCommonRepository> repositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new DeleteAccountViewModel_Factory(navigationManagerProvider, repositoryProvider, rtaDataStoreProvider);
  }

  /**
   * The argument order must follow the DeleteAccountViewModel constructor, so a change there needs
   * the same reordering here and in get.
   */
  public static DeleteAccountViewModel newInstance(NavigationManager navigationManager,
      ProfileCommonRepository repository, RtaDataStore rtaDataStore) {
    return new DeleteAccountViewModel(navigationManager, repository, rtaDataStore);
  }
}
