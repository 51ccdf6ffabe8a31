/*
 * Builds SearchByCertificateNumberVM instances for Dagger from three providers: two repositories
 * and an Android Context. Nothing is resolved until get(), which pulls one value from each
 * provider and passes them to newInstance in a fixed order. The static create overloads are the
 * entry points, and one of them adapts javax.inject providers first.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificateexport;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository;
import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SearchByCertificateNumberVM_Factory implements Factory<SearchByCertificateNumberVM> {
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  private final Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers without calling them, so building the factory creates no repository
   * or context.
   */
  public SearchByCertificateNumberVM_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<Context> contextProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
    this.vehicleRegistrationPossessionNonRegisterRepositoryProvider = vehicleRegistrationPossessionNonRegisterRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks every provider again and constructs a new view model. This factory caches
   * nothing, so any sharing depends on what the providers return.
   */
  @Override
  public SearchByCertificateNumberVM get() {
    return newInstance(vehicleRegistrationRepositoryProvider.get(), vehicleRegistrationPossessionNonRegisterRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider so the stored fields keep a
   * single provider type. The argument order matches the constructor.
   */
  public static SearchByCertificateNumberVM_Factory create(
      javax.inject.Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      javax.inject.Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new SearchByCertificateNumberVM_Factory(Providers.asDaggerProvider(vehicleRegistrationRepositoryProvider), Providers.asDaggerProvider(vehicleRegistrationPossessionNonRegisterRepositoryProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static SearchByCertificateNumberVM_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<Context> contextProvider) {
    return new SearchByCertificateNumberVM_Factory(vehicleRegistrationRepositoryProvider, vehicleRegistrationPossessionNonRegisterRepositoryProvider, contextProvider);
  }

  /**
   * Constructs directly from already-resolved dependencies, skipping the providers. The argument
   * order must match the SearchByCertificateNumberVM constructor: repository, non-register
   * repository, then context.
   */
  public static SearchByCertificateNumberVM newInstance(
      VehicleRegistrationRepository vehicleRegistrationRepository,
      VehicleRegistrationPossessionNonRegisterRepository vehicleRegistrationPossessionNonRegisterRepository,
      Context context) {
    return new SearchByCertificateNumberVM(vehicleRegistrationRepository, vehicleRegistrationPossessionNonRegisterRepository, context);
  }
}
