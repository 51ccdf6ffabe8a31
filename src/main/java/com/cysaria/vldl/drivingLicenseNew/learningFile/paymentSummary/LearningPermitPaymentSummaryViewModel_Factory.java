/*
 * Builds LearningPermitPaymentSummaryViewModel instances for Dagger, giving each one a lazy handle
 * to DriverLicensePaymentRepository rather than the repository itself. A caller first uses one of
 * the create overloads to wrap the repository provider, then calls get once per view model; get
 * and outside callers both reach the constructor through newInstance.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.paymentSummary;

import com.cysaria.vldl.repository.DriverLicensePaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LearningPermitPaymentSummaryViewModel_Factory implements Factory<LearningPermitPaymentSummaryViewModel> {
  /**
   * The provider is held, not resolved, so no repository is obtained while the factory is built.
   */
  private final Provider<DriverLicensePaymentRepository> repositoryProvider;

  public LearningPermitPaymentSummaryViewModel_Factory(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LearningPermitPaymentSummaryViewModel get() {
    // Each call makes a new Lazy, so the repository is fetched on that view model's first Lazy.get
    // and reused afterwards.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static LearningPermitPaymentSummaryViewModel_Factory create(
      javax.inject.Provider<DriverLicensePaymentRepository> repositoryProvider) {
    // Adapts a javax.inject.Provider to Dagger's Provider type so both overloads reach one
    // constructor.
    return new LearningPermitPaymentSummaryViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static LearningPermitPaymentSummaryViewModel_Factory create(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    return new LearningPermitPaymentSummaryViewModel_Factory(repositoryProvider);
  }

  public static LearningPermitPaymentSummaryViewModel newInstance(
      Lazy<DriverLicensePaymentRepository> repository) {
    return new LearningPermitPaymentSummaryViewModel(repository);
  }
}
