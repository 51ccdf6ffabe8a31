/*
 * Creates MobileVerificationViewModel instances whose one dependency, the shared onboarding
 * service helper, is passed in as a Lazy. The view model is built at once, but the helper is only
 * resolved when the view model first reads it. The create overloads differ only in the provider
 * type they accept.
 */
package com.cysaria.vldl.onboarding.mobileverification;

import com.cysaria.common.vldl.OnBoardingServiceCommonHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MobileVerificationViewModel_Factory implements Factory<MobileVerificationViewModel> {
  private final Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider;

  public MobileVerificationViewModel_Factory(
      Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider) {
    this.onBoardingServiceCommonHelperProvider = onBoardingServiceCommonHelperProvider;
  }

  @Override
  public MobileVerificationViewModel get() {
    // A new view model and a new DoubleCheck wrapper are made on each call, so the helper is
    // resolved at most once per view model, not once per use.
    return newInstance(DoubleCheck.lazy(onBoardingServiceCommonHelperProvider));
  }

  /**
   * Converts a javax.inject provider into Dagger's Provider before storing it.
   */
  public static MobileVerificationViewModel_Factory create(
      javax.inject.Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider) {
    return new MobileVerificationViewModel_Factory(Providers.asDaggerProvider(onBoardingServiceCommonHelperProvider));
  }

  public static MobileVerificationViewModel_Factory create(
      Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider) {
    return new MobileVerificationViewModel_Factory(onBoardingServiceCommonHelperProvider);
  }

  /**
   * Builds the view model from a Lazy the caller already holds.
   */
  public static MobileVerificationViewModel newInstance(
      Lazy<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelper) {
    return new MobileVerificationViewModel(onBoardingServiceCommonHelper);
  }
}
