/*
 * Builds ApplyGrievanceFineViewModel instances for Dagger from four providers: an
 * UploadDocumentRepository, a FinesRepository, an RtaDataStore and a Context. get() queries all
 * four at call time in that fixed order and passes the results to newInstance, which calls the
 * constructor with its arguments in the same order. The javax.inject create overload adapts each
 * provider with Providers.asDaggerProvider before building the factory.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.UploadDocumentRepository;
import com.cysaria.services.repository.FinesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplyGrievanceFineViewModel_Factory implements Factory<ApplyGrievanceFineViewModel> {
  private final Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider;

  private final Provider<FinesRepository> fineRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<Context> contextProvider;

  public ApplyGrievanceFineViewModel_Factory(
      Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider,
      Provider<FinesRepository> fineRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider, Provider<Context> contextProvider) {
    this.uploadDocumentRepositoryProvider = uploadDocumentRepositoryProvider;
    this.fineRepositoryProvider = fineRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplyGrievanceFineViewModel get() {
    // Each provider is asked once per call. A view model gets a shared or a new dependency
    // according to each binding's own scope.
    return newInstance(uploadDocumentRepositoryProvider.get(), fineRepositoryProvider.get(), rtaDataStoreProvider.get(), contextProvider.get());
  }

  public static ApplyGrievanceFineViewModel_Factory create(
      javax.inject.Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider,
      javax.inject.Provider<FinesRepository> fineRepositoryProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider,
      javax.inject.Provider<Context> contextProvider) {
    // This overload builds the same factory as the next one; it only converts the javax.inject
    // providers first.
    return new ApplyGrievanceFineViewModel_Factory(Providers.asDaggerProvider(uploadDocumentRepositoryProvider), Providers.asDaggerProvider(fineRepositoryProvider), Providers.asDaggerProvider(rtaDataStoreProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static ApplyGrievanceFineViewModel_Factory create(
      Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider,
      Provider<FinesRepository> fineRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider, Provider<Context> contextProvider) {
    return new ApplyGrievanceFineViewModel_Factory(uploadDocumentRepositoryProvider, fineRepositoryProvider, rtaDataStoreProvider, contextProvider);
  }

  public static ApplyGrievanceFineViewModel newInstance(
      UploadDocumentRepository uploadDocumentRepository, FinesRepository fineRepository,
      RtaDataStore rtaDataStore, Context context) {
    // The arguments follow the constructor's parameter order. All four types differ, so a
    // mismatched order fails to compile.
    return new ApplyGrievanceFineViewModel(uploadDocumentRepository, fineRepository, rtaDataStore, context);
  }
}
