/*
 * Builds CourierViewModel instances from providers of an AramexRepository, a data store and a
 * payment repository. The constructor or create() stores the three providers. Each get() takes one
 * value from each provider and hands them to newInstance(), which calls the ViewModel constructor
 * directly. Callers that already hold the three dependencies can call newInstance() themselves and
 * skip the providers.
 */
package com.cysaria.vldl.common.courier;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.AramexRepository;
import com.cysaria.vldl.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CourierViewModel_Factory implements Factory<CourierViewModel> {
  private final Provider<AramexRepository> repositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public CourierViewModel_Factory(Provider<AramexRepository> repositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public CourierViewModel get() {
    // The argument order matches newInstance(): the repository first, then the data store, then
    // the payment repository.
    return newInstance(repositoryProvider.get(), rtaDataStoreProvider.get(), paymentRepositoryProvider.get());
  }

  public static CourierViewModel_Factory create(Provider<AramexRepository> repositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new CourierViewModel_Factory(repositoryProvider, rtaDataStoreProvider, paymentRepositoryProvider);
  }

  public static CourierViewModel newInstance(AramexRepository repository,
      RtaDataStore rtaDataStore, PaymentRepository paymentRepository) {
    return new CourierViewModel(repository, rtaDataStore, paymentRepository);
  }
}
