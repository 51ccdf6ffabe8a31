/*
 * Builds DashboardViewModel objects from eight stored providers. On each get, six dependencies are
 * resolved at once. The ServicesAvailabilityManager and the MyDocsMainScreenNavRoute are wrapped
 * in Lazy instead, so they are only created when the view model first asks for them. newInstance
 * passes all eight values to the view model's constructor in a fixed order, and create or the
 * constructor receives the providers in that same order.
 */
package com.cysaria.dashboard;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ParkingRepositoryCommon;
import com.cysaria.common.repository.ProfileCommonRepository;
import com.cysaria.common.repository.SalikCommonRepository;
import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager;
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  /**
   * This provider and commonSalikServiceProvider both yield SalikCommonRepository. They are told
   * apart only by position, so the view model receives two references whose identity depends on
   * how that type is scoped.
   */
  private final Provider<SalikCommonRepository> commonServiceProvider;

  private final Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider;

  /**
   * Filled from the fifth constructor argument. Swapping it with commonServiceProvider would still
   * compile, because the types match, but it would change which value reaches each constructor
   * slot.
   */
  private final Provider<SalikCommonRepository> commonSalikServiceProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  private final Provider<ProfileCommonRepository> profileCommonRepositoryProvider;

  private final Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider;

  /**
   * Only stores the providers and resolves none of them, so building this object does not create
   * any dependency.
   */
  public DashboardViewModel_Factory(
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikCommonRepository> commonServiceProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider,
      Provider<SalikCommonRepository> commonSalikServiceProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<ProfileCommonRepository> profileCommonRepositoryProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider) {
    this.servicesAvailabilityManagerProvider = servicesAvailabilityManagerProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.parkingRepositoryCommonProvider = parkingRepositoryCommonProvider;
    this.commonSalikServiceProvider = commonSalikServiceProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
    this.profileCommonRepositoryProvider = profileCommonRepositoryProvider;
    this.myDocsMainScreenNavRouteProvider = myDocsMainScreenNavRouteProvider;
  }

  @Override
  public DashboardViewModel get() {
    // DoubleCheck.lazy gives a Lazy that calls its provider on the first get and returns that same
    // value afterwards. If the view model never reads these two dependencies, they are never
    // constructed. The other six providers are called immediately, once per new view model.
    return newInstance(DoubleCheck.lazy(servicesAvailabilityManagerProvider), rtaDataStoreProvider.get(), commonServiceProvider.get(), parkingRepositoryCommonProvider.get(), commonSalikServiceProvider.get(), vldlCommonRepositoryProvider.get(), profileCommonRepositoryProvider.get(), DoubleCheck.lazy(myDocsMainScreenNavRouteProvider));
  }

  public static DashboardViewModel_Factory create(
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikCommonRepository> commonServiceProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider,
      Provider<SalikCommonRepository> commonSalikServiceProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<ProfileCommonRepository> profileCommonRepositoryProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider) {
    return new DashboardViewModel_Factory(servicesAvailabilityManagerProvider, rtaDataStoreProvider, commonServiceProvider, parkingRepositoryCommonProvider, commonSalikServiceProvider, vldlCommonRepositoryProvider, profileCommonRepositoryProvider, myDocsMainScreenNavRouteProvider);
  }

  /**
   * Can be called directly with ready-made dependencies, for example to build the view model
   * without the graph. The two Lazy parameters still defer their values until the view model's
   * first get.
   */
  public static DashboardViewModel newInstance(
      Lazy<ServicesAvailabilityManager> servicesAvailabilityManager, RtaDataStore rtaDataStore,
      SalikCommonRepository commonService, ParkingRepositoryCommon parkingRepositoryCommon,
      SalikCommonRepository commonSalikService, VLDLCommonRepository vldlCommonRepository,
      ProfileCommonRepository profileCommonRepository,
      Lazy<MyDocsMainScreenNavRoute> myDocsMainScreenNavRoute) {
    return new DashboardViewModel(servicesAvailabilityManager, rtaDataStore, commonService, parkingRepositoryCommon, commonSalikService, vldlCommonRepository, profileCommonRepository, myDocsMainScreenNavRoute);
  }
}
