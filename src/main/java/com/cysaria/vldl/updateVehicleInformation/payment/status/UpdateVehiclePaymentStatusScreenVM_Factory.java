/*
 * Builds UpdateVehiclePaymentStatusScreenVM instances for Dagger from six injected providers. The
 * constructor only stores the providers. Each get call asks five of them for a value and passes
 * the values to newInstance, which calls the view model constructor. The navigation route provider
 * is not resolved at that point; it is wrapped in a Lazy, so the route is fetched only when the
 * view model first asks for it. The two create overloads differ only in the provider type they
 * accept, and the javax.inject one adapts its arguments first.
 */
package com.cysaria.vldl.updateVehicleInformation.payment.status;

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

public final class UpdateVehiclePaymentStatusScreenVM_Factory implements Factory<UpdateVehiclePaymentStatusScreenVM> {
  /**
   * The fields hold providers rather than values, so every get call receives whatever instance the
   * graph supplies at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  private final Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider;

  private final Provider<CourierRepository> courierRepositoryProvider;

  public UpdateVehiclePaymentStatusScreenVM_Factory(Provider<Context> contextProvider,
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
  public UpdateVehiclePaymentStatusScreenVM get() {
    // Arguments are resolved left to right in constructor order. DoubleCheck.lazy defers the route
    // lookup until get is called on the Lazy, then keeps that object for later calls.
    return newInstance(contextProvider.get(), rtaDataStoreProvider.get(), paymentRepositoryProvider.get(), vehicleLicenseRepositoryProvider.get(), DoubleCheck.lazy(myDocsMainScreenNavRouteProvider), courierRepositoryProvider.get());
  }

  /**
   * This overload takes javax.inject providers, and Providers.asDaggerProvider adapts each one so
   * the fields can keep the Dagger Provider type.
   */
  public static UpdateVehiclePaymentStatusScreenVM_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider,
      javax.inject.Provider<PaymentRepository> paymentRepositoryProvider,
      javax.inject.Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      javax.inject.Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider,
      javax.inject.Provider<CourierRepository> courierRepositoryProvider) {
    return new UpdateVehiclePaymentStatusScreenVM_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(rtaDataStoreProvider), Providers.asDaggerProvider(paymentRepositoryProvider), Providers.asDaggerProvider(vehicleLicenseRepositoryProvider), Providers.asDaggerProvider(myDocsMainScreenNavRouteProvider), Providers.asDaggerProvider(courierRepositoryProvider));
  }

  /**
   * This overload is for callers that already hold Dagger providers, and it stores them as given
   * without wrapping.
   */
  public static UpdateVehiclePaymentStatusScreenVM_Factory create(
      Provider<Context> contextProvider, Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<MyDocsMainScreenNavRoute> myDocsMainScreenNavRouteProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    return new UpdateVehiclePaymentStatusScreenVM_Factory(contextProvider, rtaDataStoreProvider, paymentRepositoryProvider, vehicleLicenseRepositoryProvider, myDocsMainScreenNavRouteProvider, courierRepositoryProvider);
  }

  /**
   * Builds the view model straight from resolved values, so it needs no providers. The route must
   * already be wrapped as a Lazy.
   */
  public static UpdateVehiclePaymentStatusScreenVM newInstance(Context context,
      RtaDataStore rtaDataStore, PaymentRepository paymentRepository,
      VehicleLicenseRepository vehicleLicenseRepository,
      Lazy<MyDocsMainScreenNavRoute> myDocsMainScreenNavRoute, CourierRepository courierRepository) {
    return new UpdateVehiclePaymentStatusScreenVM(context, rtaDataStore, paymentRepository, vehicleLicenseRepository, myDocsMainScreenNavRoute, courierRepository);
  }
}
