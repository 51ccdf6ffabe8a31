/*
 * Supplies UaePassViewModel instances to Dagger from three providers: authentication repository,
 * data store and OTP repository. create stores the providers, get asks each one for a value in
 * that order on every call, and newInstance passes the three values straight to the ViewModel
 * constructor.
 */
package com.cysaria.uaepass;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.OtpRepository;
import com.cysaria.repository.AuthenticationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UaePassViewModel_Factory implements Factory<UaePassViewModel> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<OtpRepository> otpRepositoryProvider;

  public UaePassViewModel_Factory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider, Provider<OtpRepository> otpRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public UaePassViewModel get() {
    // Each get call consults the providers again, so two ViewModels may or may not share
    // dependencies, depending on how each provider is scoped.
    return newInstance(authenticationRepositoryProvider.get(), rtaDataStoreProvider.get(), otpRepositoryProvider.get());
  }

  public static UaePassViewModel_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider, Provider<OtpRepository> otpRepositoryProvider) {
    return new UaePassViewModel_Factory(authenticationRepositoryProvider, rtaDataStoreProvider, otpRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the authentication repository, data store and OTP repository
   * construct the ViewModel without any providers.
   */
  public static UaePassViewModel newInstance(AuthenticationRepository authenticationRepository,
      RtaDataStore rtaDataStore, OtpRepository otpRepository) {
    return new UaePassViewModel(authenticationRepository, rtaDataStore, otpRepository);
  }
}
