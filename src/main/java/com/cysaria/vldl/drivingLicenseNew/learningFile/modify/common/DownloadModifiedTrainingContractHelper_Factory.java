/*
 * Builds DownloadModifiedTrainingContractHelper instances from two providers: the Context is
 * resolved on every get(), while the repository is wrapped so it is resolved only when the helper
 * first asks for it. The static create overloads accept javax.inject or Dagger providers and
 * normalize both to Dagger ones, and newInstance is the single place the constructor is called.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common;

import android.content.Context;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DownloadModifiedTrainingContractHelper_Factory implements Factory<DownloadModifiedTrainingContractHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public DownloadModifiedTrainingContractHelper_Factory(
      Provider<Context> contextProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownloadModifiedTrainingContractHelper get() {
    // Each call builds a new helper with its own DoubleCheck wrapper, which calls
    // repositoryProvider at most once and then returns that same repository on every later get().
    return newInstance(contextProvider.get(), DoubleCheck.lazy(repositoryProvider));
  }

  public static DownloadModifiedTrainingContractHelper_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    // asDaggerProvider adapts each javax.inject provider, so both overloads end in the same
    // constructor.
    return new DownloadModifiedTrainingContractHelper_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static DownloadModifiedTrainingContractHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new DownloadModifiedTrainingContractHelper_Factory(contextProvider, repositoryProvider);
  }

  public static DownloadModifiedTrainingContractHelper newInstance(Context context,
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new DownloadModifiedTrainingContractHelper(context, repository);
  }
}
