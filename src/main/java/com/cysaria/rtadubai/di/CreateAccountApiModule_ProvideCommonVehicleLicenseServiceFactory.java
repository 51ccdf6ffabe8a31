/*
 * Produces the VLDLService by taking a Retrofit from its provider and passing it to the module's
 * provideCommonVehicleLicenseService instance method, rejecting a null result. The Retrofit
 * instance is looked up on every get(), so any sharing depends on how Retrofit is bound.
 */
package com.cysaria.rtadubai.di;

import com.cysaria.common.network.VLDLService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CreateAccountApiModule_ProvideCommonVehicleLicenseServiceFactory implements Factory<VLDLService> {
  private final CreateAccountApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CreateAccountApiModule_ProvideCommonVehicleLicenseServiceFactory(
      CreateAccountApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VLDLService get() {
    return provideCommonVehicleLicenseService(module, retrofitProvider.get());
  }

  /**
   * create() and the constructor are equivalent; neither touches the provider, so a Retrofit
   * failure appears only when get() runs.
   */
  public static CreateAccountApiModule_ProvideCommonVehicleLicenseServiceFactory create(
      CreateAccountApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CreateAccountApiModule_ProvideCommonVehicleLicenseServiceFactory(module, retrofitProvider);
  }

  public static VLDLService provideCommonVehicleLicenseService(CreateAccountApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommonVehicleLicenseService(retrofit));
  }
}
