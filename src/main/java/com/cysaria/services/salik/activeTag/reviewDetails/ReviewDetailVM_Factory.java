/*
 * Supplies ReviewDetailVM to Dagger from two providers: a SalikRepository obtained eagerly in
 * get(), and an ActiveTagSuccessNavRoute passed on wrapped in a Lazy so the view model resolves it
 * only when it first asks for it.
 */
package com.cysaria.services.salik.activeTag.reviewDetails;

import com.cysaria.navigation.servicesRoutes.ActiveTagSuccessNavRoute;
import com.cysaria.services.repository.SalikRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewDetailVM_Factory implements Factory<ReviewDetailVM> {
  private final Provider<SalikRepository> tollRepositoryProvider;

  private final Provider<ActiveTagSuccessNavRoute> navRouteProvider;

  public ReviewDetailVM_Factory(Provider<SalikRepository> tollRepositoryProvider,
      Provider<ActiveTagSuccessNavRoute> navRouteProvider) {
    this.tollRepositoryProvider = tollRepositoryProvider;
    this.navRouteProvider = navRouteProvider;
  }

  @Override
  public ReviewDetailVM get() {
    // DoubleCheck.lazy caches the first value the provider returns, so repeated Lazy.get() calls
    // within one view model yield the same route; a fresh Lazy is made per get(), so separate view
    // models do not share that cached route.
    return newInstance(tollRepositoryProvider.get(), DoubleCheck.lazy(navRouteProvider));
  }

  public static ReviewDetailVM_Factory create(Provider<SalikRepository> tollRepositoryProvider,
      Provider<ActiveTagSuccessNavRoute> navRouteProvider) {
    return new ReviewDetailVM_Factory(tollRepositoryProvider, navRouteProvider);
  }

  public static ReviewDetailVM newInstance(SalikRepository tollRepository,
      Lazy<ActiveTagSuccessNavRoute> navRoute) {
    return new ReviewDetailVM(tollRepository, navRoute);
  }
}
