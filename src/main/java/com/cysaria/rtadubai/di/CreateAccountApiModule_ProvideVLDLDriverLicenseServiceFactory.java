/*
 * Creates DriverLicenseService instances from a Retrofit provider through the held module's
 * provideVLDLDriverLicenseService, which the static helper calls and null-checks. get() resolves
 * Retrofit anew each time, and building the factory resolves nothing.
 */
package com.cysaria.rtadubai.di;

import com.cysaria.vldl.network.DriverLicenseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CreateAccountApiModule_ProvideVLDLDriverLicenseServiceFactory implements Factory<DriverLicenseService> {
  /**
   * The module instance is required because the provide method it calls is not static; a null
   * module would fail only when get() runs.
   */
  private final CreateAccountApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CreateAccountApiModule_ProvideVLDLDriverLicenseServiceFactory(
      CreateAccountApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DriverLicenseService get() {
    return provideVLDLDriverLicenseService(module, retrofitProvider.get());
  }

  public static CreateAccountApiModule_ProvideVLDLDriverLicenseServiceFactory create(
      CreateAccountApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CreateAccountApiModule_ProvideVLDLDriverLicenseServiceFactory(module, retrofitProvider);
  }

  public static DriverLicenseService provideVLDLDriverLicenseService(CreateAccountApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideVLDLDriverLicenseService(retrofit));
  }
}
