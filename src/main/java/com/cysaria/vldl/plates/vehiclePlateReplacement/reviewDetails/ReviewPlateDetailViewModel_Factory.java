/*
 * Builds ReviewPlateDetailViewModel instances for Dagger's Factory contract from three providers
 * held in fields. get() fetches the repository and context on each call. The helper provider is
 * wrapped in DoubleCheck.lazy, so the helper is resolved only when the view model first asks for
 * it and is then kept for that instance. create() wraps providers in a new factory, while
 * newInstance() takes dependencies that are already built.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewDetails;

import android.content.Context;

import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper;
import com.cysaria.vldl.repository.PlatesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewPlateDetailViewModel_Factory implements Factory<ReviewPlateDetailViewModel> {
  private final Provider<PlatesRepository> platesRepositoryProvider;

  private final Provider<PlateServiceHelper> plateServiceHelperProvider;

  private final Provider<Context> contextProvider;

  public ReviewPlateDetailViewModel_Factory(
      Provider<PlatesRepository> platesRepositoryProvider,
      Provider<PlateServiceHelper> plateServiceHelperProvider, Provider<Context> contextProvider) {
    this.platesRepositoryProvider = platesRepositoryProvider;
    this.plateServiceHelperProvider = plateServiceHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReviewPlateDetailViewModel get() {
    // Each call builds a new view model with a new Lazy, so a cached helper lasts only for that
    // one view model.
    return newInstance(platesRepositoryProvider.get(), DoubleCheck.lazy(plateServiceHelperProvider), contextProvider.get());
  }

  public static ReviewPlateDetailViewModel_Factory create(
      Provider<PlatesRepository> platesRepositoryProvider,
      Provider<PlateServiceHelper> plateServiceHelperProvider, Provider<Context> contextProvider) {
    return new ReviewPlateDetailViewModel_Factory(platesRepositoryProvider, plateServiceHelperProvider, contextProvider);
  }

  public static ReviewPlateDetailViewModel newInstance(PlatesRepository platesRepository,
      Lazy<PlateServiceHelper> plateServiceHelper, Context context) {
    return new ReviewPlateDetailViewModel(platesRepository, plateServiceHelper, context);
  }
}
