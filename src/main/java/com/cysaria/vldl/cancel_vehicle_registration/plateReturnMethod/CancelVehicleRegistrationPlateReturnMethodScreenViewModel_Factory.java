/*
 * Creates CancelVehicleRegistrationPlateReturnMethodScreenViewModel instances for Dagger from
 * three dependencies: a VLDLCommonRepository, an RtaDataStore and a CourierRepository. The
 * constructor only stores one provider per dependency. Each get() asks every provider for a value
 * at that moment and passes the three values, in that order, to newInstance, which runs the view
 * model constructor. The two create overloads build the factory from either Dagger providers or
 * javax.inject providers.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateReturnMethod;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.CourierRepository;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CancelVehicleRegistrationPlateReturnMethodScreenViewModel_Factory implements Factory<CancelVehicleRegistrationPlateReturnMethodScreenViewModel> {
  // Supplies the VLDLCommonRepository; it is read on each get() rather than at construction, so
  // nothing is resolved until a view model is requested.
  private final Provider<VLDLCommonRepository> vehicleLicenseRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<CourierRepository> courierRepositoryProvider;

  public CancelVehicleRegistrationPlateReturnMethodScreenViewModel_Factory(
      Provider<VLDLCommonRepository> vehicleLicenseRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.courierRepositoryProvider = courierRepositoryProvider;
  }

  // Each call reads all three providers and builds a new view model, so two calls return two
  // distinct instances even when the providers hand back shared dependencies.
  @Override
  public CancelVehicleRegistrationPlateReturnMethodScreenViewModel get() {
    return newInstance(vehicleLicenseRepositoryProvider.get(), rtaDataStoreProvider.get(), courierRepositoryProvider.get());
  }

  // Wraps each javax.inject.Provider with Providers.asDaggerProvider, so the factory holds
  // dagger.internal.Provider values whichever overload built it.
  public static CancelVehicleRegistrationPlateReturnMethodScreenViewModel_Factory create(
      javax.inject.Provider<VLDLCommonRepository> vehicleLicenseRepositoryProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider,
      javax.inject.Provider<CourierRepository> courierRepositoryProvider) {
    return new CancelVehicleRegistrationPlateReturnMethodScreenViewModel_Factory(Providers.asDaggerProvider(vehicleLicenseRepositoryProvider), Providers.asDaggerProvider(rtaDataStoreProvider), Providers.asDaggerProvider(courierRepositoryProvider));
  }

  public static CancelVehicleRegistrationPlateReturnMethodScreenViewModel_Factory create(
      Provider<VLDLCommonRepository> vehicleLicenseRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    return new CancelVehicleRegistrationPlateReturnMethodScreenViewModel_Factory(vehicleLicenseRepositoryProvider, rtaDataStoreProvider, courierRepositoryProvider);
  }

  // Builds the view model from dependencies that are already resolved, with no providers involved;
  // get() also goes through here.
  public static CancelVehicleRegistrationPlateReturnMethodScreenViewModel newInstance(
      VLDLCommonRepository vehicleLicenseRepository, RtaDataStore rtaDataStore,
      CourierRepository courierRepository) {
    return new CancelVehicleRegistrationPlateReturnMethodScreenViewModel(vehicleLicenseRepository, rtaDataStore, courierRepository);
  }
}
