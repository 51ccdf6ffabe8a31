/*
 * Builds GenericOtpVerificationViewModel instances for dependency injection. get pulls one
 * RtaDataStore and one OtpRepository from the two providers stored at construction and passes them
 * to newInstance. create wraps the providers into a factory, and newInstance builds the view model
 * directly when a caller already holds both dependencies.
 */
package com.cysaria.common.otpverification;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.OtpRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenericOtpVerificationViewModel_Factory implements Factory<GenericOtpVerificationViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<OtpRepository> otpRepositoryProvider;

  public GenericOtpVerificationViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<OtpRepository> otpRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public GenericOtpVerificationViewModel get() {
    // Both providers are queried on every call. Whether repeated calls share a store or repository
    // depends on how those providers are scoped, not on this factory.
    return newInstance(rtaDataStoreProvider.get(), otpRepositoryProvider.get());
  }

  public static GenericOtpVerificationViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider, Provider<OtpRepository> otpRepositoryProvider) {
    return new GenericOtpVerificationViewModel_Factory(rtaDataStoreProvider, otpRepositoryProvider);
  }

  public static GenericOtpVerificationViewModel newInstance(RtaDataStore rtaDataStore,
      OtpRepository otpRepository) {
    return new GenericOtpVerificationViewModel(rtaDataStore, otpRepository);
  }
}
