/*
 * Builds InternationalDrivingLicenseViewModel instances for Dagger. The constructor stores six
 * providers. Each get() call resolves four of them right away, wraps the other two in lazy
 * handles, and passes all six to newInstance, which calls the view model constructor. The static
 * create method builds the factory from the same six providers, and the stored providers are the
 * only state kept between calls.
 */
package com.cysaria.vldl.international_driver_license;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.navigation.international.InternationalDrivingLicenseMainScreenNavRoute;
import com.cysaria.vldl.repository.DriverLicenseRepository;
import com.cysaria.vldl.repository.PaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternationalDrivingLicenseViewModel_Factory implements Factory<InternationalDrivingLicenseViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<DriverLicenseRepository> licensingRepositoryProvider;

  private final Provider<VLDLCommonRepository> commonRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<InternationalDrivingLicenseMainScreenNavRoute> internationalDrivingLicenseMainScreenNavRouteProvider;

  public InternationalDrivingLicenseViewModel_Factory(Provider<Context> contextProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<DriverLicenseRepository> licensingRepositoryProvider,
      Provider<VLDLCommonRepository> commonRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<InternationalDrivingLicenseMainScreenNavRoute> internationalDrivingLicenseMainScreenNavRouteProvider) {
    this.contextProvider = contextProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.licensingRepositoryProvider = licensingRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.internationalDrivingLicenseMainScreenNavRouteProvider = internationalDrivingLicenseMainScreenNavRouteProvider;
  }

  @Override
  public InternationalDrivingLicenseViewModel get() {
    // Context, data store and both repositories are resolved on every call. The payment repository
    // and nav route providers are wrapped by DoubleCheck.lazy, so they are not called until the
    // view model first calls get() on the Lazy, and later get() calls on that same Lazy return
    // that first value. Each get() here builds a new view model with its own fresh Lazy wrappers.
    return newInstance(contextProvider.get(), rtaDataStoreProvider.get(), licensingRepositoryProvider.get(), commonRepositoryProvider.get(), DoubleCheck.lazy(paymentRepositoryProvider), DoubleCheck.lazy(internationalDrivingLicenseMainScreenNavRouteProvider));
  }

  /**
   * Only forwards to the constructor, so each call returns a separate factory holding the given
   * providers.
   */
  public static InternationalDrivingLicenseViewModel_Factory create(
      Provider<Context> contextProvider, Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<DriverLicenseRepository> licensingRepositoryProvider,
      Provider<VLDLCommonRepository> commonRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<InternationalDrivingLicenseMainScreenNavRoute> internationalDrivingLicenseMainScreenNavRouteProvider) {
    return new InternationalDrivingLicenseViewModel_Factory(contextProvider, rtaDataStoreProvider, licensingRepositoryProvider, commonRepositoryProvider, paymentRepositoryProvider, internationalDrivingLicenseMainScreenNavRouteProvider);
  }

  /**
   * Takes values that are already resolved plus the two Lazy handles, so a view model can be built
   * without any providers. Arguments go to the view model constructor in the same order.
   */
  public static InternationalDrivingLicenseViewModel newInstance(Context context,
      RtaDataStore rtaDataStore, DriverLicenseRepository licensingRepository,
      VLDLCommonRepository commonRepository, Lazy<PaymentRepository> paymentRepository,
      Lazy<InternationalDrivingLicenseMainScreenNavRoute> internationalDrivingLicenseMainScreenNavRouteProvider) {
    return new InternationalDrivingLicenseViewModel(context, rtaDataStore, licensingRepository, commonRepository, paymentRepository, internationalDrivingLicenseMainScreenNavRouteProvider);
  }
}
