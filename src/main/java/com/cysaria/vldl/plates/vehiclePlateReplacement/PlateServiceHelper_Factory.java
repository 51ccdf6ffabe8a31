/*
 * Builds PlateServiceHelper instances for Dagger from a PlatesRepository provider. get pulls a
 * repository and passes it to newInstance, which calls PlateServiceHelper's constructor.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlateServiceHelper_Factory implements Factory<PlateServiceHelper> {
  private final Provider<PlatesRepository> repositoryProvider;

  public PlateServiceHelper_Factory(Provider<PlatesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PlateServiceHelper get() {
    // Each call constructs a new helper. Whether helpers share one repository depends on how that
    // provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static PlateServiceHelper_Factory create(
      Provider<PlatesRepository> repositoryProvider) {
    return new PlateServiceHelper_Factory(repositoryProvider);
  }

  /**
   * newInstance lets callers that already hold a repository build the helper directly, without a
   * provider.
   */
  public static PlateServiceHelper newInstance(PlatesRepository repository) {
    return new PlateServiceHelper(repository);
  }
}
