/*
 * Builds TransferringLearningFileUploadExistingLearningFileViewModel instances for Dagger. The
 * factory keeps only the repository Provider given to create. Each get wraps it with
 * DoubleCheck.lazy and calls newInstance, so building the view model does not build the
 * repository.
 */
package com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile;

import com.cysaria.vldl.repository.TransferringDrivingProfileRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferringLearningFileUploadExistingLearningFileViewModel_Factory implements Factory<TransferringLearningFileUploadExistingLearningFileViewModel> {
  private final Provider<TransferringDrivingProfileRepository> repositoryProvider;

  public TransferringLearningFileUploadExistingLearningFileViewModel_Factory(
      Provider<TransferringDrivingProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferringLearningFileUploadExistingLearningFileViewModel get() {
    // Each view model gets its own Lazy, which calls the Provider at most once, on its first get,
    // and then returns the cached repository.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static TransferringLearningFileUploadExistingLearningFileViewModel_Factory create(
      Provider<TransferringDrivingProfileRepository> repositoryProvider) {
    return new TransferringLearningFileUploadExistingLearningFileViewModel_Factory(repositoryProvider);
  }

  public static TransferringLearningFileUploadExistingLearningFileViewModel newInstance(
      Lazy<TransferringDrivingProfileRepository> repository) {
    return new TransferringLearningFileUploadExistingLearningFileViewModel(repository);
  }
}
