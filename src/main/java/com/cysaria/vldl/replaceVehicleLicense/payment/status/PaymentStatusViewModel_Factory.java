/*
 * Assembles PaymentStatusViewModel from six injected dependencies. The factory keeps one provider
 * per dependency. get() resolves five of them at once, hands the navigation route over as a Lazy,
 * and then newInstance passes all six to the constructor in a fixed order. Both create overloads
 * build the same factory, with the javax.inject overload wrapping each provider first. Each get()
 * yields a separate view model.
 */
package com.cysaria.vldl.replaceVehicleLicense.payment.status;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.CourierRepository;
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute;
import com.cysaria.vldl.repository.PaymentRepository;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PaymentStatusViewModel_Factory implements Factory<PaymentStatusViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  /**
   * Kept as a provider rather than a resolved value because get() wraps it in a Lazy instead of
   * calling it.
   */
  private final Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider;

  private final Provider<CourierRepository> courierRepositoryProvider;

  public PaymentStatusViewModel_Factory(Provider<Context> contextProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.myDocsMainScreenNavRouteProvider = myDocsMainScreenNavRouteProvider;
    this.courierRepositoryProvider = courierRepositoryProvider;
  }

  @Override
  public PaymentStatusViewModel get() {
    // DoubleCheck.lazy defers resolving the navigation route until the view model first calls
    // get() on the Lazy, and it returns that same value on later calls. The other five providers
    // are resolved here, left to right, before the constructor runs.
    return newInstance(contextProvider.get(), rtaDataStoreProvider.get(), paymentRepositoryProvider.get(), vehicleLicenseRepositoryProvider.get(), DoubleCheck.lazy(myDocsMainScreenNavRouteProvider), courierRepositoryProvider.get());
  }

  public static PaymentStatusViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider,
      javax.inject.Provider<PaymentRepository> paymentRepositoryProvider,
      javax.inject.Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      javax.inject.Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider,
      javax.inject.Provider<CourierRepository> courierRepositoryProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider, so both create overloads end
    // up storing the same Dagger Provider type in the fields.
    return new PaymentStatusViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(rtaDataStoreProvider), Providers.asDaggerProvider(paymentRepositoryProvider), Providers.asDaggerProvider(vehicleLicenseRepositoryProvider), Providers.asDaggerProvider(myDocsMainScreenNavRouteProvider), Providers.asDaggerProvider(courierRepositoryProvider));
  }

  public static PaymentStatusViewModel_Factory create(Provider<Context> contextProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    return new PaymentStatusViewModel_Factory(contextProvider, rtaDataStoreProvider, paymentRepositoryProvider, vehicleLicenseRepositoryProvider, myDocsMainScreenNavRouteProvider, courierRepositoryProvider);
  }

  /**
   * The navigation route must already be wrapped in a Lazy, so a caller using this outside the
   * factory has to supply its own Lazy. The Context argument is forwarded unchanged.
   */
  public static PaymentStatusViewModel newInstance(Context applicationContext,
      RtaDataStore rtaDataStore, PaymentRepository paymentRepository,
      VehicleLicenseRepository vehicleLicenseRepository,
      Lazy<MyDocsMainScreenNavRoute> myDocsMainScreenNavRoute,
      CourierRepository courierRepository) {
    return new PaymentStatusViewModel(applicationContext, rtaDataStore, paymentRepository, vehicleLicenseRepository, myDocsMainScreenNavRoute, courierRepository);
  }
}
