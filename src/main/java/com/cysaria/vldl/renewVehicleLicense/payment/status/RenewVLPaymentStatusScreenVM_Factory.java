/*
 * Builds RenewVLPaymentStatusScreenVM for Dagger from six Providers captured at construction:
 * Context, RtaDataStore, PaymentRepository, VehicleLicenseRepository, MyDocsMainScreenNavRoute and
 * CourierRepository. On each get, five of them are resolved at once. The navigation route is
 * instead wrapped in a Lazy, so it is resolved only when the view model first asks for it. The
 * constructor and create take the Providers in the same order, and newInstance forwards its
 * arguments to the view model constructor in that order too.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.CourierRepository;
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute;
import com.cysaria.vldl.repository.PaymentRepository;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewVLPaymentStatusScreenVM_Factory implements Factory<RenewVLPaymentStatusScreenVM> {
  private final Provider<Context> contextProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  /**
   * get never calls this Provider directly; it is handed to DoubleCheck.lazy so that the route is
   * obtained on demand.
   */
  private final Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider;

  private final Provider<CourierRepository> courierRepositoryProvider;

  public RenewVLPaymentStatusScreenVM_Factory(Provider<Context> contextProvider,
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
  public RenewVLPaymentStatusScreenVM get() {
    // DoubleCheck.lazy returns a Lazy that calls the Provider at most once and caches the result,
    // so repeated get calls on that Lazy yield the same route. Each new view model gets its own
    // Lazy.
    return newInstance(contextProvider.get(), rtaDataStoreProvider.get(), paymentRepositoryProvider.get(), vehicleLicenseRepositoryProvider.get(), DoubleCheck.lazy(myDocsMainScreenNavRouteProvider), courierRepositoryProvider.get());
  }

  public static RenewVLPaymentStatusScreenVM_Factory create(Provider<Context> contextProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    return new RenewVLPaymentStatusScreenVM_Factory(contextProvider, rtaDataStoreProvider, paymentRepositoryProvider, vehicleLicenseRepositoryProvider, myDocsMainScreenNavRouteProvider, courierRepositoryProvider);
  }

  public static RenewVLPaymentStatusScreenVM newInstance(Context context,
      RtaDataStore rtaDataStore, PaymentRepository paymentRepository,
      VehicleLicenseRepository vehicleLicenseRepository,
      Lazy<MyDocsMainScreenNavRoute> myDocsMainScreenNavRoute,
      CourierRepository courierRepository) {
    // A direct caller of newInstance supplies the Lazy itself, and so decides when the route
    // resolves.
    return new RenewVLPaymentStatusScreenVM(context, rtaDataStore, paymentRepository, vehicleLicenseRepository, myDocsMainScreenNavRoute, courierRepository);
  }
}
