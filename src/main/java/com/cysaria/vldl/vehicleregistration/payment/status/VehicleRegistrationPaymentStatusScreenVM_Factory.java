/*
 * Builds VehicleRegistrationPaymentStatusScreenVM for Dagger from six dependencies: a Context and
 * four repositories fetched eagerly, plus a DriverLicenseCommonRepository handed over lazily. The
 * constructor only stores the providers. Each get() queries them again and passes the results
 * through newInstance, so every call yields a fresh view model. create() builds the factory from
 * providers, while newInstance() takes ready values and expects the caller to supply the Lazy.
 */
package com.cysaria.vldl.vehicleregistration.payment.status;

import android.content.Context;

import com.cysaria.common.repository.CourierRepository;
import com.cysaria.common.repository.DriverLicenseCommonRepository;
import com.cysaria.vldl.repository.PaymentRepository;
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository;
import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleRegistrationPaymentStatusScreenVM_Factory implements Factory<VehicleRegistrationPaymentStatusScreenVM> {
  private final Provider<Context> contextProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<CourierRepository> courierRepositoryProvider;

  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  private final Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider;

  /**
   * Unlike the other five providers, get() never calls this one directly. It is wrapped in a Lazy,
   * so the repository is resolved only when the view model asks for it.
   */
  private final Provider<DriverLicenseCommonRepository> commonRepositoryProvider;

  public VehicleRegistrationPaymentStatusScreenVM_Factory(Provider<Context> contextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<CourierRepository> courierRepositoryProvider,
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<DriverLicenseCommonRepository> commonRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.courierRepositoryProvider = courierRepositoryProvider;
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
    this.vehicleRegistrationPossessionNonRegisterRepositoryProvider = vehicleRegistrationPossessionNonRegisterRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so the five eager providers run here in parameter
   * order, and an exception from any of them stops the view model from being built.
   */
  @Override
  public VehicleRegistrationPaymentStatusScreenVM get() {
    // DoubleCheck.lazy makes the view model's first Lazy.get() call the provider, and later calls
    // return the cached result. A new Lazy is created on each factory get(), so the caching
    // belongs to one view model instance and is not shared.
    return newInstance(contextProvider.get(), paymentRepositoryProvider.get(), courierRepositoryProvider.get(), vehicleRegistrationRepositoryProvider.get(), vehicleRegistrationPossessionNonRegisterRepositoryProvider.get(), DoubleCheck.lazy(commonRepositoryProvider));
  }

  public static VehicleRegistrationPaymentStatusScreenVM_Factory create(
      Provider<Context> contextProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<CourierRepository> courierRepositoryProvider,
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<DriverLicenseCommonRepository> commonRepositoryProvider) {
    return new VehicleRegistrationPaymentStatusScreenVM_Factory(contextProvider, paymentRepositoryProvider, courierRepositoryProvider, vehicleRegistrationRepositoryProvider, vehicleRegistrationPossessionNonRegisterRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Takes the common repository as a Lazy rather than an instance, so a direct caller must wrap
   * it, for example with DoubleCheck.lazy, to keep the deferred lookup.
   */
  public static VehicleRegistrationPaymentStatusScreenVM newInstance(Context context,
      PaymentRepository paymentRepository, CourierRepository courierRepository,
      VehicleRegistrationRepository vehicleRegistrationRepository,
      VehicleRegistrationPossessionNonRegisterRepository vehicleRegistrationPossessionNonRegisterRepository,
      Lazy<DriverLicenseCommonRepository> commonRepository) {
    return new VehicleRegistrationPaymentStatusScreenVM(context, paymentRepository, courierRepository, vehicleRegistrationRepository, vehicleRegistrationPossessionNonRegisterRepository, commonRepository);
  }
}
