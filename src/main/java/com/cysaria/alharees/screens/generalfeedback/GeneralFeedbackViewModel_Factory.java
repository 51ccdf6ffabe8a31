/*
 * Creates GeneralFeedbackViewModel from a data store, a report-and-suggestion repository and a
 * profile repository. The constructor keeps one provider for each. get() resolves the providers in
 * that order and passes the results to newInstance, which calls the view model's constructor.
 */
package com.cysaria.alharees.screens.generalfeedback;

import com.cysaria.alharees.repository.ReportSuggestionRepository;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ProfileCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralFeedbackViewModel_Factory implements Factory<GeneralFeedbackViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider;

  /**
   * The field is typed as ProfileCommonRepository, and its value becomes the view model's third
   * constructor argument.
   */
  private final Provider<ProfileCommonRepository> profileRepositoryProvider;

  public GeneralFeedbackViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider,
      Provider<ProfileCommonRepository> profileRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.reportSuggestionRepositoryProvider = reportSuggestionRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GeneralFeedbackViewModel get() {
    // Builds a new view model on every call. Whether the dependencies themselves are shared
    // between view models depends on what each provider returns.
    return newInstance(rtaDataStoreProvider.get(), reportSuggestionRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor. It stores the three providers without resolving them.
   */
  public static GeneralFeedbackViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider,
      Provider<ProfileCommonRepository> profileRepositoryProvider) {
    return new GeneralFeedbackViewModel_Factory(rtaDataStoreProvider, reportSuggestionRepositoryProvider, profileRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved and passes them through in the same order,
   * bypassing the providers.
   */
  public static GeneralFeedbackViewModel newInstance(RtaDataStore rtaDataStore,
      ReportSuggestionRepository reportSuggestionRepository,
      ProfileCommonRepository profileRepository) {
    return new GeneralFeedbackViewModel(rtaDataStore, reportSuggestionRepository, profileRepository);
  }
}
