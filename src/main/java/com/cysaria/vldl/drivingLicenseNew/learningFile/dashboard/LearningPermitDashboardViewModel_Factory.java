/*
 * Creates LearningPermitDashboardViewModel instances for Dagger from six providers. The factory
 * holds the providers and resolves nothing until get(). get() resolves DriverLicenseRepository and
 * Context immediately. It wraps the IssueNewDriverLicenseRepository, both common helpers and the
 * nav route in DoubleCheck.lazy, so each of those is built only when the view model first uses it,
 * and at most once per view model. All paths end in newInstance, whose argument order must match
 * the view model constructor.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard;

import android.content.Context;

import com.cysaria.common.vldl.DrivingTestAppointmentCommonHelper;
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitsCommonHelper;
import com.cysaria.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenNavRoute;
import com.cysaria.vldl.repository.DriverLicenseRepository;
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Instances are cheap, holding only provider references. A fresh view model is built on every
 * get().
 */
public final class LearningPermitDashboardViewModel_Factory implements Factory<LearningPermitDashboardViewModel> {
  /**
   * Handed over as a Lazy and becomes the view model's repository argument.
   */
  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  /**
   * The only repository resolved eagerly, so a failure while building it surfaces during view
   * model creation rather than on first use.
   */
  private final Provider<DriverLicenseRepository> driverLicenseRepositoryProvider;

  /**
   * Passed to newInstance as drivingBookApptHelper.
   */
  private final Provider<DrivingTestAppointmentCommonHelper> drivingTestAppointmentCommonHelperProvider;

  private final Provider<DrivingLearningPermitsCommonHelper> drivingLearningPermitsCommonHelperProvider;

  private final Provider<DrivingLearningPermitsMainScreenNavRoute> drivingLearningPermitsMainScreenNavRouteProvider;

  private final Provider<Context> contextProvider;

  /**
   * The parameter order here, the field order and the order in get() all line up one-to-one; a
   * reordering must be applied to all of them.
   */
  public LearningPermitDashboardViewModel_Factory(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider,
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider,
      Provider<DrivingTestAppointmentCommonHelper> drivingTestAppointmentCommonHelperProvider,
      Provider<DrivingLearningPermitsCommonHelper> drivingLearningPermitsCommonHelperProvider,
      Provider<DrivingLearningPermitsMainScreenNavRoute> drivingLearningPermitsMainScreenNavRouteProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.driverLicenseRepositoryProvider = driverLicenseRepositoryProvider;
    this.drivingTestAppointmentCommonHelperProvider = drivingTestAppointmentCommonHelperProvider;
    this.drivingLearningPermitsCommonHelperProvider = drivingLearningPermitsCommonHelperProvider;
    this.drivingLearningPermitsMainScreenNavRouteProvider = drivingLearningPermitsMainScreenNavRouteProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LearningPermitDashboardViewModel get() {
    // Four dependencies become Lazy wrappers and two are resolved now. For example, a dashboard
    // that never uses the appointment helper never invokes that helper's provider. Each call
    // creates new Lazy objects, so memoization does not carry across view models.
    return newInstance(DoubleCheck.lazy(repositoryProvider), driverLicenseRepositoryProvider.get(), DoubleCheck.lazy(drivingTestAppointmentCommonHelperProvider), DoubleCheck.lazy(drivingLearningPermitsCommonHelperProvider), DoubleCheck.lazy(drivingLearningPermitsMainScreenNavRouteProvider), contextProvider.get());
  }

  /**
   * Converts all six javax.inject providers with Providers.asDaggerProvider, in the same order,
   * and then defers to the constructor.
   */
  public static LearningPermitDashboardViewModel_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider,
      javax.inject.Provider<DriverLicenseRepository> driverLicenseRepositoryProvider,
      javax.inject.Provider<DrivingTestAppointmentCommonHelper> drivingTestAppointmentCommonHelperProvider,
      javax.inject.Provider<DrivingLearningPermitsCommonHelper> drivingLearningPermitsCommonHelperProvider,
      javax.inject.Provider<DrivingLearningPermitsMainScreenNavRoute> drivingLearningPermitsMainScreenNavRouteProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new LearningPermitDashboardViewModel_Factory(Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(driverLicenseRepositoryProvider), Providers.asDaggerProvider(drivingTestAppointmentCommonHelperProvider), Providers.asDaggerProvider(drivingLearningPermitsCommonHelperProvider), Providers.asDaggerProvider(drivingLearningPermitsMainScreenNavRouteProvider), Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Takes Dagger providers as they are, with no adaptation.
   */
  public static LearningPermitDashboardViewModel_Factory create(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider,
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider,
      Provider<DrivingTestAppointmentCommonHelper> drivingTestAppointmentCommonHelperProvider,
      Provider<DrivingLearningPermitsCommonHelper> drivingLearningPermitsCommonHelperProvider,
      Provider<DrivingLearningPermitsMainScreenNavRoute> drivingLearningPermitsMainScreenNavRouteProvider,
      Provider<Context> contextProvider) {
    return new LearningPermitDashboardViewModel_Factory(repositoryProvider, driverLicenseRepositoryProvider, drivingTestAppointmentCommonHelperProvider, drivingLearningPermitsCommonHelperProvider, drivingLearningPermitsMainScreenNavRouteProvider, contextProvider);
  }

  /**
   * Accepts already-wrapped Lazy values and resolved objects. Callers outside get() must supply
   * Lazy wrappers themselves for the four deferred dependencies.
   */
  public static LearningPermitDashboardViewModel newInstance(
      Lazy<IssueNewDriverLicenseRepository> repository,
      DriverLicenseRepository driverLicenseRepository,
      Lazy<DrivingTestAppointmentCommonHelper> drivingBookApptHelper,
      Lazy<DrivingLearningPermitsCommonHelper> drivingLearningPermitsCommonHelper,
      Lazy<DrivingLearningPermitsMainScreenNavRoute> drivingLearningPermitsMainScreenNavRoute,
      Context context) {
    return new LearningPermitDashboardViewModel(repository, driverLicenseRepository, drivingBookApptHelper, drivingLearningPermitsCommonHelper, drivingLearningPermitsMainScreenNavRoute, context);
  }
}
