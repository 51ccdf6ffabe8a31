/*
 * Builds PersonalInformationViewModel instances for Dagger from four stored providers. The
 * constructor only keeps the providers, so nothing is resolved until get() is called. Each get()
 * resolves the repository and Context at once, wraps the helper and nav route providers in
 * DoubleCheck.lazy, and hands all four to newInstance. The two create overloads accept either
 * javax.inject or Dagger providers; the javax.inject ones are adapted through
 * Providers.asDaggerProvider before they are stored.
 */
package com.cysaria.vldl.onboarding.personalinformation;

import android.content.Context;

import com.cysaria.common.vldl.OnBoardingServiceCommonHelper;
import com.cysaria.navigation.onboarding.OnBoardingFlowMainServiceNavRoute;
import com.cysaria.vldl.repository.OnBoardingRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PersonalInformationViewModel_Factory implements Factory<PersonalInformationViewModel> {
  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  /**
   * Never resolved directly here; get() wraps it in a memoizing Lazy, so the helper is fetched
   * only when the view model first calls Lazy.get(), and at most once per Lazy.
   */
  private final Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider;

  private final Provider<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRouteProvider;

  private final Provider<Context> contextProvider;

  public PersonalInformationViewModel_Factory(
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider,
      Provider<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRouteProvider,
      Provider<Context> contextProvider) {
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.onBoardingServiceCommonHelperProvider = onBoardingServiceCommonHelperProvider;
    this.onBoardingFlowMainServiceNavRouteProvider = onBoardingFlowMainServiceNavRouteProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersonalInformationViewModel get() {
    // Arguments must follow the view model constructor order: repository, helper, nav route,
    // context. Each call builds a new view model with its own Lazy wrappers, so the helper and nav
    // route stay unrequested until that view model asks for them.
    return newInstance(onBoardingRepositoryProvider.get(), DoubleCheck.lazy(onBoardingServiceCommonHelperProvider), DoubleCheck.lazy(onBoardingFlowMainServiceNavRouteProvider), contextProvider.get());
  }

  public static PersonalInformationViewModel_Factory create(
      javax.inject.Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      javax.inject.Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider,
      javax.inject.Provider<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRouteProvider,
      javax.inject.Provider<Context> contextProvider) {
    // Adapting each javax.inject provider lets both overloads share one constructor; the adapted
    // provider still delegates each get() to the original one.
    return new PersonalInformationViewModel_Factory(Providers.asDaggerProvider(onBoardingRepositoryProvider), Providers.asDaggerProvider(onBoardingServiceCommonHelperProvider), Providers.asDaggerProvider(onBoardingFlowMainServiceNavRouteProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static PersonalInformationViewModel_Factory create(
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider,
      Provider<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRouteProvider,
      Provider<Context> contextProvider) {
    return new PersonalInformationViewModel_Factory(onBoardingRepositoryProvider, onBoardingServiceCommonHelperProvider, onBoardingFlowMainServiceNavRouteProvider, contextProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold the repository, the Context and
   * ready-made Lazy handles.
   */
  public static PersonalInformationViewModel newInstance(
      OnBoardingRepository onBoardingRepository,
      Lazy<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelper,
      Lazy<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRoute, Context context) {
    return new PersonalInformationViewModel(onBoardingRepository, onBoardingServiceCommonHelper, onBoardingFlowMainServiceNavRoute, context);
  }
}
