/*
 * Builds ViewAndDownloadEScooterPdfViewModel for Dagger from one RtaDataStore provider; each get
 * resolves the provider and hands the store to newInstance, which runs the constructor.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewAndDownloadEScooterPdfViewModel_Factory implements Factory<ViewAndDownloadEScooterPdfViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public ViewAndDownloadEScooterPdfViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public ViewAndDownloadEScooterPdfViewModel get() {
    // A new view model is created on every get; nothing here caches it.
    return newInstance(rtaDataStoreProvider.get());
  }

  /**
   * Does the same as the public constructor: it stores the provider without calling it.
   */
  public static ViewAndDownloadEScooterPdfViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ViewAndDownloadEScooterPdfViewModel_Factory(rtaDataStoreProvider);
  }

  public static ViewAndDownloadEScooterPdfViewModel newInstance(RtaDataStore rtaDataStore) {
    return new ViewAndDownloadEScooterPdfViewModel(rtaDataStore);
  }
}
