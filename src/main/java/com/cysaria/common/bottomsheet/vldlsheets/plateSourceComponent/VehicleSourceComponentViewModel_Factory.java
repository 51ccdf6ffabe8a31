/*
 * Creates VehicleSourceComponentViewModel instances, passing its two repositories as Lazy wrappers
 * rather than resolved objects. get wraps each stored provider with DoubleCheck.lazy, so a
 * repository is requested only when the view model first calls get on that Lazy. That result is
 * then reused by the same Lazy. The create overloads accept javax.inject or Dagger providers.
 */
package com.cysaria.common.bottomsheet.vldlsheets.plateSourceComponent;

import com.cysaria.common.repository.ProfileCommonRepository;
import com.cysaria.common.repository.SalikCommonRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VehicleSourceComponentViewModel_Factory implements Factory<VehicleSourceComponentViewModel> {
  private final Provider<SalikCommonRepository> repositoryProvider;

  private final Provider<ProfileCommonRepository> profileCommonRepositoryProvider;

  public VehicleSourceComponentViewModel_Factory(
      Provider<SalikCommonRepository> repositoryProvider,
      Provider<ProfileCommonRepository> profileCommonRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.profileCommonRepositoryProvider = profileCommonRepositoryProvider;
  }

  /**
   * Builds new Lazy wrappers on every call, so caching is per view model. Two view models from
   * this factory never share a Lazy, though they may share repositories if the providers hand out
   * shared ones.
   */
  @Override
  public VehicleSourceComponentViewModel get() {
    return newInstance(DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(profileCommonRepositoryProvider));
  }

  /**
   * Adapts javax.inject providers with Providers.asDaggerProvider before storing them.
   */
  public static VehicleSourceComponentViewModel_Factory create(
      javax.inject.Provider<SalikCommonRepository> repositoryProvider,
      javax.inject.Provider<ProfileCommonRepository> profileCommonRepositoryProvider) {
    return new VehicleSourceComponentViewModel_Factory(Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(profileCommonRepositoryProvider));
  }

  public static VehicleSourceComponentViewModel_Factory create(
      Provider<SalikCommonRepository> repositoryProvider,
      Provider<ProfileCommonRepository> profileCommonRepositoryProvider) {
    return new VehicleSourceComponentViewModel_Factory(repositoryProvider, profileCommonRepositoryProvider);
  }

  /**
   * Takes Lazy values, so callers that construct the view model directly must also supply deferred
   * repositories.
   */
  public static VehicleSourceComponentViewModel newInstance(
      Lazy<SalikCommonRepository> repository,
      Lazy<ProfileCommonRepository> profileCommonRepository) {
    return new VehicleSourceComponentViewModel(repository, profileCommonRepository);
  }
}
