/*
 * Builds TrainingContractStepViewModel instances for Dagger from three stored providers. Each
 * get() call takes a fresh RtaDataStore and Context from its providers and wraps the repository
 * provider in a Lazy before handing all three to newInstance. The two create overloads accept
 * either javax.inject or Dagger providers and both end in the same constructor, while newInstance
 * can also be called directly with ready-made values.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.training;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TrainingContractStepViewModel_Factory implements Factory<TrainingContractStepViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public TrainingContractStepViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<Context> contextProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TrainingContractStepViewModel get() {
    // The repository is not fetched here: DoubleCheck.lazy delays the first
    // repositoryProvider.get() until the view model calls Lazy.get(), then returns that same
    // cached result on every later call.
    return newInstance(rtaDataStoreProvider.get(), contextProvider.get(), DoubleCheck.lazy(repositoryProvider));
  }

  public static TrainingContractStepViewModel_Factory create(
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    // Wraps each javax.inject provider in a Dagger provider so one constructor serves both
    // overloads.
    return new TrainingContractStepViewModel_Factory(Providers.asDaggerProvider(rtaDataStoreProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static TrainingContractStepViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider, Provider<Context> contextProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new TrainingContractStepViewModel_Factory(rtaDataStoreProvider, contextProvider, repositoryProvider);
  }

  public static TrainingContractStepViewModel newInstance(RtaDataStore rtaDataStore,
      Context context, Lazy<IssueNewDriverLicenseRepository> repository) {
    return new TrainingContractStepViewModel(rtaDataStore, context, repository);
  }
}
