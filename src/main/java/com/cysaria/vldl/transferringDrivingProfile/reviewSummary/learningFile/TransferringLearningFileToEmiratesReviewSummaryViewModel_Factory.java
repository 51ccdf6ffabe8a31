/*
 * Builds the learning file review summary ViewModel for Dagger. A provider of
 * TransferringDrivingProfileRepository is stored at construction, and each get turns it into a
 * memoizing Lazy with DoubleCheck.lazy before calling newInstance. The repository is only
 * requested when the ViewModel first reads the Lazy, so creating the ViewModel alone does not
 * resolve it.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile;

import com.cysaria.vldl.repository.TransferringDrivingProfileRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferringLearningFileToEmiratesReviewSummaryViewModel_Factory implements Factory<TransferringLearningFileToEmiratesReviewSummaryViewModel> {
  /**
   * Read once per get and never replaced after construction.
   */
  private final Provider<TransferringDrivingProfileRepository> repositoryProvider;

  public TransferringLearningFileToEmiratesReviewSummaryViewModel_Factory(
      Provider<TransferringDrivingProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferringLearningFileToEmiratesReviewSummaryViewModel get() {
    // Produces a new ViewModel per call. The Lazy stores the first repository it returns, so
    // repeated reads inside one ViewModel share that instance.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static TransferringLearningFileToEmiratesReviewSummaryViewModel_Factory create(
      Provider<TransferringDrivingProfileRepository> repositoryProvider) {
    // Allocates a new factory for each call, keeping the provider unused until get.
    return new TransferringLearningFileToEmiratesReviewSummaryViewModel_Factory(repositoryProvider);
  }

  public static TransferringLearningFileToEmiratesReviewSummaryViewModel newInstance(
      Lazy<TransferringDrivingProfileRepository> repository) {
    // Callers holding their own Lazy can build the ViewModel here, bypassing the stored provider.
    return new TransferringLearningFileToEmiratesReviewSummaryViewModel(repository);
  }
}
