/*
 * Builds VehicleReportChangeEmailViewModel instances for Dagger, giving each one an Android
 * Context and a VehicleInspectionRepository taken from their providers. create wraps the
 * providers, get resolves them, and newInstance calls the constructor with the resolved values.
 */
package com.cysaria.vldl.report.emailauthentication;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleReportChangeEmailViewModel_Factory implements Factory<VehicleReportChangeEmailViewModel> {
  /**
   * Which Context arrives depends on the provider's binding, and the factory passes on whatever it
   * returns.
   */
  private final Provider<Context> contextProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public VehicleReportChangeEmailViewModel_Factory(Provider<Context> contextProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public VehicleReportChangeEmailViewModel get() {
    // Context is resolved before the repository, matching the constructor's parameter order, and
    // each call returns a new view model.
    return newInstance(contextProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  public static VehicleReportChangeEmailViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new VehicleReportChangeEmailViewModel_Factory(contextProvider, vehicleInspectionRepositoryProvider);
  }

  public static VehicleReportChangeEmailViewModel newInstance(Context context,
      VehicleInspectionRepository vehicleInspectionRepository) {
    return new VehicleReportChangeEmailViewModel(context, vehicleInspectionRepository);
  }
}
