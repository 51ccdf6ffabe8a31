/*
 * Assembles MoreDashboardViewModel for Dagger from thirteen providers held in fields. On each
 * get(), six dependencies (the data store and the five repositories) are fetched at once. The
 * services availability manager and the six navigation routes are instead wrapped with
 * DoubleCheck.lazy, so each is obtained from its provider only when the view model first calls
 * get() on that Lazy. The constructor and create only store providers, and newInstance is the one
 * place where the view model's argument order is fixed.
 */
package com.cysaria.dashboard.moredashbord;

import com.cysaria.alharees.repository.DraftLocalRepository;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ParkingRepositoryCommon;
import com.cysaria.common.repository.SalikCommonRepository;
import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager;
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute;
import com.cysaria.navigation.plates.ManagePlateMainScreenRoute;
import com.cysaria.navigation.plates.PlatePurchaseMainScreenRoute;
import com.cysaria.navigation.plates.PlateTransferMainScreenNavRoute;
import com.cysaria.navigation.servicesRoutes.TollManageVehicleNavRoute;
import com.cysaria.navigation.vehicle.ManageVehicleMainScreenNavRoute;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreDashboardViewModel_Factory implements Factory<MoreDashboardViewModel> {
  /**
   * This is kept as a Provider and only turned into a Lazy inside get(), so neither building this
   * factory nor building the view model resolves the manager.
   */
  private final Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  /**
   * commonSalikServiceProvider and commonServiceProvider share the type SalikCommonRepository, so
   * the compiler cannot detect them being swapped. They fill the third and fifth constructor
   * arguments, in that order.
   */
  private final Provider<SalikCommonRepository> commonSalikServiceProvider;

  private final Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider;

  /**
   * This is the second provider of SalikCommonRepository. Whether it yields the same object as
   * commonSalikServiceProvider depends on how that type is scoped in the component, which this
   * factory does not control.
   */
  private final Provider<SalikCommonRepository> commonServiceProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  private final Provider<DraftLocalRepository> draftLocalRepositoryProvider;

  /**
   * This field and the five below it are route providers that get() only ever passes lazily. Each
   * view model therefore resolves at most one instance of each route, and only on first use.
   */
  private final Provider<ManageVehicleMainScreenNavRoute> manageVehicleMainScreenNavRouteCommandProvider;

  private final Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider;

  private final Provider<TollManageVehicleNavRoute> tollManageVehicleNavRouteProvider;

  private final Provider<ManagePlateMainScreenRoute> managePlateRouteProvider;

  private final Provider<PlateTransferMainScreenNavRoute> plateTransferMainRouteProvider;

  private final Provider<PlatePurchaseMainScreenRoute> platePurchaseMainRouteProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public MoreDashboardViewModel_Factory(
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikCommonRepository> commonSalikServiceProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider,
      Provider<SalikCommonRepository> commonServiceProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<DraftLocalRepository> draftLocalRepositoryProvider,
      Provider<ManageVehicleMainScreenNavRoute> manageVehicleMainScreenNavRouteCommandProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider,
      Provider<TollManageVehicleNavRoute> tollManageVehicleNavRouteProvider,
      Provider<ManagePlateMainScreenRoute> managePlateRouteProvider,
      Provider<PlateTransferMainScreenNavRoute> plateTransferMainRouteProvider,
      Provider<PlatePurchaseMainScreenRoute> platePurchaseMainRouteProvider) {
    this.servicesAvailabilityManagerProvider = servicesAvailabilityManagerProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.commonSalikServiceProvider = commonSalikServiceProvider;
    this.parkingRepositoryCommonProvider = parkingRepositoryCommonProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
    this.draftLocalRepositoryProvider = draftLocalRepositoryProvider;
    this.manageVehicleMainScreenNavRouteCommandProvider = manageVehicleMainScreenNavRouteCommandProvider;
    this.myDocsMainScreenNavRouteProvider = myDocsMainScreenNavRouteProvider;
    this.tollManageVehicleNavRouteProvider = tollManageVehicleNavRouteProvider;
    this.managePlateRouteProvider = managePlateRouteProvider;
    this.plateTransferMainRouteProvider = plateTransferMainRouteProvider;
    this.platePurchaseMainRouteProvider = platePurchaseMainRouteProvider;
  }

  @Override
  public MoreDashboardViewModel get() {
    // Each call builds a new view model with new Lazy wrappers. DoubleCheck.lazy caches the first
    // value a Lazy produces behind a synchronized check, so repeated get() calls on one Lazy
    // return the same route, while another view model gets its own Lazy and asks the provider
    // again. Java evaluates the arguments left to right, so the six plain get() calls run before
    // the constructor, and a provider that throws stops construction.
    return newInstance(DoubleCheck.lazy(servicesAvailabilityManagerProvider), rtaDataStoreProvider.get(), commonSalikServiceProvider.get(), parkingRepositoryCommonProvider.get(), commonServiceProvider.get(), vldlCommonRepositoryProvider.get(), draftLocalRepositoryProvider.get(), DoubleCheck.lazy(manageVehicleMainScreenNavRouteCommandProvider), DoubleCheck.lazy(myDocsMainScreenNavRouteProvider), DoubleCheck.lazy(tollManageVehicleNavRouteProvider), DoubleCheck.lazy(managePlateRouteProvider), DoubleCheck.lazy(plateTransferMainRouteProvider), DoubleCheck.lazy(platePurchaseMainRouteProvider));
  }

  /**
   * Static counterpart of the constructor, with the same parameter order. It returns a new factory
   * on every call rather than a shared one, because each factory carries the providers it was
   * given.
   */
  public static MoreDashboardViewModel_Factory create(
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikCommonRepository> commonSalikServiceProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider,
      Provider<SalikCommonRepository> commonServiceProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<DraftLocalRepository> draftLocalRepositoryProvider,
      Provider<ManageVehicleMainScreenNavRoute> manageVehicleMainScreenNavRouteCommandProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider,
      Provider<TollManageVehicleNavRoute> tollManageVehicleNavRouteProvider,
      Provider<ManagePlateMainScreenRoute> managePlateRouteProvider,
      Provider<PlateTransferMainScreenNavRoute> plateTransferMainRouteProvider,
      Provider<PlatePurchaseMainScreenRoute> platePurchaseMainRouteProvider) {
    return new MoreDashboardViewModel_Factory(servicesAvailabilityManagerProvider, rtaDataStoreProvider, commonSalikServiceProvider, parkingRepositoryCommonProvider, commonServiceProvider, vldlCommonRepositoryProvider, draftLocalRepositoryProvider, manageVehicleMainScreenNavRouteCommandProvider, myDocsMainScreenNavRouteProvider, tollManageVehicleNavRouteProvider, managePlateRouteProvider, plateTransferMainRouteProvider, platePurchaseMainRouteProvider);
  }

  /**
   * Lets a caller that already holds resolved values and Lazy handles build the view model without
   * providers. Arguments are forwarded unchanged and unchecked, in the same order as the view
   * model constructor.
   */
  public static MoreDashboardViewModel newInstance(
      Lazy<ServicesAvailabilityManager> servicesAvailabilityManager, RtaDataStore rtaDataStore,
      SalikCommonRepository commonSalikService,
      ParkingRepositoryCommon parkingRepositoryCommon,
      SalikCommonRepository commonService, VLDLCommonRepository vldlCommonRepository,
      DraftLocalRepository draftLocalRepository,
      Lazy<ManageVehicleMainScreenNavRoute> manageVehicleMainScreenNavRouteCommand,
      Lazy<MyDocsMainScreenNavRoute> myDocsMainScreenNavRoute,
      Lazy<TollManageVehicleNavRoute> tollManageVehicleNavRoute,
      Lazy<ManagePlateMainScreenRoute> managePlateRoute,
      Lazy<PlateTransferMainScreenNavRoute> plateTransferMainRoute,
      Lazy<PlatePurchaseMainScreenRoute> platePurchaseMainRoute) {
    return new MoreDashboardViewModel(servicesAvailabilityManager, rtaDataStore, commonSalikService, parkingRepositoryCommon, commonService, vldlCommonRepository, draftLocalRepository, manageVehicleMainScreenNavRouteCommand, myDocsMainScreenNavRoute, tollManageVehicleNavRoute, managePlateRoute, plateTransferMainRoute, platePurchaseMainRoute);
  }
}
