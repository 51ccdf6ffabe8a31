/*
 * Creates ReplaceVehicleViewModel instances for Dagger from three providers. get() resolves the
 * RtaDataStore at once but wraps the ServicesAvailabilityManager and
 * RenewVehicleMainScreenNavRoute providers in DoubleCheck.lazy, so those two are fetched only when
 * the view model first asks for them, then reused by that Lazy. The create overloads accept
 * javax.inject or Dagger providers, and newInstance is the single construction point.
 */
package com.cysaria.vldl.replaceVehicleLicense;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager;
import com.cysaria.navigation.renewVehicle.RenewVehicleMainScreenNavRoute;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ReplaceVehicleViewModel_Factory implements Factory<ReplaceVehicleViewModel> {
  /**
   * Read through a Lazy in get(), never resolved eagerly here.
   */
  private final Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  /**
   * Also read through a Lazy, so building the view model never resolves the route.
   */
  private final Provider<RenewVehicleMainScreenNavRoute> renewVehicleMainScreenNavRouteProvider;

  public ReplaceVehicleViewModel_Factory(
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<RenewVehicleMainScreenNavRoute> renewVehicleMainScreenNavRouteProvider) {
    this.servicesAvailabilityManagerProvider = servicesAvailabilityManagerProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.renewVehicleMainScreenNavRouteProvider = renewVehicleMainScreenNavRouteProvider;
  }

  @Override
  public ReplaceVehicleViewModel get() {
    // Each call builds fresh Lazy wrappers, so two view models never share a memoized value
    // through this factory, though a scoped binding may still hand both the same object.
    return newInstance(DoubleCheck.lazy(servicesAvailabilityManagerProvider), rtaDataStoreProvider.get(), DoubleCheck.lazy(renewVehicleMainScreenNavRouteProvider));
  }

  public static ReplaceVehicleViewModel_Factory create(
      javax.inject.Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider,
      javax.inject.Provider<RenewVehicleMainScreenNavRoute> renewVehicleMainScreenNavRouteProvider) {
    // Wraps all three javax.inject providers with Providers.asDaggerProvider before storing them.
    return new ReplaceVehicleViewModel_Factory(Providers.asDaggerProvider(servicesAvailabilityManagerProvider), Providers.asDaggerProvider(rtaDataStoreProvider), Providers.asDaggerProvider(renewVehicleMainScreenNavRouteProvider));
  }

  public static ReplaceVehicleViewModel_Factory create(
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<RenewVehicleMainScreenNavRoute> renewVehicleMainScreenNavRouteProvider) {
    return new ReplaceVehicleViewModel_Factory(servicesAvailabilityManagerProvider, rtaDataStoreProvider, renewVehicleMainScreenNavRouteProvider);
  }

  /**
   * Takes already-wrapped Lazy values, so callers outside Dagger must supply Lazy instances rather
   * than plain objects.
   */
  public static ReplaceVehicleViewModel newInstance(
      Lazy<ServicesAvailabilityManager> servicesAvailabilityManager, RtaDataStore rtaDataStore,
      Lazy<RenewVehicleMainScreenNavRoute> renewVehicleMainScreenNavRoute) {
    return new ReplaceVehicleViewModel(servicesAvailabilityManager, rtaDataStore, renewVehicleMainScreenNavRoute);
  }
}
