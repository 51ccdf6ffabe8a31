/*
 * Builds PublicTransportFinesMainScreenViewModel instances for Dagger and gives each one a lazy
 * handle to FinesRepository rather than the repository itself. The constructor stores a Provider
 * once. Each get() wraps that provider with DoubleCheck.lazy and passes the result to newInstance,
 * so the repository is not requested until the view model first reads it.
 */
package com.cysaria.services.fines.pay_public_fines.main_Screen;

import com.cysaria.services.repository.FinesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PublicTransportFinesMainScreenViewModel_Factory implements Factory<PublicTransportFinesMainScreenViewModel> {
  private final Provider<FinesRepository> finesRepositoryProvider;

  public PublicTransportFinesMainScreenViewModel_Factory(
      Provider<FinesRepository> finesRepositoryProvider) {
    this.finesRepositoryProvider = finesRepositoryProvider;
  }

  @Override
  public PublicTransportFinesMainScreenViewModel get() {
    // A new Lazy is made on every call, so each view model resolves the repository on its own
    // first access and then reuses that value. DoubleCheck makes the first resolution happen once,
    // even when several threads reach it.
    return newInstance(DoubleCheck.lazy(finesRepositoryProvider));
  }

  // Adapts a javax.inject Provider to Dagger's Provider type, so callers holding either kind reach
  // the same constructor.
  public static PublicTransportFinesMainScreenViewModel_Factory create(
      javax.inject.Provider<FinesRepository> finesRepositoryProvider) {
    return new PublicTransportFinesMainScreenViewModel_Factory(Providers.asDaggerProvider(finesRepositoryProvider));
  }

  public static PublicTransportFinesMainScreenViewModel_Factory create(
      Provider<FinesRepository> finesRepositoryProvider) {
    return new PublicTransportFinesMainScreenViewModel_Factory(finesRepositoryProvider);
  }

  // Static, so a caller that already holds a Lazy can build the view model without the stored
  // provider.
  public static PublicTransportFinesMainScreenViewModel newInstance(
      Lazy<FinesRepository> finesRepository) {
    return new PublicTransportFinesMainScreenViewModel(finesRepository);
  }
}
