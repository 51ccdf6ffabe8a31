/*
 * Creates OnBoardingViewModel from providers of LanguageManager, RtaDataStore and
 * OnboardingRepository. The get method resolves the data store and the repository at once. The
 * LanguageManager provider is instead wrapped in a Dagger Lazy, so it is called only when the view
 * model first asks the Lazy for its value. newInstance takes that Lazy with the other two values
 * and calls the constructor.
 */
package com.cysaria.onboarding;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.utils.language.LanguageManager;
import com.cysaria.onboarding.repository.OnboardingRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingViewModel_Factory implements Factory<OnBoardingViewModel> {
  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  /**
   * Despite its name, this provider supplies the OnboardingRepository that reaches the
   * constructor's onboardingRepository parameter.
   */
  private final Provider<OnboardingRepository> serviceProvider;

  public OnBoardingViewModel_Factory(Provider<LanguageManager> languageManagerProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<OnboardingRepository> serviceProvider) {
    this.languageManagerProvider = languageManagerProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OnBoardingViewModel get() {
    // DoubleCheck.lazy calls the provider on the first get of the Lazy and returns the same cached
    // result afterwards. A fresh Lazy is made on each factory call, so the caching applies to one
    // view model only.
    return newInstance(DoubleCheck.lazy(languageManagerProvider), rtaDataStoreProvider.get(), serviceProvider.get());
  }

  public static OnBoardingViewModel_Factory create(
      Provider<LanguageManager> languageManagerProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<OnboardingRepository> serviceProvider) {
    return new OnBoardingViewModel_Factory(languageManagerProvider, rtaDataStoreProvider, serviceProvider);
  }

  /**
   * The LanguageManager parameter is a Lazy and not an instance, so callers of this static method
   * must supply the wrapper themselves.
   */
  public static OnBoardingViewModel newInstance(Lazy<LanguageManager> languageManager,
      RtaDataStore rtaDataStore, OnboardingRepository onboardingRepository) {
    return new OnBoardingViewModel(languageManager, rtaDataStore, onboardingRepository);
  }
}
