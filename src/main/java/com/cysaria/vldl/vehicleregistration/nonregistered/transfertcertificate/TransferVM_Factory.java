/*
 * Creates TransferVM from four dependencies: the non-registered possession repository, an Android
 * Context, the vehicle registration repository and the vehicle inspection repository. Each is kept
 * as a Provider that is set in the constructor and never reassigned. get() takes one value from
 * every provider, in constructor order, and passes them to the TransferVM constructor, so each
 * call gives a new view model. newInstance() does the same construction with values the caller
 * already holds.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.transfertcertificate;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleInspectionRepository;
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository;
import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferVM_Factory implements Factory<TransferVM> {
  private final Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider;

  /**
   * The Context is whatever the Context binding supplies; this factory neither checks it nor wraps
   * it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public TransferVM_Factory(
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.vehicleRegistrationPossessionNonRegisterRepositoryProvider = vehicleRegistrationPossessionNonRegisterRepositoryProvider;
    this.contextProvider = contextProvider;
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public TransferVM get() {
    // Each provider is asked once per call, from left to right; an exception from any of them
    // stops construction before the view model exists.
    return newInstance(vehicleRegistrationPossessionNonRegisterRepositoryProvider.get(), contextProvider.get(), vehicleRegistrationRepositoryProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  public static TransferVM_Factory create(
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    // Returns a new factory on each call; nothing here is cached.
    return new TransferVM_Factory(vehicleRegistrationPossessionNonRegisterRepositoryProvider, contextProvider, vehicleRegistrationRepositoryProvider, vehicleInspectionRepositoryProvider);
  }

  /**
   * Static route that bypasses the providers; the arguments go to the TransferVM constructor in
   * the order they arrive.
   */
  public static TransferVM newInstance(
      VehicleRegistrationPossessionNonRegisterRepository vehicleRegistrationPossessionNonRegisterRepository,
      Context context, VehicleRegistrationRepository vehicleRegistrationRepository,
      VehicleInspectionRepository vehicleInspectionRepository) {
    return new TransferVM(vehicleRegistrationPossessionNonRegisterRepository, context, vehicleRegistrationRepository, vehicleInspectionRepository);
  }
}
