/*
 * Supplies ValidLicenseTrainingCourseWebViewModel to Dagger from a single RtaDataStore provider;
 * get resolves it and passes it to newInstance, which calls the constructor.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidLicenseTrainingCourseWebViewModel_Factory implements Factory<ValidLicenseTrainingCourseWebViewModel> {
  /**
   * Kept as a Provider so the store is resolved on each get, not when the factory is created.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public ValidLicenseTrainingCourseWebViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public ValidLicenseTrainingCourseWebViewModel get() {
    return newInstance(rtaDataStoreProvider.get());
  }

  public static ValidLicenseTrainingCourseWebViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ValidLicenseTrainingCourseWebViewModel_Factory(rtaDataStoreProvider);
  }

  /**
   * Builds the view model directly from a store the caller already holds.
   */
  public static ValidLicenseTrainingCourseWebViewModel newInstance(RtaDataStore rtaDataStore) {
    return new ValidLicenseTrainingCourseWebViewModel(rtaDataStore);
  }
}
