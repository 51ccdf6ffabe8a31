/*
 * Builds ChangePasswordViewModel objects for Dagger. The factory holds three providers and, on
 * each get() call, asks each one for a value and passes the three results in a fixed order to
 * newInstance, which calls the constructor. The static create method is how the component wires
 * the providers into a new factory.
 */
package com.cysaria.changePassword;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.repository.CreateAccountRepository;
import com.cysaria.repository.ForgotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ForgotRepository> forgotRepositoryProvider;

  private final Provider<CreateAccountRepository> createAccountRepositoryProvider;

  public ChangePasswordViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ForgotRepository> forgotRepositoryProvider,
      Provider<CreateAccountRepository> createAccountRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.forgotRepositoryProvider = forgotRepositoryProvider;
    this.createAccountRepositoryProvider = createAccountRepositoryProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Each call pulls fresh values from the providers, so whether the data store and repositories
    // are shared between view models depends on how those providers are scoped, not on this
    // factory.
    return newInstance(rtaDataStoreProvider.get(), forgotRepositoryProvider.get(), createAccountRepositoryProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ForgotRepository> forgotRepositoryProvider,
      Provider<CreateAccountRepository> createAccountRepositoryProvider) {
    return new ChangePasswordViewModel_Factory(rtaDataStoreProvider, forgotRepositoryProvider, createAccountRepositoryProvider);
  }

  public static ChangePasswordViewModel newInstance(RtaDataStore rtaDataStore,
      ForgotRepository forgotRepository, CreateAccountRepository createAccountRepository) {
    return new ChangePasswordViewModel(rtaDataStore, forgotRepository, createAccountRepository);
  }
}
