/*
 * Builds HowToPayStepViewModel objects for Dagger from one repository provider. Each get() call
 * wraps that provider in a Lazy and passes it to newInstance, so the repository is requested only
 * when the view model first needs it.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.howPay;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HowToPayStepViewModel_Factory implements Factory<HowToPayStepViewModel> {
  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public HowToPayStepViewModel_Factory(Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HowToPayStepViewModel get() {
    // DoubleCheck.lazy remembers the first repository it obtains, so later Lazy.get() calls in the
    // same view model return that object.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  /**
   * Converts a javax.inject provider with Providers.asDaggerProvider before building the factory.
   */
  public static HowToPayStepViewModel_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new HowToPayStepViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static HowToPayStepViewModel_Factory create(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new HowToPayStepViewModel_Factory(repositoryProvider);
  }

  /**
   * Constructs the view model from a ready Lazy without using the stored provider; get() goes
   * through here.
   */
  public static HowToPayStepViewModel newInstance(
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new HowToPayStepViewModel(repository);
  }
}
