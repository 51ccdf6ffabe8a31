/*
 * Creates OtpVerifyMobileViewModel instances for Dagger. The constructor and create() only store
 * the two providers, so nothing is resolved until get() runs. get() takes a fresh OtpRepository
 * from its provider, wraps the helper provider as a Lazy, and passes both to newInstance, which
 * calls the view model constructor.
 */
package com.cysaria.verifyMobileNumber;

import com.cysaria.common.authentication.AuthenticationCommonHelper;
import com.cysaria.common.repository.OtpRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpVerifyMobileViewModel_Factory implements Factory<OtpVerifyMobileViewModel> {
  private final Provider<OtpRepository> otpRepositoryProvider;

  private final Provider<AuthenticationCommonHelper> authenticationCommonHelperProvider;

  public OtpVerifyMobileViewModel_Factory(Provider<OtpRepository> otpRepositoryProvider,
      Provider<AuthenticationCommonHelper> authenticationCommonHelperProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
    this.authenticationCommonHelperProvider = authenticationCommonHelperProvider;
  }

  @Override
  public OtpVerifyMobileViewModel get() {
    // The helper is not fetched here. DoubleCheck.lazy holds off the provider call until the view
    // model first calls get() on the Lazy, then keeps that one instance for later calls on it.
    // Each factory get() builds a new Lazy, so two view models do not share it.
    return newInstance(otpRepositoryProvider.get(), DoubleCheck.lazy(authenticationCommonHelperProvider));
  }

  public static OtpVerifyMobileViewModel_Factory create(
      Provider<OtpRepository> otpRepositoryProvider,
      Provider<AuthenticationCommonHelper> authenticationCommonHelperProvider) {
    return new OtpVerifyMobileViewModel_Factory(otpRepositoryProvider, authenticationCommonHelperProvider);
  }

  public static OtpVerifyMobileViewModel newInstance(OtpRepository otpRepository,
      Lazy<AuthenticationCommonHelper> authenticationCommonHelper) {
    return new OtpVerifyMobileViewModel(otpRepository, authenticationCommonHelper);
  }
}
