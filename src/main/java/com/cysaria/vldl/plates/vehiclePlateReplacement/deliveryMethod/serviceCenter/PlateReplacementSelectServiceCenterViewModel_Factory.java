/*
 * Creates PlateReplacementSelectServiceCenterViewModel objects for Dagger from two providers. On
 * each get the repository is resolved at once, but the PlateServiceHelper is passed as a dagger
 * Lazy. The view model therefore receives a handle and builds the helper only when it first calls
 * get on that handle. create wraps the two providers into a factory, and newInstance builds
 * directly from a repository and an existing Lazy.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.serviceCenter;

import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper;
import com.cysaria.vldl.repository.PlatesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlateReplacementSelectServiceCenterViewModel_Factory implements Factory<PlateReplacementSelectServiceCenterViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  private final Provider<PlateServiceHelper> plateServiceHelperProvider;

  public PlateReplacementSelectServiceCenterViewModel_Factory(
      Provider<PlatesRepository> plateRepositoryProvider,
      Provider<PlateServiceHelper> plateServiceHelperProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
    this.plateServiceHelperProvider = plateServiceHelperProvider;
  }

  @Override
  public PlateReplacementSelectServiceCenterViewModel get() {
    // DoubleCheck.lazy wraps plateServiceHelperProvider so the provider runs only on the first
    // Lazy.get, and later calls on that Lazy return the cached helper. Each get here builds a new
    // Lazy, so two view models do not share a cached helper through it.
    return newInstance(plateRepositoryProvider.get(), DoubleCheck.lazy(plateServiceHelperProvider));
  }

  public static PlateReplacementSelectServiceCenterViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider,
      Provider<PlateServiceHelper> plateServiceHelperProvider) {
    return new PlateReplacementSelectServiceCenterViewModel_Factory(plateRepositoryProvider, plateServiceHelperProvider);
  }

  /**
   * Takes a ready Lazy rather than a Provider, so callers choose when and whether the helper is
   * created.
   */
  public static PlateReplacementSelectServiceCenterViewModel newInstance(
      PlatesRepository plateRepository, Lazy<PlateServiceHelper> plateServiceHelper) {
    return new PlateReplacementSelectServiceCenterViewModel(plateRepository, plateServiceHelper);
  }
}
