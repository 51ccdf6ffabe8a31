/*
 * Builds PlateReplacementSuccessResultViewModel from providers of Context, PaymentRepository and
 * RtaDataStore. get() resolves the context and data store immediately. The payment repository is
 * passed as a DoubleCheck.lazy wrapper, so it is created only when the view model first reads it
 * and is then kept for that instance. newInstance takes its arguments in the constructor's order:
 * context, lazy repository, data store.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.success;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.PaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlateReplacementSuccessResultViewModel_Factory implements Factory<PlateReplacementSuccessResultViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public PlateReplacementSuccessResultViewModel_Factory(Provider<Context> contextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public PlateReplacementSuccessResultViewModel get() {
    // A provider that throws here fails construction. The repository provider is not called at
    // this point, so any failure it raises appears at first use instead.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(paymentRepositoryProvider), rtaDataStoreProvider.get());
  }

  public static PlateReplacementSuccessResultViewModel_Factory create(
      Provider<Context> contextProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new PlateReplacementSuccessResultViewModel_Factory(contextProvider, paymentRepositoryProvider, rtaDataStoreProvider);
  }

  /**
   * This method skips the providers entirely, so the caller must supply the Lazy wrapper itself.
   */
  public static PlateReplacementSuccessResultViewModel newInstance(Context context,
      Lazy<PaymentRepository> paymentRepository, RtaDataStore rtaDataStore) {
    return new PlateReplacementSuccessResultViewModel(context, paymentRepository, rtaDataStore);
  }
}
