/*
 * Builds UploadDocumentViewModel instances for Dagger from four stored providers. The constructor
 * only keeps the providers; get() resolves the repository and Context at once and wraps the nav
 * route and helper providers in DoubleCheck.lazy before calling newInstance. The create overloads
 * accept either javax.inject or Dagger providers, and the javax.inject ones are adapted through
 * Providers.asDaggerProvider. Parameter order here differs from the personal information factory:
 * the Context comes second and the helper last.
 */
package com.cysaria.vldl.onboarding.rejecteddocument;

import android.content.Context;

import com.cysaria.common.vldl.OnBoardingServiceCommonHelper;
import com.cysaria.navigation.onboarding.OnBoardingFlowMainServiceNavRoute;
import com.cysaria.vldl.repository.OnBoardingRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UploadDocumentViewModel_Factory implements Factory<UploadDocumentViewModel> {
  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRouteProvider;

  /**
   * Resolved only through a memoizing Lazy built in get(), so the helper is fetched on the view
   * model's first Lazy.get() and at most once per Lazy.
   */
  private final Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider;

  public UploadDocumentViewModel_Factory(
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRouteProvider,
      Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider) {
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.contextProvider = contextProvider;
    this.onBoardingFlowMainServiceNavRouteProvider = onBoardingFlowMainServiceNavRouteProvider;
    this.onBoardingServiceCommonHelperProvider = onBoardingServiceCommonHelperProvider;
  }

  @Override
  public UploadDocumentViewModel get() {
    // Arguments must follow the constructor order: repository, context, nav route, helper. Each
    // call creates a new view model with fresh Lazy wrappers, and neither wrapped dependency is
    // requested during this call.
    return newInstance(onBoardingRepositoryProvider.get(), contextProvider.get(), DoubleCheck.lazy(onBoardingFlowMainServiceNavRouteProvider), DoubleCheck.lazy(onBoardingServiceCommonHelperProvider));
  }

  public static UploadDocumentViewModel_Factory create(
      javax.inject.Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRouteProvider,
      javax.inject.Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider) {
    // Wraps each javax.inject provider so the stored fields are always Dagger providers; every
    // adapted get() delegates to the original provider.
    return new UploadDocumentViewModel_Factory(Providers.asDaggerProvider(onBoardingRepositoryProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(onBoardingFlowMainServiceNavRouteProvider), Providers.asDaggerProvider(onBoardingServiceCommonHelperProvider));
  }

  public static UploadDocumentViewModel_Factory create(
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRouteProvider,
      Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider) {
    return new UploadDocumentViewModel_Factory(onBoardingRepositoryProvider, contextProvider, onBoardingFlowMainServiceNavRouteProvider, onBoardingServiceCommonHelperProvider);
  }

  /**
   * Skips the providers, for callers that already have the resolved repository and Context and the
   * Lazy handles.
   */
  public static UploadDocumentViewModel newInstance(OnBoardingRepository onBoardingRepository,
      Context context,
      Lazy<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRoute,
      Lazy<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelper) {
    return new UploadDocumentViewModel(onBoardingRepository, context, onBoardingFlowMainServiceNavRoute, onBoardingServiceCommonHelper);
  }
}
