/*
 * Builds ReportChooseVehicleViewModel for Dagger from a Context provider and a
 * VehicleInspectionRepository provider. The constructor and create only store the two providers.
 * The get method resolves both providers right away and passes the results to newInstance, which
 * calls the view model constructor directly.
 */
package com.cysaria.vldl.report.vehcileselection;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportChooseVehicleViewModel_Factory implements Factory<ReportChooseVehicleViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public ReportChooseVehicleViewModel_Factory(Provider<Context> contextProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public ReportChooseVehicleViewModel get() {
    // Both providers are called on every get, in the order context then repository, with no Lazy
    // wrapping. Each new view model therefore receives whatever instances the bindings yield at
    // that moment.
    return newInstance(contextProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  public static ReportChooseVehicleViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new ReportChooseVehicleViewModel_Factory(contextProvider, vehicleInspectionRepositoryProvider);
  }

  // Callers that already hold a Context and repository can use this method and skip the providers.
  public static ReportChooseVehicleViewModel newInstance(Context context,
      VehicleInspectionRepository vehicleInspectionRepository) {
    return new ReportChooseVehicleViewModel(context, vehicleInspectionRepository);
  }
}
