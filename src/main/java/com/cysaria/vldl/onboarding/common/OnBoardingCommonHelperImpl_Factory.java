/*
 * Creates OnBoardingCommonHelperImpl instances for the dependency graph from five providers. get()
 * resolves the Context immediately and wraps the other four providers in DoubleCheck.lazy, so the
 * repository, data store, route and navigation helper are only built when the helper first asks
 * for them. Both create overloads end in the same constructor; one first adapts javax.inject
 * providers. newInstance is the only place that calls the helper's constructor, so the argument
 * order there must match that constructor.
 */
package com.cysaria.vldl.onboarding.common;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.navigation.onboarding.OnBoardingFlowMainServiceNavRoute;
import com.cysaria.vldl.repository.OnBoardingRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OnBoardingCommonHelperImpl_Factory implements Factory<OnBoardingCommonHelperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRouteProvider;

  private final Provider<ServicesEntryPointNavigationHelper> servicesEntryPointNavigationHelperProvider;

  public OnBoardingCommonHelperImpl_Factory(Provider<Context> contextProvider,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRouteProvider,
      Provider<ServicesEntryPointNavigationHelper> servicesEntryPointNavigationHelperProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.onBoardingFlowMainServiceNavRouteProvider = onBoardingFlowMainServiceNavRouteProvider;
    this.servicesEntryPointNavigationHelperProvider = servicesEntryPointNavigationHelperProvider;
  }

  @Override
  public OnBoardingCommonHelperImpl get() {
    // Each call makes a new helper with its own Lazy wrappers. A DoubleCheck lazy calls its
    // provider at most once and then returns the cached value, so each of the four lazily supplied
    // objects is requested at most once per helper rather than on every use. The Context is
    // fetched eagerly, so a failure to provide it surfaces here rather than later.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(rtaDataStoreProvider), DoubleCheck.lazy(onBoardingFlowMainServiceNavRouteProvider), DoubleCheck.lazy(servicesEntryPointNavigationHelperProvider));
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, so the fields hold Dagger's
   * Provider type whichever kind of provider the caller passes.
   */
  public static OnBoardingCommonHelperImpl_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<OnBoardingRepository> repositoryProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider,
      javax.inject.Provider<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRouteProvider,
      javax.inject.Provider<ServicesEntryPointNavigationHelper> servicesEntryPointNavigationHelperProvider) {
    return new OnBoardingCommonHelperImpl_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(rtaDataStoreProvider), Providers.asDaggerProvider(onBoardingFlowMainServiceNavRouteProvider), Providers.asDaggerProvider(servicesEntryPointNavigationHelperProvider));
  }

  /**
   * Takes providers that are already Dagger's own type and stores them unchanged.
   */
  public static OnBoardingCommonHelperImpl_Factory create(Provider<Context> contextProvider,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRouteProvider,
      Provider<ServicesEntryPointNavigationHelper> servicesEntryPointNavigationHelperProvider) {
    return new OnBoardingCommonHelperImpl_Factory(contextProvider, repositoryProvider, rtaDataStoreProvider, onBoardingFlowMainServiceNavRouteProvider, servicesEntryPointNavigationHelperProvider);
  }

  /**
   * Accepts values that are already resolved, so a caller can build the helper without any
   * providers.
   */
  public static OnBoardingCommonHelperImpl newInstance(Context context,
      Lazy<OnBoardingRepository> repository, Lazy<RtaDataStore> rtaDataStore,
      Lazy<OnBoardingFlowMainServiceNavRoute> onBoardingFlowMainServiceNavRoute,
      Lazy<ServicesEntryPointNavigationHelper> servicesEntryPointNavigationHelper) {
    return new OnBoardingCommonHelperImpl(context, repository, rtaDataStore, onBoardingFlowMainServiceNavRoute, servicesEntryPointNavigationHelper);
  }
}
