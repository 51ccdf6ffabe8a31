/*
 * Constructs CommunityNeedRequestViewModel instances from six dependencies, each held as a
 * provider and resolved when get() is called. Five are fetched right away, while the
 * ReportSuggestionRepository is handed over wrapped in a dagger.Lazy, so it is obtained only when
 * the view model first asks for it. The create overloads accept javax.inject or Dagger providers,
 * and newInstance is the plain constructor call that get() funnels into, usable directly with
 * dependencies already built.
 */
package com.cysaria.dashboard.community_need_request.main_fourm;

import android.content.Context;

import com.cysaria.alharees.repository.ReportSuggestionRepository;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.location.LocationTracker;
import com.cysaria.common.location.LocationTrackerHuawei;
import com.cysaria.common.repository.UploadDocumentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CommunityNeedRequestViewModel_Factory implements Factory<CommunityNeedRequestViewModel> {
  private final Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider;

  /**
   * get() never queries this provider itself; it passes it to DoubleCheck.lazy instead, which
   * defers creating the repository.
   */
  private final Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<Context> contextProvider;

  /**
   * Both location tracker providers are resolved on every get(), so each view model is given both
   * trackers.
   */
  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider;

  public CommunityNeedRequestViewModel_Factory(
      Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider,
      Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider, Provider<Context> contextProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider) {
    this.uploadDocumentRepositoryProvider = uploadDocumentRepositoryProvider;
    this.reportSuggestionRepositoryProvider = reportSuggestionRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.contextProvider = contextProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.locationTrackerHuaweiProvider = locationTrackerHuaweiProvider;
  }

  @Override
  public CommunityNeedRequestViewModel get() {
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it at most once, on first access,
    // and then keeps returning the cached repository; the other five arguments are fetched
    // immediately, left to right in the order the constructor takes them.
    return newInstance(uploadDocumentRepositoryProvider.get(), DoubleCheck.lazy(reportSuggestionRepositoryProvider), rtaDataStoreProvider.get(), contextProvider.get(), locationTrackerProvider.get(), locationTrackerHuaweiProvider.get());
  }

  public static CommunityNeedRequestViewModel_Factory create(
      javax.inject.Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider,
      javax.inject.Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<LocationTracker> locationTrackerProvider,
      javax.inject.Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider so one constructor
    // serves both create overloads.
    return new CommunityNeedRequestViewModel_Factory(Providers.asDaggerProvider(uploadDocumentRepositoryProvider), Providers.asDaggerProvider(reportSuggestionRepositoryProvider), Providers.asDaggerProvider(rtaDataStoreProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(locationTrackerProvider), Providers.asDaggerProvider(locationTrackerHuaweiProvider));
  }

  public static CommunityNeedRequestViewModel_Factory create(
      Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider,
      Provider<ReportSuggestionRepository> reportSuggestionRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider, Provider<Context> contextProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<LocationTrackerHuawei> locationTrackerHuaweiProvider) {
    return new CommunityNeedRequestViewModel_Factory(uploadDocumentRepositoryProvider, reportSuggestionRepositoryProvider, rtaDataStoreProvider, contextProvider, locationTrackerProvider, locationTrackerHuaweiProvider);
  }

  /**
   * Takes the repository as a Lazy rather than an instance, so anyone building the view model by
   * hand must wrap it themselves; the view model decides when, or whether, the repository is
   * created.
   */
  public static CommunityNeedRequestViewModel newInstance(
      UploadDocumentRepository uploadDocumentRepository,
      Lazy<ReportSuggestionRepository> reportSuggestionRepository, RtaDataStore rtaDataStore,
      Context context, LocationTracker locationTracker,
      LocationTrackerHuawei locationTrackerHuawei) {
    return new CommunityNeedRequestViewModel(uploadDocumentRepository, reportSuggestionRepository, rtaDataStore, context, locationTracker, locationTrackerHuawei);
  }
}
