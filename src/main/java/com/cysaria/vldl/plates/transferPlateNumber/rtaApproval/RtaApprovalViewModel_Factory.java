/*
 * Makes RtaApprovalViewModel objects for Dagger: get takes a PlatesRepository from the stored
 * provider on each call and hands it to newInstance, which calls the constructor.
 */
package com.cysaria.vldl.plates.transferPlateNumber.rtaApproval;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RtaApprovalViewModel_Factory implements Factory<RtaApprovalViewModel> {
  /**
   * Queried inside get, not in the constructor, so the repository is resolved per view model
   * request.
   */
  private final Provider<PlatesRepository> platesRepositoryProvider;

  public RtaApprovalViewModel_Factory(Provider<PlatesRepository> platesRepositoryProvider) {
    this.platesRepositoryProvider = platesRepositoryProvider;
  }

  @Override
  public RtaApprovalViewModel get() {
    return newInstance(platesRepositoryProvider.get());
  }

  public static RtaApprovalViewModel_Factory create(
      Provider<PlatesRepository> platesRepositoryProvider) {
    return new RtaApprovalViewModel_Factory(platesRepositoryProvider);
  }

  public static RtaApprovalViewModel newInstance(PlatesRepository platesRepository) {
    return new RtaApprovalViewModel(platesRepository);
  }
}
