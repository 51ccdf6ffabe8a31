/*
 * Builds PaymentSummaryViewModel for Dagger from a ParkingRepositoryCommon provider. create()
 * wraps the provider in a factory, and get() pulls a repository from it and passes it to
 * newInstance(), which calls the constructor directly.
 */
package com.cysaria.parking.searchParking;

import com.cysaria.common.repository.ParkingRepositoryCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSummaryViewModel_Factory implements Factory<PaymentSummaryViewModel> {
  private final Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider;

  public PaymentSummaryViewModel_Factory(
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    this.parkingRepositoryCommonProvider = parkingRepositoryCommonProvider;
  }

  /**
   * Queries the provider on every call, so each get() constructs a new ViewModel.
   */
  @Override
  public PaymentSummaryViewModel get() {
    return newInstance(parkingRepositoryCommonProvider.get());
  }

  public static PaymentSummaryViewModel_Factory create(
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    return new PaymentSummaryViewModel_Factory(parkingRepositoryCommonProvider);
  }

  public static PaymentSummaryViewModel newInstance(
      ParkingRepositoryCommon parkingRepositoryCommon) {
    return new PaymentSummaryViewModel(parkingRepositoryCommon);
  }
}
