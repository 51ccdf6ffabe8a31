/*
 * Builds CreateNewPasswordViewModel for Dagger from an AuthenticationRepository provider and an
 * RtaDataStore provider. get() fetches one value from each provider per call and hands them to
 * newInstance(), which calls the constructor. The static create() is the entry point for building
 * the factory from providers.
 */
package com.cysaria.forgotPassword;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.repository.AuthenticationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateNewPasswordViewModel_Factory implements Factory<CreateNewPasswordViewModel> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public CreateNewPasswordViewModel_Factory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public CreateNewPasswordViewModel get() {
    // The authentication repository is fetched before the data store, matching the constructor's
    // parameter order; each call fetches again, so sharing depends on the providers' scopes.
    return newInstance(authenticationRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  public static CreateNewPasswordViewModel_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new CreateNewPasswordViewModel_Factory(authenticationRepositoryProvider, rtaDataStoreProvider);
  }

  /**
   * Passes both arguments on unchanged, with no null checks.
   */
  public static CreateNewPasswordViewModel newInstance(
      AuthenticationRepository authenticationRepository, RtaDataStore rtaDataStore) {
    return new CreateNewPasswordViewModel(authenticationRepository, rtaDataStore);
  }
}
