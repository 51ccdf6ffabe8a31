/*
 * Builds ManageVehicleDetailsViewModel instances for Dagger from a Context, an RtaDataStore, a
 * ServicesAvailabilityManager and a VehicleInspectionRepository. get() resolves three of these
 * providers right away. The ServicesAvailabilityManager is instead handed over as a Lazy, so it is
 * not obtained until the view model first asks for it.
 */
package com.cysaria.vldl.managevehicle.v2.details;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager;
import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageVehicleDetailsViewModel_Factory implements Factory<ManageVehicleDetailsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider;

  /**
   * The field is named repositoryProvider, but it supplies the VehicleInspectionRepository that
   * becomes the constructor's last argument.
   */
  private final Provider<VehicleInspectionRepository> repositoryProvider;

  public ManageVehicleDetailsViewModel_Factory(Provider<Context> contextProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider,
      Provider<VehicleInspectionRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.servicesAvailabilityManagerProvider = servicesAvailabilityManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ManageVehicleDetailsViewModel get() {
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it at most once, on the first
    // get(), and then caches that result. As a result, a single view model always sees one manager
    // even if the provider is unscoped.
    return newInstance(contextProvider.get(), rtaDataStoreProvider.get(), DoubleCheck.lazy(servicesAvailabilityManagerProvider), repositoryProvider.get());
  }

  public static ManageVehicleDetailsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider,
      Provider<VehicleInspectionRepository> repositoryProvider) {
    return new ManageVehicleDetailsViewModel_Factory(contextProvider, rtaDataStoreProvider, servicesAvailabilityManagerProvider, repositoryProvider);
  }

  /**
   * Takes a Lazy rather than the manager itself, so any caller using this method directly must
   * supply its own Lazy wrapper.
   */
  public static ManageVehicleDetailsViewModel newInstance(Context context,
      RtaDataStore rtaDataStore,
      Lazy<ServicesAvailabilityManager> servicesAvailabilityManager,
      VehicleInspectionRepository repository) {
    return new ManageVehicleDetailsViewModel(context, rtaDataStore, servicesAvailabilityManager, repository);
  }
}
