/*
 * Builds DrivingLearningPermitDocViewModel instances for Dagger from three providers stored at
 * construction. Each get() call fetches a repository from its provider right away. The helper and
 * navigation route are passed instead as Lazy wrappers, so they are resolved only when the view
 * model first asks for them. The static create() and newInstance() let other code build the
 * factory, or the view model itself, without going through get().
 */
package com.cysaria.docs.ui_new.learning;

import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitsCommonHelper;
import com.cysaria.docs.repository.MyDocsRepository;
import com.cysaria.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenNavRoute;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingLearningPermitDocViewModel_Factory implements Factory<DrivingLearningPermitDocViewModel> {
  private final Provider<MyDocsRepository> repositoryProvider;

  private final Provider<DrivingLearningPermitsCommonHelper> drivingLearningPermitsCommonHelperProvider;

  private final Provider<DrivingLearningPermitsMainScreenNavRoute> drivingLearningPermitsMainScreenNavRouteProvider;

  public DrivingLearningPermitDocViewModel_Factory(
      Provider<MyDocsRepository> repositoryProvider,
      Provider<DrivingLearningPermitsCommonHelper> drivingLearningPermitsCommonHelperProvider,
      Provider<DrivingLearningPermitsMainScreenNavRoute> drivingLearningPermitsMainScreenNavRouteProvider) {
    this.repositoryProvider = repositoryProvider;
    this.drivingLearningPermitsCommonHelperProvider = drivingLearningPermitsCommonHelperProvider;
    this.drivingLearningPermitsMainScreenNavRouteProvider = drivingLearningPermitsMainScreenNavRouteProvider;
  }

  @Override
  public DrivingLearningPermitDocViewModel get() {
    // DoubleCheck.lazy gives a Lazy that calls its provider at most once and then returns the
    // cached value. Because a new Lazy is made on every get(), that caching does not carry across
    // view model instances, and each view model may trigger its own provider call.
    return newInstance(repositoryProvider.get(), DoubleCheck.lazy(drivingLearningPermitsCommonHelperProvider), DoubleCheck.lazy(drivingLearningPermitsMainScreenNavRouteProvider));
  }

  public static DrivingLearningPermitDocViewModel_Factory create(
      Provider<MyDocsRepository> repositoryProvider,
      Provider<DrivingLearningPermitsCommonHelper> drivingLearningPermitsCommonHelperProvider,
      Provider<DrivingLearningPermitsMainScreenNavRoute> drivingLearningPermitsMainScreenNavRouteProvider) {
    return new DrivingLearningPermitDocViewModel_Factory(repositoryProvider, drivingLearningPermitsCommonHelperProvider, drivingLearningPermitsMainScreenNavRouteProvider);
  }

  /**
   * Hands its arguments straight to the constructor without null checks, so callers bypassing
   * get() must supply the repository and both Lazy wrappers themselves.
   */
  public static DrivingLearningPermitDocViewModel newInstance(MyDocsRepository repository,
      Lazy<DrivingLearningPermitsCommonHelper> drivingLearningPermitsCommonHelper,
      Lazy<DrivingLearningPermitsMainScreenNavRoute> drivingLearningPermitsMainScreenNavRoute) {
    return new DrivingLearningPermitDocViewModel(repository, drivingLearningPermitsCommonHelper, drivingLearningPermitsMainScreenNavRoute);
  }
}
