/*
 * Builds a VLDLCommonRepository by resolving a VLDLService and a ReportSubmittedDao from their
 * providers and handing both to the module's provideCommonVehicleLicenseRepository. The factory
 * keeps the module object itself because the repository method is called on an instance, not
 * statically. A null return from the module is turned into an exception instead of being passed
 * on.
 */
package com.cysaria.rtadubai.di;

import com.cysaria.common.network.VLDLService;
import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.database.dao.ReportSubmittedDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAccountApiModule_ProvideCommonVehicleLicenseRepositoryFactory implements Factory<VLDLCommonRepository> {
  private final CreateAccountApiModule module;

  private final Provider<VLDLService> apiServiceProvider;

  private final Provider<ReportSubmittedDao> draftDaoProvider;

  public CreateAccountApiModule_ProvideCommonVehicleLicenseRepositoryFactory(
      CreateAccountApiModule module, Provider<VLDLService> apiServiceProvider,
      Provider<ReportSubmittedDao> draftDaoProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.draftDaoProvider = draftDaoProvider;
  }

  @Override
  public VLDLCommonRepository get() {
    // The service is resolved before the DAO, since Java evaluates arguments left to right; each
    // call resolves both again.
    return provideCommonVehicleLicenseRepository(module, apiServiceProvider.get(), draftDaoProvider.get());
  }

  public static CreateAccountApiModule_ProvideCommonVehicleLicenseRepositoryFactory create(
      CreateAccountApiModule module, Provider<VLDLService> apiServiceProvider,
      Provider<ReportSubmittedDao> draftDaoProvider) {
    return new CreateAccountApiModule_ProvideCommonVehicleLicenseRepositoryFactory(module, apiServiceProvider, draftDaoProvider);
  }

  public static VLDLCommonRepository provideCommonVehicleLicenseRepository(
      CreateAccountApiModule instance, VLDLService apiService, ReportSubmittedDao draftDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommonVehicleLicenseRepository(apiService, draftDao));
  }
}
