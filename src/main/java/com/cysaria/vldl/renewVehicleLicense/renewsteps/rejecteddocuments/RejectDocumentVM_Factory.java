/*
 * Builds RejectDocumentVM instances for Dagger from two providers, one for VLDLCommonRepository
 * and one for Context. Each get() call asks both providers for values and passes them to
 * newInstance, which calls the constructor, so every call yields a new view model.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.rejecteddocuments;

import android.content.Context;

import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RejectDocumentVM_Factory implements Factory<RejectDocumentVM> {
  private final Provider<VLDLCommonRepository> vLDLCommonRepositoryProvider;

  private final Provider<Context> contextProvider;

  public RejectDocumentVM_Factory(Provider<VLDLCommonRepository> vLDLCommonRepositoryProvider,
      Provider<Context> contextProvider) {
    this.vLDLCommonRepositoryProvider = vLDLCommonRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the repository provider is queried before the
   * context provider.
   */
  @Override
  public RejectDocumentVM get() {
    return newInstance(vLDLCommonRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * This overload accepts javax.inject providers and wraps each one with
   * Providers.asDaggerProvider before calling the constructor.
   */
  public static RejectDocumentVM_Factory create(
      javax.inject.Provider<VLDLCommonRepository> vLDLCommonRepositoryProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new RejectDocumentVM_Factory(Providers.asDaggerProvider(vLDLCommonRepositoryProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static RejectDocumentVM_Factory create(
      Provider<VLDLCommonRepository> vLDLCommonRepositoryProvider,
      Provider<Context> contextProvider) {
    return new RejectDocumentVM_Factory(vLDLCommonRepositoryProvider, contextProvider);
  }

  public static RejectDocumentVM newInstance(VLDLCommonRepository vLDLCommonRepository,
      Context context) {
    return new RejectDocumentVM(vLDLCommonRepository, context);
  }
}
