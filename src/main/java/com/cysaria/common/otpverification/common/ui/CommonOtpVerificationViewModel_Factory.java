/*
 * Builds CommonOtpVerificationViewModel instances from an RtaDataStore provider and an
 * OtpRepository provider. get draws one value from each provider and forwards them to newInstance.
 * create is the static way to assemble the factory, and newInstance constructs the view model
 * directly from dependencies already in hand.
 */
package com.cysaria.common.otpverification.common.ui;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.OtpRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonOtpVerificationViewModel_Factory implements Factory<CommonOtpVerificationViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<OtpRepository> repositoryProvider;

  public CommonOtpVerificationViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<OtpRepository> repositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommonOtpVerificationViewModel get() {
    // Each call fetches fresh values from the providers. Sharing across view models therefore
    // follows the providers' scoping.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get());
  }

  public static CommonOtpVerificationViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider, Provider<OtpRepository> repositoryProvider) {
    return new CommonOtpVerificationViewModel_Factory(rtaDataStoreProvider, repositoryProvider);
  }

  public static CommonOtpVerificationViewModel newInstance(RtaDataStore rtaDataStore,
      OtpRepository repository) {
    return new CommonOtpVerificationViewModel(rtaDataStore, repository);
  }
}
