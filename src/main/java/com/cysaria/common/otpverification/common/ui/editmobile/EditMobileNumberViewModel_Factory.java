/*
 * Builds EditMobileNumberViewModel instances that receive their OtpRepository lazily. get wraps
 * the stored provider in a Lazy and passes it to newInstance. create assembles the factory from a
 * provider, and newInstance accepts an existing Lazy.
 */
package com.cysaria.common.otpverification.common.ui.editmobile;

import com.cysaria.common.repository.OtpRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditMobileNumberViewModel_Factory implements Factory<EditMobileNumberViewModel> {
  private final Provider<OtpRepository> repositoryProvider;

  public EditMobileNumberViewModel_Factory(Provider<OtpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditMobileNumberViewModel get() {
    // DoubleCheck.lazy defers calling the provider until the view model first asks the Lazy for
    // the repository. It then reuses that one result for all later requests through the same Lazy.
    // Each get creates a new Lazy.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static EditMobileNumberViewModel_Factory create(
      Provider<OtpRepository> repositoryProvider) {
    return new EditMobileNumberViewModel_Factory(repositoryProvider);
  }

  public static EditMobileNumberViewModel newInstance(Lazy<OtpRepository> repository) {
    return new EditMobileNumberViewModel(repository);
  }
}
