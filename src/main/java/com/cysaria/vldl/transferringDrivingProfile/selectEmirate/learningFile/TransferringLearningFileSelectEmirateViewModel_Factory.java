/*
 * Builds TransferringLearningFileSelectEmirateViewModel instances for Dagger from a stored
 * repository Provider. Each get wraps that Provider in DoubleCheck.lazy before calling
 * newInstance, so the repository is not requested until the view model first calls get on the
 * Lazy.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile;

import com.cysaria.vldl.repository.TransferringDrivingProfileRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferringLearningFileSelectEmirateViewModel_Factory implements Factory<TransferringLearningFileSelectEmirateViewModel> {
  private final Provider<TransferringDrivingProfileRepository> repositoryProvider;

  public TransferringLearningFileSelectEmirateViewModel_Factory(
      Provider<TransferringDrivingProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferringLearningFileSelectEmirateViewModel get() {
    // Each call makes a new Lazy, which queries the Provider at most once and reuses that value
    // for this view model only.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static TransferringLearningFileSelectEmirateViewModel_Factory create(
      Provider<TransferringDrivingProfileRepository> repositoryProvider) {
    return new TransferringLearningFileSelectEmirateViewModel_Factory(repositoryProvider);
  }

  public static TransferringLearningFileSelectEmirateViewModel newInstance(
      Lazy<TransferringDrivingProfileRepository> repository) {
    return new TransferringLearningFileSelectEmirateViewModel(repository);
  }
}
