/*
 * Builds MainRenewDriverViewModel from four stored providers. Each get() pulls one value from
 * every provider and passes them to the constructor in this order: RtaDataStore,
 * DriverLicenseRepository, the third repository and PaymentRepository. All four are resolved
 * eagerly, with no lazy wrapping. create and the constructor only store the providers, and
 * newInstance lets code supply the four objects directly.
 */
package com.cysaria.vldl.drivinglicense;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.AramexRepository;
import com.cysaria.vldl.repository.DriverLicenseRepository;
import com.cysaria.vldl.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRenewDriverViewModel_Factory implements Factory<MainRenewDriverViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<DriverLicenseRepository> repositoryProvider;

  private final Provider<AramexRepository> aramexRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory never creates any
   * repository.
   */
  public MainRenewDriverViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<DriverLicenseRepository> repositoryProvider,
      Provider<AramexRepository> aramexRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.aramexRepositoryProvider = aramexRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public MainRenewDriverViewModel get() {
    // Each provider is called once per get(), so a fresh view model gets whatever that provider
    // returns at that moment; whether the repositories are shared or new depends on how the
    // providers are scoped.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get(), aramexRepositoryProvider.get(), paymentRepositoryProvider.get());
  }

  public static MainRenewDriverViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<DriverLicenseRepository> repositoryProvider,
      Provider<AramexRepository> aramexRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new MainRenewDriverViewModel_Factory(rtaDataStoreProvider, repositoryProvider, aramexRepositoryProvider, paymentRepositoryProvider);
  }

  /**
   * The argument order must match the view model constructor, because all four parameters have
   * different types and none can be swapped by mistake without a compile error.
   */
  public static MainRenewDriverViewModel newInstance(RtaDataStore rtaDataStore,
      DriverLicenseRepository repository, AramexRepository aramexRepository,
      PaymentRepository paymentRepository) {
    return new MainRenewDriverViewModel(rtaDataStore, repository, aramexRepository, paymentRepository);
  }
}
