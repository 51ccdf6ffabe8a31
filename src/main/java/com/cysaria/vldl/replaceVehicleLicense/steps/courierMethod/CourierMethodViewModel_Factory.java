/*
 * Creates CourierMethodViewModel from two repositories, a PaymentRepository and an
 * AramexRepository. get() resolves both providers in that order, and newInstance forwards them to
 * the constructor, producing a new view model on every call. The static create overloads accept
 * either Dagger or javax.inject providers and wrap the latter, so the stored fields always hold
 * the Dagger Provider type.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.courierMethod;

import com.cysaria.vldl.repository.AramexRepository;
import com.cysaria.vldl.repository.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CourierMethodViewModel_Factory implements Factory<CourierMethodViewModel> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  /**
   * Despite its generic name, this field supplies the AramexRepository and feeds the constructor's
   * second parameter.
   */
  private final Provider<AramexRepository> repositoryProvider;

  public CourierMethodViewModel_Factory(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<AramexRepository> repositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CourierMethodViewModel get() {
    return newInstance(paymentRepositoryProvider.get(), repositoryProvider.get());
  }

  public static CourierMethodViewModel_Factory create(
      javax.inject.Provider<PaymentRepository> paymentRepositoryProvider,
      javax.inject.Provider<AramexRepository> repositoryProvider) {
    // Argument order must stay payment first and Aramex second to match the constructor that
    // newInstance calls.
    return new CourierMethodViewModel_Factory(Providers.asDaggerProvider(paymentRepositoryProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static CourierMethodViewModel_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<AramexRepository> repositoryProvider) {
    return new CourierMethodViewModel_Factory(paymentRepositoryProvider, repositoryProvider);
  }

  public static CourierMethodViewModel newInstance(PaymentRepository paymentRepository,
      AramexRepository repository) {
    return new CourierMethodViewModel(paymentRepository, repository);
  }
}
