/*
 * Builds IdentityVerificationsViewModel instances from sixteen providers of repositories, a data
 * store, common helpers and navigation routes. The constructor or create() stores the providers.
 * Each get() wraps every provider in its own DoubleCheck Lazy and passes the sixteen Lazy handles
 * to newInstance(), which calls the ViewModel constructor. No dependency is built while the
 * ViewModel is constructed. A provider runs only when the ViewModel first calls get() on the
 * matching Lazy. Callers that already hold Lazy handles can call newInstance() directly and bypass
 * the providers.
 */
package com.cysaria.vldl.common.identityverification;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ProfileCommonRepository;
import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.common.vldl.DriverExperienceCertificateCommonHelper;
import com.cysaria.common.vldl.DrivingTestAppointmentCommonHelper;
import com.cysaria.common.vldl.OnBoardingServiceCommonHelper;
import com.cysaria.common.vldl.TransferringDrivingProfileCommonHelper;
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitsCommonHelper;
import com.cysaria.navigation.bookOrChangeDrivingTest.ActiveTheoryTestPhaseMainScreenNavRoute;
import com.cysaria.navigation.driverExperience.DriverExperienceCertificateMainScreenNavRoute;
import com.cysaria.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenNavRoute;
import com.cysaria.navigation.international.InternationalDrivingLicenseMainScreenNavRoute;
import com.cysaria.navigation.renewVehicle.RenewVehicleMainScreenNavRoute;
import com.cysaria.navigation.vechileLicenseCetificate.VehicleLicenseCertificateVerificationNavRoute;
import com.cysaria.vldl.repository.IdentityVerificationRepository;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state beyond the sixteen final provider fields, so one factory can be shared and its
 * get() called any number of times.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class IdentityVerificationsViewModel_Factory implements Factory<IdentityVerificationsViewModel> {
  // The field names mix a "LazyProvider" suffix and a plain "Provider" suffix, but every one of
  // the sixteen providers is wrapped in a Lazy in get().
  private final Provider<IdentityVerificationRepository> identityVerificationRepositoryLazyProvider;

  // Like every provider field here, this one is read only in get(), where it goes straight into
  // DoubleCheck.lazy.
  private final Provider<VLDLCommonRepository> vldlCommonRepositoryLazyProvider;

  // The other factories shown pass the data store straight to their ViewModel; this one passes it
  // only as a Lazy.
  private final Provider<RtaDataStore> rtaDataStoreLazyProvider;

  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  private final Provider<ProfileCommonRepository> commonProfileRepositoryProvider;

  // Helper providers and navigation-route providers alternate in this order. The order follows the
  // ViewModel constructor's parameters, as newInstance() forwards them, rather than grouping the
  // fields by kind.
  private final Provider<DriverExperienceCertificateCommonHelper> driverExperienceCertificateCommonHelperProvider;

  private final Provider<DriverExperienceCertificateMainScreenNavRoute> driverExperienceCertificateMainScreenNavRouteProvider;

  private final Provider<TransferringDrivingProfileCommonHelper> transferringDrivingProfileCommonHelperProvider;

  private final Provider<InternationalDrivingLicenseMainScreenNavRoute> internationalDrivingLicenseMainScreenNavRouteProvider;

  private final Provider<DrivingLearningPermitsCommonHelper> drivingLearningPermitsCommonHelperProvider;

  private final Provider<DrivingLearningPermitsMainScreenNavRoute> drivingLearningPermitsMainScreenNavRouteProvider;

  private final Provider<ActiveTheoryTestPhaseMainScreenNavRoute> activeTheoryTestPhaseMainScreenNavRouteProvider;

  private final Provider<DrivingTestAppointmentCommonHelper> drivingTestAppointmentCommonHelperProvider;

  // The matching newInstance() parameter is named vehicleLicenseCertificateVerificationNavRoute,
  // without "Screen", but both carry the same VehicleLicenseCertificateVerificationNavRoute
  // dependency.
  private final Provider<VehicleLicenseCertificateVerificationNavRoute> vehicleLicenseCertificateVerificationScreenNavRouteProvider;

  private final Provider<RenewVehicleMainScreenNavRoute> renewVehicleMainScreenNavRouteProvider;

  // Last of the sixteen providers, and last in every argument list in this class.
  private final Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider;

  // Stores the sixteen providers without calling any of them, so building the factory triggers no
  // dependency construction.
  public IdentityVerificationsViewModel_Factory(
      Provider<IdentityVerificationRepository> identityVerificationRepositoryLazyProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryLazyProvider,
      Provider<RtaDataStore> rtaDataStoreLazyProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<ProfileCommonRepository> commonProfileRepositoryProvider,
      Provider<DriverExperienceCertificateCommonHelper> driverExperienceCertificateCommonHelperProvider,
      Provider<DriverExperienceCertificateMainScreenNavRoute> driverExperienceCertificateMainScreenNavRouteProvider,
      Provider<TransferringDrivingProfileCommonHelper> transferringDrivingProfileCommonHelperProvider,
      Provider<InternationalDrivingLicenseMainScreenNavRoute> internationalDrivingLicenseMainScreenNavRouteProvider,
      Provider<DrivingLearningPermitsCommonHelper> drivingLearningPermitsCommonHelperProvider,
      Provider<DrivingLearningPermitsMainScreenNavRoute> drivingLearningPermitsMainScreenNavRouteProvider,
      Provider<ActiveTheoryTestPhaseMainScreenNavRoute> activeTheoryTestPhaseMainScreenNavRouteProvider,
      Provider<DrivingTestAppointmentCommonHelper> drivingTestAppointmentCommonHelperProvider,
      Provider<VehicleLicenseCertificateVerificationNavRoute> vehicleLicenseCertificateVerificationScreenNavRouteProvider,
      Provider<RenewVehicleMainScreenNavRoute> renewVehicleMainScreenNavRouteProvider,
      Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider) {
    // Each field has a distinct Provider type, so assigning a parameter to the wrong field would
    // not compile.
    this.identityVerificationRepositoryLazyProvider = identityVerificationRepositoryLazyProvider;
    this.vldlCommonRepositoryLazyProvider = vldlCommonRepositoryLazyProvider;
    this.rtaDataStoreLazyProvider = rtaDataStoreLazyProvider;
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.commonProfileRepositoryProvider = commonProfileRepositoryProvider;
    this.driverExperienceCertificateCommonHelperProvider = driverExperienceCertificateCommonHelperProvider;
    this.driverExperienceCertificateMainScreenNavRouteProvider = driverExperienceCertificateMainScreenNavRouteProvider;
    this.transferringDrivingProfileCommonHelperProvider = transferringDrivingProfileCommonHelperProvider;
    this.internationalDrivingLicenseMainScreenNavRouteProvider = internationalDrivingLicenseMainScreenNavRouteProvider;
    this.drivingLearningPermitsCommonHelperProvider = drivingLearningPermitsCommonHelperProvider;
    this.drivingLearningPermitsMainScreenNavRouteProvider = drivingLearningPermitsMainScreenNavRouteProvider;
    this.activeTheoryTestPhaseMainScreenNavRouteProvider = activeTheoryTestPhaseMainScreenNavRouteProvider;
    this.drivingTestAppointmentCommonHelperProvider = drivingTestAppointmentCommonHelperProvider;
    this.vehicleLicenseCertificateVerificationScreenNavRouteProvider = vehicleLicenseCertificateVerificationScreenNavRouteProvider;
    this.renewVehicleMainScreenNavRouteProvider = renewVehicleMainScreenNavRouteProvider;
    this.onBoardingServiceCommonHelperProvider = onBoardingServiceCommonHelperProvider;
  }

  // Each call creates sixteen new Lazy wrappers, so two ViewModels built by the same factory never
  // share a Lazy cache. Whether they end up with the same dependency object depends only on the
  // provider behind each wrapper.
  @Override
  public IdentityVerificationsViewModel get() {
    // DoubleCheck.lazy returns a Lazy whose first get() calls the provider and keeps the result.
    // It uses double-checked locking, so concurrent first calls agree on one value, and later
    // get() calls return the kept value. For example, three reads of the data store Lazy inside
    // one ViewModel run rtaDataStoreLazyProvider.get() once, while a ViewModel from a second get()
    // call runs it once more. The arguments are positional in newInstance()'s order, and each has
    // a distinct Lazy type, so swapping two would not compile.
    return newInstance(DoubleCheck.lazy(identityVerificationRepositoryLazyProvider), DoubleCheck.lazy(vldlCommonRepositoryLazyProvider), DoubleCheck.lazy(rtaDataStoreLazyProvider), DoubleCheck.lazy(vehicleLicenseRepositoryProvider), DoubleCheck.lazy(commonProfileRepositoryProvider), DoubleCheck.lazy(driverExperienceCertificateCommonHelperProvider), DoubleCheck.lazy(driverExperienceCertificateMainScreenNavRouteProvider), DoubleCheck.lazy(transferringDrivingProfileCommonHelperProvider), DoubleCheck.lazy(internationalDrivingLicenseMainScreenNavRouteProvider), DoubleCheck.lazy(drivingLearningPermitsCommonHelperProvider), DoubleCheck.lazy(drivingLearningPermitsMainScreenNavRouteProvider), DoubleCheck.lazy(activeTheoryTestPhaseMainScreenNavRouteProvider), DoubleCheck.lazy(drivingTestAppointmentCommonHelperProvider), DoubleCheck.lazy(vehicleLicenseCertificateVerificationScreenNavRouteProvider), DoubleCheck.lazy(renewVehicleMainScreenNavRouteProvider), DoubleCheck.lazy(onBoardingServiceCommonHelperProvider));
  }

  // Wraps the sixteen providers in a new factory. The parameter order is the same as the
  // constructor's.
  public static IdentityVerificationsViewModel_Factory create(
      Provider<IdentityVerificationRepository> identityVerificationRepositoryLazyProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryLazyProvider,
      Provider<RtaDataStore> rtaDataStoreLazyProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<ProfileCommonRepository> commonProfileRepositoryProvider,
      Provider<DriverExperienceCertificateCommonHelper> driverExperienceCertificateCommonHelperProvider,
      Provider<DriverExperienceCertificateMainScreenNavRoute> driverExperienceCertificateMainScreenNavRouteProvider,
      Provider<TransferringDrivingProfileCommonHelper> transferringDrivingProfileCommonHelperProvider,
      Provider<InternationalDrivingLicenseMainScreenNavRoute> internationalDrivingLicenseMainScreenNavRouteProvider,
      Provider<DrivingLearningPermitsCommonHelper> drivingLearningPermitsCommonHelperProvider,
      Provider<DrivingLearningPermitsMainScreenNavRoute> drivingLearningPermitsMainScreenNavRouteProvider,
      Provider<ActiveTheoryTestPhaseMainScreenNavRoute> activeTheoryTestPhaseMainScreenNavRouteProvider,
      Provider<DrivingTestAppointmentCommonHelper> drivingTestAppointmentCommonHelperProvider,
      Provider<VehicleLicenseCertificateVerificationNavRoute> vehicleLicenseCertificateVerificationScreenNavRouteProvider,
      Provider<RenewVehicleMainScreenNavRoute> renewVehicleMainScreenNavRouteProvider,
      Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider) {
    // Returns a new factory on every call; nothing is cached for a given set of providers.
    return new IdentityVerificationsViewModel_Factory(identityVerificationRepositoryLazyProvider, vldlCommonRepositoryLazyProvider, rtaDataStoreLazyProvider, vehicleLicenseRepositoryProvider, commonProfileRepositoryProvider, driverExperienceCertificateCommonHelperProvider, driverExperienceCertificateMainScreenNavRouteProvider, transferringDrivingProfileCommonHelperProvider, internationalDrivingLicenseMainScreenNavRouteProvider, drivingLearningPermitsCommonHelperProvider, drivingLearningPermitsMainScreenNavRouteProvider, activeTheoryTestPhaseMainScreenNavRouteProvider, drivingTestAppointmentCommonHelperProvider, vehicleLicenseCertificateVerificationScreenNavRouteProvider, renewVehicleMainScreenNavRouteProvider, onBoardingServiceCommonHelperProvider);
  }

  // Forwards the sixteen Lazy handles to the ViewModel constructor unchanged and in the same
  // order. It calls get() on none of them, so no dependency is resolved here.
  public static IdentityVerificationsViewModel newInstance(
      Lazy<IdentityVerificationRepository> identityVerificationRepositoryLazy,
      Lazy<VLDLCommonRepository> vldlCommonRepositoryLazy, Lazy<RtaDataStore> rtaDataStoreLazy,
      Lazy<VehicleLicenseRepository> vehicleLicenseRepository,
      Lazy<ProfileCommonRepository> commonProfileRepository,
      Lazy<DriverExperienceCertificateCommonHelper> driverExperienceCertificateCommonHelper,
      Lazy<DriverExperienceCertificateMainScreenNavRoute> driverExperienceCertificateMainScreenNavRoute,
      Lazy<TransferringDrivingProfileCommonHelper> transferringDrivingProfileCommonHelper,
      Lazy<InternationalDrivingLicenseMainScreenNavRoute> internationalDrivingLicenseMainScreenNavRoute,
      Lazy<DrivingLearningPermitsCommonHelper> drivingLearningPermitsCommonHelper,
      Lazy<DrivingLearningPermitsMainScreenNavRoute> drivingLearningPermitsMainScreenNavRoute,
      Lazy<ActiveTheoryTestPhaseMainScreenNavRoute> activeTheoryTestPhaseMainScreenNavRoute,
      Lazy<DrivingTestAppointmentCommonHelper> drivingTestAppointmentCommonHelper,
      Lazy<VehicleLicenseCertificateVerificationNavRoute> vehicleLicenseCertificateVerificationNavRoute,
      Lazy<RenewVehicleMainScreenNavRoute> renewVehicleMainScreenNavRoute,
      Lazy<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelper) {
    // When this is reached through get(), none of the Lazy handles has been resolved yet, so the
    // cost of building each dependency falls on its first use inside the ViewModel.
    return new IdentityVerificationsViewModel(identityVerificationRepositoryLazy, vldlCommonRepositoryLazy, rtaDataStoreLazy, vehicleLicenseRepository, commonProfileRepository, driverExperienceCertificateCommonHelper, driverExperienceCertificateMainScreenNavRoute, transferringDrivingProfileCommonHelper, internationalDrivingLicenseMainScreenNavRoute, drivingLearningPermitsCommonHelper, drivingLearningPermitsMainScreenNavRoute, activeTheoryTestPhaseMainScreenNavRoute, drivingTestAppointmentCommonHelper, vehicleLicenseCertificateVerificationNavRoute, renewVehicleMainScreenNavRoute, onBoardingServiceCommonHelper);
  }
}
