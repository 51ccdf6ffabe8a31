/*
 * Builds TempFeatureViewModel instances for the dependency graph, giving each one a Lazy
 * CommonRepository instead of a resolved one. Callers get the factory from either create overload
 * and then call get() once for each view model they need.
 */
package com.cysaria.common.components.temp;

import com.cysaria.common.repository.CommonRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TempFeatureViewModel_Factory implements Factory<TempFeatureViewModel> {
  private final Provider<CommonRepository> repositoryProvider;

  public TempFeatureViewModel_Factory(Provider<CommonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TempFeatureViewModel get() {
    // DoubleCheck.lazy holds off on calling repositoryProvider.get() until the view model first
    // reads the Lazy, then caches that value; each get() here makes a fresh Lazy, so separate view
    // models never share one cache.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static TempFeatureViewModel_Factory create(
      javax.inject.Provider<CommonRepository> repositoryProvider) {
    return new TempFeatureViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static TempFeatureViewModel_Factory create(Provider<CommonRepository> repositoryProvider) {
    return new TempFeatureViewModel_Factory(repositoryProvider);
  }

  public static TempFeatureViewModel newInstance(Lazy<CommonRepository> repository) {
    return new TempFeatureViewModel(repository);
  }
}
