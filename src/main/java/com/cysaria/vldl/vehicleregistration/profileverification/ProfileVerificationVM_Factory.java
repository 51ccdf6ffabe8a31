/*
 * Builds ProfileVerificationVM for Dagger from a VehicleRegistrationRepository and a Context. The
 * providers are stored at construction and queried on each get(), which forwards to newInstance,
 * so each call returns a new view model. newInstance can also be called directly with ready
 * values.
 */
package com.cysaria.vldl.vehicleregistration.profileverification;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileVerificationVM_Factory implements Factory<ProfileVerificationVM> {
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  private final Provider<Context> contextProvider;

  public ProfileVerificationVM_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<Context> contextProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Asks the providers in the constructor's parameter order, repository first and then Context,
   * and builds the view model only after both have returned.
   */
  @Override
  public ProfileVerificationVM get() {
    return newInstance(vehicleRegistrationRepositoryProvider.get(), contextProvider.get());
  }

  public static ProfileVerificationVM_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<Context> contextProvider) {
    return new ProfileVerificationVM_Factory(vehicleRegistrationRepositoryProvider, contextProvider);
  }

  public static ProfileVerificationVM newInstance(
      VehicleRegistrationRepository vehicleRegistrationRepository, Context context) {
    return new ProfileVerificationVM(vehicleRegistrationRepository, context);
  }
}
