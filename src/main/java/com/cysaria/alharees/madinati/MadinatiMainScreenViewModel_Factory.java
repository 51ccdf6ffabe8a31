/*
 * Creates MadinatiMainScreenViewModel from seven dependencies. The constructor stores one provider
 * per dependency. get() resolves all seven and passes them to newInstance, which calls the view
 * model's constructor with the arguments in the same order. create() is a static route to the same
 * constructor. The factory caches nothing, so each get() builds a new view model.
 */
package com.cysaria.alharees.madinati;

import android.content.Context;

import com.cysaria.alharees.repository.DraftLocalRepository;
import com.cysaria.alharees.repository.ReportSuggestionRepository;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.location.LocationTracker;
import com.cysaria.common.location.LocationTrackerHuawei;
import com.cysaria.common.repository.UploadDocumentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MadinatiMainScreenViewModel_Factory implements Factory<MadinatiMainScreenViewModel> {
  /**
   * The seven provider fields are final and set once in the constructor. Their order here matches
   * the order of the view model's constructor parameters.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider;

  private final Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<DraftLocalRepository> draftLocalRepositoryProvider;

  private final Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider;

  private final Provider<Context> contextProvider;

  /**
   * Providers are stored, not resolved, so no dependency is obtained until get() runs.
   */
  public MadinatiMainScreenViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider,
      Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<DraftLocalRepository> draftLocalRepositoryProvider,
      Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider,
      Provider<Context> contextProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.reportSuggestionRepositoryProvider = reportSuggestionRepositoryProvider;
    this.uploadDocumentRepositoryProvider = uploadDocumentRepositoryProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.draftLocalRepositoryProvider = draftLocalRepositoryProvider;
    this.locationTrackerHuaweiProvider = locationTrackerHuaweiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MadinatiMainScreenViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in the listed
    // order, once each, before construction. If any provider throws, no view model is built and
    // the remaining providers are not queried.
    return newInstance(rtaDataStoreProvider.get(), reportSuggestionRepositoryProvider.get(), uploadDocumentRepositoryProvider.get(), locationTrackerProvider.get(), draftLocalRepositoryProvider.get(), locationTrackerHuaweiProvider.get(), contextProvider.get());
  }

  /**
   * Static twin of the constructor. It takes the same seven providers in the same order and wraps
   * them without resolving any.
   */
  public static MadinatiMainScreenViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider,
      Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<DraftLocalRepository> draftLocalRepositoryProvider,
      Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider,
      Provider<Context> contextProvider) {
    return new MadinatiMainScreenViewModel_Factory(rtaDataStoreProvider, reportSuggestionRepositoryProvider, uploadDocumentRepositoryProvider, locationTrackerProvider, draftLocalRepositoryProvider, locationTrackerHuaweiProvider, contextProvider);
  }

  /**
   * Takes dependencies that are already resolved and passes them straight to the view model's
   * constructor, with no providers involved. The two location trackers are separate parameters of
   * different types, and both are always passed.
   */
  public static MadinatiMainScreenViewModel newInstance(RtaDataStore rtaDataStore,
      ReportSuggestionRepository reportSuggestionRepository,
      UploadDocumentRepository uploadDocumentRepository, LocationTracker locationTracker,
      DraftLocalRepository draftLocalRepository, LocationTrackerHuawei locationTrackerHuawei,
      Context context) {
    return new MadinatiMainScreenViewModel(rtaDataStore, reportSuggestionRepository, uploadDocumentRepository, locationTracker, draftLocalRepository, locationTrackerHuawei, context);
  }
}
