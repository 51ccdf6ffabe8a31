/*
 * Builds GrievanceStatusViewModel instances for Dagger by pulling a FinesRepository and a Context
 * from their providers on each get() call and passing both to the constructor through newInstance.
 * The two create overloads differ only in provider type: javax.inject providers are adapted with
 * Providers.asDaggerProvider.
 */
package com.cysaria.services.finesGrievanceFeature.checkStatus.main;

import android.content.Context;

import com.cysaria.services.repository.FinesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GrievanceStatusViewModel_Factory implements Factory<GrievanceStatusViewModel> {
  private final Provider<FinesRepository> finesRepositoryProvider;

  private final Provider<Context> contextProvider;

  public GrievanceStatusViewModel_Factory(Provider<FinesRepository> finesRepositoryProvider,
      Provider<Context> contextProvider) {
    this.finesRepositoryProvider = finesRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GrievanceStatusViewModel get() {
    // Both dependencies are resolved before the constructor runs, with no Lazy wrapper, and each
    // call yields a new view model.
    return newInstance(finesRepositoryProvider.get(), contextProvider.get());
  }

  public static GrievanceStatusViewModel_Factory create(
      javax.inject.Provider<FinesRepository> finesRepositoryProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new GrievanceStatusViewModel_Factory(Providers.asDaggerProvider(finesRepositoryProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static GrievanceStatusViewModel_Factory create(
      Provider<FinesRepository> finesRepositoryProvider, Provider<Context> contextProvider) {
    return new GrievanceStatusViewModel_Factory(finesRepositoryProvider, contextProvider);
  }

  public static GrievanceStatusViewModel newInstance(FinesRepository finesRepository,
      Context context) {
    // Takes already resolved dependencies, in the same order as get() fetches them.
    return new GrievanceStatusViewModel(finesRepository, context);
  }
}
