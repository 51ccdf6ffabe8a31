/*
 * Builds OtpVerificationMV instances for Dagger from an OtpRepository provider and an RtaDataStore
 * provider. Both are resolved inside get() and passed to newInstance.
 */
package com.cysaria.parking.addVehicle.manage.otp;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.OtpRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpVerificationMV_Factory implements Factory<OtpVerificationMV> {
  /**
   * Held unresolved; each get() asks it again for a repository.
   */
  private final Provider<OtpRepository> otpRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public OtpVerificationMV_Factory(Provider<OtpRepository> otpRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public OtpVerificationMV get() {
    // The OTP repository is obtained before the data store, because arguments are evaluated left
    // to right.
    return newInstance(otpRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  public static OtpVerificationMV_Factory create(Provider<OtpRepository> otpRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new OtpVerificationMV_Factory(otpRepositoryProvider, rtaDataStoreProvider);
  }

  /**
   * Constructs the view model directly from ready dependencies, in the same order get() resolves
   * them.
   */
  public static OtpVerificationMV newInstance(OtpRepository otpRepository,
      RtaDataStore rtaDataStore) {
    return new OtpVerificationMV(otpRepository, rtaDataStore);
  }
}
