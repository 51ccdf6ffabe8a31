/*
 * Builds the reason-for-transfer ViewModel for Dagger. The factory stores a provider of
 * TransferringDrivingProfileRepository, and each get wraps it with DoubleCheck.lazy and passes
 * that Lazy to the constructor via newInstance. The repository is therefore resolved only when the
 * ViewModel first calls get on the Lazy, not when the ViewModel is created.
 */
package com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer;

import com.cysaria.vldl.repository.TransferringDrivingProfileRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferringLearningFileReasonForTransferViewModel_Factory implements Factory<TransferringLearningFileReasonForTransferViewModel> {
  /**
   * Stored once at construction and read on every get.
   */
  private final Provider<TransferringDrivingProfileRepository> repositoryProvider;

  public TransferringLearningFileReasonForTransferViewModel_Factory(
      Provider<TransferringDrivingProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferringLearningFileReasonForTransferViewModel get() {
    // A new ViewModel is made per call. Its Lazy memoizes the first repository obtained, so later
    // reads within that ViewModel return the same object.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static TransferringLearningFileReasonForTransferViewModel_Factory create(
      Provider<TransferringDrivingProfileRepository> repositoryProvider) {
    // Returns a new factory on every call, capturing the provider without invoking it.
    return new TransferringLearningFileReasonForTransferViewModel_Factory(repositoryProvider);
  }

  public static TransferringLearningFileReasonForTransferViewModel newInstance(
      Lazy<TransferringDrivingProfileRepository> repository) {
    return new TransferringLearningFileReasonForTransferViewModel(repository);
  }
}
