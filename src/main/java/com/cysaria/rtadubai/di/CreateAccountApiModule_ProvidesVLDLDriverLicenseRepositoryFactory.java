/*
 * Supplies DriverLicenseRepository by resolving DriverLicenseService from its provider and passing
 * it to the held module's providesVLDLDriverLicenseRepository, with a null result turned into an
 * exception. Both the constructor and create() store only the module and provider, and all
 * resolution happens in get().
 */
package com.cysaria.rtadubai.di;

import com.cysaria.vldl.network.DriverLicenseService;
import com.cysaria.vldl.repository.DriverLicenseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAccountApiModule_ProvidesVLDLDriverLicenseRepositoryFactory implements Factory<DriverLicenseRepository> {
  private final CreateAccountApiModule module;

  private final Provider<DriverLicenseService> apiServiceProvider;

  public CreateAccountApiModule_ProvidesVLDLDriverLicenseRepositoryFactory(
      CreateAccountApiModule module, Provider<DriverLicenseService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DriverLicenseRepository get() {
    // Each call asks the provider again and invokes the module method again, so this factory
    // caches no repository itself.
    return providesVLDLDriverLicenseRepository(module, apiServiceProvider.get());
  }

  public static CreateAccountApiModule_ProvidesVLDLDriverLicenseRepositoryFactory create(
      CreateAccountApiModule module, Provider<DriverLicenseService> apiServiceProvider) {
    return new CreateAccountApiModule_ProvidesVLDLDriverLicenseRepositoryFactory(module, apiServiceProvider);
  }

  public static DriverLicenseRepository providesVLDLDriverLicenseRepository(
      CreateAccountApiModule instance, DriverLicenseService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.providesVLDLDriverLicenseRepository(apiService));
  }
}
