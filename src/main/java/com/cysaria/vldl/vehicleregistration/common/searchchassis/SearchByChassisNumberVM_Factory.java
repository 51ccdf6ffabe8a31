/*
 * Builds SearchByChassisNumberVM instances from three providers: a VehicleRegistrationRepository,
 * a VehicleRegistrationPossessionNonRegisterRepository and an Android Context. create wraps the
 * providers in a new factory without reading them. get pulls one value from each provider and
 * passes the three to newInstance, which calls the view model constructor. Because newInstance
 * uses new, every get call returns a separate view model; whether the repositories are shared
 * depends on the providers given.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository;
import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchByChassisNumberVM_Factory implements Factory<SearchByChassisNumberVM> {
  /**
   * Providers are kept rather than values, so the repositories and the Context are fetched on each
   * get call, not when the factory is built.
   */
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  private final Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SearchByChassisNumberVM_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<Context> contextProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
    this.vehicleRegistrationPossessionNonRegisterRepositoryProvider = vehicleRegistrationPossessionNonRegisterRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchByChassisNumberVM get() {
    // Argument order follows the view model constructor: the registration repository, then the
    // non-registered possession repository, then the Context.
    return newInstance(vehicleRegistrationRepositoryProvider.get(), vehicleRegistrationPossessionNonRegisterRepositoryProvider.get(), contextProvider.get());
  }

  public static SearchByChassisNumberVM_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<Context> contextProvider) {
    return new SearchByChassisNumberVM_Factory(vehicleRegistrationRepositoryProvider, vehicleRegistrationPossessionNonRegisterRepositoryProvider, contextProvider);
  }

  /**
   * Lets callers that already hold the values skip the providers. get relies on it, so its
   * parameter list must stay in step with the view model constructor.
   */
  public static SearchByChassisNumberVM newInstance(
      VehicleRegistrationRepository vehicleRegistrationRepository,
      VehicleRegistrationPossessionNonRegisterRepository vehicleRegistrationPossessionNonRegisterRepository,
      Context context) {
    return new SearchByChassisNumberVM(vehicleRegistrationRepository, vehicleRegistrationPossessionNonRegisterRepository, context);
  }
}
