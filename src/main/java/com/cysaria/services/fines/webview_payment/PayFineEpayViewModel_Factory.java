/*
 * Builds PayFineEpayViewModel objects for Dagger: the factory stores the repository provider, and
 * get() pulls one repository from it and passes it to the static newInstance, which calls the
 * constructor.
 */
package com.cysaria.services.fines.webview_payment;

import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayFineEpayViewModel_Factory implements Factory<PayFineEpayViewModel> {
  private final Provider<SalikRepository> salikRepositoryProvider;

  public PayFineEpayViewModel_Factory(Provider<SalikRepository> salikRepositoryProvider) {
    this.salikRepositoryProvider = salikRepositoryProvider;
  }

  @Override
  public PayFineEpayViewModel get() {
    // A repository is requested on each call, so reuse across view models depends on how the
    // provider is bound.
    return newInstance(salikRepositoryProvider.get());
  }

  public static PayFineEpayViewModel_Factory create(
      Provider<SalikRepository> salikRepositoryProvider) {
    return new PayFineEpayViewModel_Factory(salikRepositoryProvider);
  }

  public static PayFineEpayViewModel newInstance(SalikRepository salikRepository) {
    return new PayFineEpayViewModel(salikRepository);
  }
}
