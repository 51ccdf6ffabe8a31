/*
 * Builds AlHareesViewModel objects from three dependency providers: a data store, a report
 * suggestion repository and an upload document repository. The constructor or the static create
 * method stores the providers without resolving them. Each get() call asks every provider for a
 * value and passes the three values to newInstance, which calls the view model constructor. Code
 * that already holds the dependencies can call newInstance directly.
 */
package com.cysaria.alharees;

import com.cysaria.alharees.repository.ReportSuggestionRepository;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.UploadDocumentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlHareesViewModel_Factory implements Factory<AlHareesViewModel> {
  /**
   * Providers are kept unresolved so that each get() call fetches its dependencies at that moment.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider;

  private final Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider;

  public AlHareesViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider,
      Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.reportSuggestionRepositoryProvider = reportSuggestionRepositoryProvider;
    this.uploadDocumentRepositoryProvider = uploadDocumentRepositoryProvider;
  }

  @Override
  public AlHareesViewModel get() {
    // Each call builds a new view model; whether the three dependencies are shared depends on each
    // provider.
    return newInstance(rtaDataStoreProvider.get(), reportSuggestionRepositoryProvider.get(), uploadDocumentRepositoryProvider.get());
  }

  public static AlHareesViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider,
      Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider) {
    return new AlHareesViewModel_Factory(rtaDataStoreProvider, reportSuggestionRepositoryProvider, uploadDocumentRepositoryProvider);
  }

  /**
   * The arguments go to the constructor unchecked and in parameter order.
   */
  public static AlHareesViewModel newInstance(RtaDataStore rtaDataStore,
      ReportSuggestionRepository reportSuggestionRepository,
      UploadDocumentRepository uploadDocumentRepository) {
    return new AlHareesViewModel(rtaDataStore, reportSuggestionRepository, uploadDocumentRepository);
  }
}
