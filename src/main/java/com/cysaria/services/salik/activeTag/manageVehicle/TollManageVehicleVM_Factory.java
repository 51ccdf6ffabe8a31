/*
 * Produces TollManageVehicleVM for Dagger from three providers: SalikRepository,
 * SalikCommonRepository and TollPrerequisiteNavRoute. The two repositories are resolved on every
 * get(). The navigation route is handed over as a Dagger Lazy, so it is fetched only if the view
 * model calls get() on it.
 */
package com.cysaria.services.salik.activeTag.manageVehicle;

import com.cysaria.common.repository.SalikCommonRepository;
import com.cysaria.navigation.servicesRoutes.TollPrerequisiteNavRoute;
import com.cysaria.services.repository.SalikRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TollManageVehicleVM_Factory implements Factory<TollManageVehicleVM> {
  private final Provider<SalikRepository> tollRepositoryProvider;

  private final Provider<SalikCommonRepository> tollCommonRepositoryProvider;

  private final Provider<TollPrerequisiteNavRoute> tollPrerequisiteNavRouteProvider;

  public TollManageVehicleVM_Factory(Provider<SalikRepository> tollRepositoryProvider,
      Provider<SalikCommonRepository> tollCommonRepositoryProvider,
      Provider<TollPrerequisiteNavRoute> tollPrerequisiteNavRouteProvider) {
    this.tollRepositoryProvider = tollRepositoryProvider;
    this.tollCommonRepositoryProvider = tollCommonRepositoryProvider;
    this.tollPrerequisiteNavRouteProvider = tollPrerequisiteNavRouteProvider;
  }

  @Override
  public TollManageVehicleVM get() {
    // DoubleCheck.lazy wraps the route provider so the first Lazy.get() fetches the value and
    // later calls return that same object. A new Lazy is made on each call here, so each view
    // model gets its own Lazy, which caches whatever the provider returns on its first get().
    return newInstance(tollRepositoryProvider.get(), tollCommonRepositoryProvider.get(), DoubleCheck.lazy(tollPrerequisiteNavRouteProvider));
  }

  public static TollManageVehicleVM_Factory create(
      Provider<SalikRepository> tollRepositoryProvider,
      Provider<SalikCommonRepository> tollCommonRepositoryProvider,
      Provider<TollPrerequisiteNavRoute> tollPrerequisiteNavRouteProvider) {
    return new TollManageVehicleVM_Factory(tollRepositoryProvider, tollCommonRepositoryProvider, tollPrerequisiteNavRouteProvider);
  }

  public static TollManageVehicleVM newInstance(SalikRepository tollRepository,
      SalikCommonRepository tollCommonRepository,
      Lazy<TollPrerequisiteNavRoute> tollPrerequisiteNavRoute) {
    return new TollManageVehicleVM(tollRepository, tollCommonRepository, tollPrerequisiteNavRoute);
  }
}
