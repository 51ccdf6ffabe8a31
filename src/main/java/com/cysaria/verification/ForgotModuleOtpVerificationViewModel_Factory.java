/*
 * Builds ForgotModuleOtpVerificationViewModel for Dagger from two providers: the create-account
 * repository and the data store. create wraps the providers, and each get call resolves both in
 * that order and passes them to newInstance, which invokes the ViewModel constructor.
 */
package com.cysaria.verification;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.repository.CreateAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotModuleOtpVerificationViewModel_Factory implements Factory<ForgotModuleOtpVerificationViewModel> {
  private final Provider<CreateAccountRepository> createAccountRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public ForgotModuleOtpVerificationViewModel_Factory(
      Provider<CreateAccountRepository> createAccountRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.createAccountRepositoryProvider = createAccountRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public ForgotModuleOtpVerificationViewModel get() {
    // Both providers are resolved on every call, so how far instances are shared depends on how
    // each provider is scoped.
    return newInstance(createAccountRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  public static ForgotModuleOtpVerificationViewModel_Factory create(
      Provider<CreateAccountRepository> createAccountRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ForgotModuleOtpVerificationViewModel_Factory(createAccountRepositoryProvider, rtaDataStoreProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies; it skips the providers
   * entirely.
   */
  public static ForgotModuleOtpVerificationViewModel newInstance(
      CreateAccountRepository createAccountRepository, RtaDataStore rtaDataStore) {
    return new ForgotModuleOtpVerificationViewModel(createAccountRepository, rtaDataStore);
  }
}
