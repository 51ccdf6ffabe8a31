/*
 * Gives Dagger the learning file review summary ViewModel's key string. get and the static provide
 * both return KeyModule.provide's string after checking it is not null. create returns one shared
 * instance that InstanceHolder constructs lazily on first access.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferringLearningFileToEmiratesReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferringLearningFileToEmiratesReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than returning null if KeyModule.provide ever yields null.
    return Preconditions.checkNotNullFromProvides(TransferringLearningFileToEmiratesReviewSummaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded; JVM class initialization makes this happen once
     * across threads.
     */
    private static final TransferringLearningFileToEmiratesReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferringLearningFileToEmiratesReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
