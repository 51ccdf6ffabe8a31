/*
 * Builds SearchByCertificateNumberVM objects for Dagger from three providers: the vehicle
 * registration repository, the possession non-register repository and an Android Context. The
 * constructor only stores the providers. Each get() resolves all three, in field order, and passes
 * them to newInstance, which calls the view model constructor.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository;
import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchByCertificateNumberVM_Factory implements Factory<SearchByCertificateNumberVM> {
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  private final Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The argument order matches the view model constructor. The three types differ, so a reordering
   * would break compilation rather than swap dependencies silently.
   */
  public SearchByCertificateNumberVM_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<Context> contextProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
    this.vehicleRegistrationPossessionNonRegisterRepositoryProvider = vehicleRegistrationPossessionNonRegisterRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchByCertificateNumberVM get() {
    // Every call asks all three providers again. With unscoped bindings, each new view model
    // receives its own repository objects, while the Context depends on how it is bound.
    return newInstance(vehicleRegistrationRepositoryProvider.get(), vehicleRegistrationPossessionNonRegisterRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point used while wiring the graph. Nothing is resolved until get() is called on
   * the result.
   */
  public static SearchByCertificateNumberVM_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<Context> contextProvider) {
    return new SearchByCertificateNumberVM_Factory(vehicleRegistrationRepositoryProvider, vehicleRegistrationPossessionNonRegisterRepositoryProvider, contextProvider);
  }

  /**
   * Direct constructor path for callers that already hold the dependencies; it performs no
   * provider lookups.
   */
  public static SearchByCertificateNumberVM newInstance(
      VehicleRegistrationRepository vehicleRegistrationRepository,
      VehicleRegistrationPossessionNonRegisterRepository vehicleRegistrationPossessionNonRegisterRepository,
      Context context) {
    return new SearchByCertificateNumberVM(vehicleRegistrationRepository, vehicleRegistrationPossessionNonRegisterRepository, context);
  }
}
