/*
 * Creates OtpVerificationViewModel instances by asking the OTP repository provider and the common
 * profile repository provider for a value and passing both to the constructor in that order.
 * create wraps the given providers in a new factory, and newInstance builds the view model from
 * ready values without providers.
 */
package com.cysaria.profile.manageprofile.otp;

import com.cysaria.common.repository.OtpRepository;
import com.cysaria.common.repository.ProfileCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OtpVerificationViewModel_Factory implements Factory<OtpVerificationViewModel> {
  private final Provider<OtpRepository> otpRepositoryProvider;

  private final Provider<ProfileCommonRepository> commonProfileRepoProvider;

  public OtpVerificationViewModel_Factory(Provider<OtpRepository> otpRepositoryProvider,
      Provider<ProfileCommonRepository> commonProfileRepoProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
    this.commonProfileRepoProvider = commonProfileRepoProvider;
  }

  @Override
  public OtpVerificationViewModel get() {
    // Each call builds a new view model and queries both providers afresh; nothing is cached in
    // this factory.
    return newInstance(otpRepositoryProvider.get(), commonProfileRepoProvider.get());
  }

  public static OtpVerificationViewModel_Factory create(
      Provider<OtpRepository> otpRepositoryProvider,
      Provider<ProfileCommonRepository> commonProfileRepoProvider) {
    return new OtpVerificationViewModel_Factory(otpRepositoryProvider, commonProfileRepoProvider);
  }

  public static OtpVerificationViewModel newInstance(OtpRepository otpRepository,
      ProfileCommonRepository commonProfileRepo) {
    return new OtpVerificationViewModel(otpRepository, commonProfileRepo);
  }
}
