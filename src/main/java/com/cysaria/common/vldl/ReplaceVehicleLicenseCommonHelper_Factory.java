/*
 * Creates ReplaceVehicleLicenseCommonHelper instances from a single VLDLCommonRepository provider.
 * get resolves the repository on each call and passes it to newInstance, which calls the helper's
 * constructor. The two create overloads accept javax.inject or Dagger providers, wrapping the
 * former with Providers.asDaggerProvider.
 */
package com.cysaria.common.vldl;

import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ReplaceVehicleLicenseCommonHelper_Factory implements Factory<ReplaceVehicleLicenseCommonHelper> {
  private final Provider<VLDLCommonRepository> repositoryProvider;

  public ReplaceVehicleLicenseCommonHelper_Factory(
      Provider<VLDLCommonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Requests the repository at call time rather than at construction, so each helper receives
   * whatever the provider returns at that moment, whether shared or new.
   */
  @Override
  public ReplaceVehicleLicenseCommonHelper get() {
    return newInstance(repositoryProvider.get());
  }

  public static ReplaceVehicleLicenseCommonHelper_Factory create(
      javax.inject.Provider<VLDLCommonRepository> repositoryProvider) {
    return new ReplaceVehicleLicenseCommonHelper_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static ReplaceVehicleLicenseCommonHelper_Factory create(
      Provider<VLDLCommonRepository> repositoryProvider) {
    return new ReplaceVehicleLicenseCommonHelper_Factory(repositoryProvider);
  }

  public static ReplaceVehicleLicenseCommonHelper newInstance(VLDLCommonRepository repository) {
    return new ReplaceVehicleLicenseCommonHelper(repository);
  }
}
