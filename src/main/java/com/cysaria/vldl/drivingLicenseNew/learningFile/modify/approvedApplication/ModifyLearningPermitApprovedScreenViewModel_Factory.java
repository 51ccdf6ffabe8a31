/*
 * Builds ModifyLearningPermitApprovedScreenViewModel instances for Dagger from a context provider
 * and a repository provider. The two dependencies are resolved differently: the context is fetched
 * while the view model is built, but the repository is handed over as a Lazy and is only resolved
 * when the view model first asks for it.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication;

import android.content.Context;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ModifyLearningPermitApprovedScreenViewModel_Factory implements Factory<ModifyLearningPermitApprovedScreenViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public ModifyLearningPermitApprovedScreenViewModel_Factory(Provider<Context> contextProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ModifyLearningPermitApprovedScreenViewModel get() {
    // contextProvider.get() runs on every call, so each view model gets whatever context the
    // binding supplies at that moment; the repository wrapper is new for each call and caches its
    // value after the first get.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(repositoryProvider));
  }

  /**
   * Adapts javax.inject providers to Dagger's own Provider type; the overload below takes Dagger
   * providers directly.
   */
  public static ModifyLearningPermitApprovedScreenViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new ModifyLearningPermitApprovedScreenViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static ModifyLearningPermitApprovedScreenViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new ModifyLearningPermitApprovedScreenViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static ModifyLearningPermitApprovedScreenViewModel newInstance(Context context,
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new ModifyLearningPermitApprovedScreenViewModel(context, repository);
  }
}
