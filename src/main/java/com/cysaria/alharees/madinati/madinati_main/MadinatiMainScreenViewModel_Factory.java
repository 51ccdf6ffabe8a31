/*
 * Creates MadinatiMainScreenViewModel instances for the dependency graph. The six dependencies are
 * held as providers and resolved only when get is called. At that point each one is fetched and
 * passed, in a fixed order, to newInstance, which calls the view model constructor. The two static
 * create overloads build the factory from either javax.inject or Dagger providers, adapting the
 * former so both end up in the same Dagger provider fields.
 */
package com.cysaria.alharees.madinati.madinati_main;

import com.cysaria.alharees.repository.DraftLocalRepository;
import com.cysaria.alharees.repository.ReportSuggestionRepository;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.location.LocationTracker;
import com.cysaria.common.location.LocationTrackerHuawei;
import com.cysaria.common.repository.UploadDocumentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Implements Dagger's Factory contract, so the graph can call get whenever it needs this view
 * model. Its only state is the six providers, which are final and never reassigned after
 * construction.
 */
public final class MadinatiMainScreenViewModel_Factory implements Factory<MadinatiMainScreenViewModel> {
  private final Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider;

  private final Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider;

  private final Provider<DraftLocalRepository> draftLocalRepositoryProvider;

  /**
   * Only stores the providers and requests no dependency, so building the factory does not touch
   * any of the six bindings.
   */
  public MadinatiMainScreenViewModel_Factory(
      Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider,
      Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider,
      Provider<DraftLocalRepository> draftLocalRepositoryProvider) {
    this.reportSuggestionRepositoryProvider = reportSuggestionRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.locationTrackerHuaweiProvider = locationTrackerHuaweiProvider;
    this.uploadDocumentRepositoryProvider = uploadDocumentRepositoryProvider;
    this.draftLocalRepositoryProvider = draftLocalRepositoryProvider;
  }

  /**
   * Calls each provider exactly once per invocation, in field order, and returns a new view model
   * each time. Whether the dependencies themselves are new or shared depends on how each provider
   * is bound. The argument order mirrors newInstance and the constructor.
   */
  @Override
  public MadinatiMainScreenViewModel get() {
    return newInstance(reportSuggestionRepositoryProvider.get(), rtaDataStoreProvider.get(), locationTrackerProvider.get(), locationTrackerHuaweiProvider.get(), uploadDocumentRepositoryProvider.get(), draftLocalRepositoryProvider.get());
  }

  /**
   * Wraps each javax.inject.Provider with Providers.asDaggerProvider, so the factory keeps Dagger
   * provider fields whichever provider type the caller holds.
   */
  public static MadinatiMainScreenViewModel_Factory create(
      javax.inject.Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider,
      javax.inject.Provider<LocationTracker> locationTrackerProvider,
      javax.inject.Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider,
      javax.inject.Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider,
      javax.inject.Provider<DraftLocalRepository> draftLocalRepositoryProvider) {
    return new MadinatiMainScreenViewModel_Factory(Providers.asDaggerProvider(reportSuggestionRepositoryProvider), Providers.asDaggerProvider(rtaDataStoreProvider), Providers.asDaggerProvider(locationTrackerProvider), Providers.asDaggerProvider(locationTrackerHuaweiProvider), Providers.asDaggerProvider(uploadDocumentRepositoryProvider), Providers.asDaggerProvider(draftLocalRepositoryProvider));
  }

  /**
   * Overload for callers that already hold Dagger providers; they are stored as given, with no
   * wrapping.
   */
  public static MadinatiMainScreenViewModel_Factory create(
      Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider,
      Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider,
      Provider<DraftLocalRepository> draftLocalRepositoryProvider) {
    return new MadinatiMainScreenViewModel_Factory(reportSuggestionRepositoryProvider, rtaDataStoreProvider, locationTrackerProvider, locationTrackerHuaweiProvider, uploadDocumentRepositoryProvider, draftLocalRepositoryProvider);
  }

  /**
   * Bypasses the providers and calls the view model constructor directly with ready values, so get
   * and any caller holding instances share one construction path.
   */
  public static MadinatiMainScreenViewModel newInstance(
      ReportSuggestionRepository reportSuggestionRepository, RtaDataStore rtaDataStore,
      LocationTracker locationTracker, LocationTrackerHuawei locationTrackerHuawei,
      UploadDocumentRepository uploadDocumentRepository, DraftLocalRepository draftLocalRepository) {
    return new MadinatiMainScreenViewModel(reportSuggestionRepository, rtaDataStore, locationTracker, locationTrackerHuawei, uploadDocumentRepository, draftLocalRepository);
  }
}
