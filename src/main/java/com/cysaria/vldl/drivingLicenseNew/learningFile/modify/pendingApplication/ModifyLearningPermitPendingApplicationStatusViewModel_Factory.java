/*
 * Builds ModifyLearningPermitPendingApplicationStatusViewModel instances for the dependency graph.
 * A repository provider is stored by either create overload or by the constructor. Each get wraps
 * that provider with DoubleCheck.lazy and hands the result to newInstance, which calls the
 * ViewModel constructor. The repository is looked up only when the ViewModel first asks its Lazy
 * for it, and later calls return that same first result.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ModifyLearningPermitPendingApplicationStatusViewModel_Factory implements Factory<ModifyLearningPermitPendingApplicationStatusViewModel> {
  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public ModifyLearningPermitPendingApplicationStatusViewModel_Factory(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ModifyLearningPermitPendingApplicationStatusViewModel get() {
    // Each call makes a separate Lazy, so no two ViewModels share one cached lookup.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static ModifyLearningPermitPendingApplicationStatusViewModel_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    // This overload adapts a javax.inject provider to Dagger's Provider type, so both overloads
    // end up storing the same kind of field.
    return new ModifyLearningPermitPendingApplicationStatusViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static ModifyLearningPermitPendingApplicationStatusViewModel_Factory create(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new ModifyLearningPermitPendingApplicationStatusViewModel_Factory(repositoryProvider);
  }

  public static ModifyLearningPermitPendingApplicationStatusViewModel newInstance(
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new ModifyLearningPermitPendingApplicationStatusViewModel(repository);
  }
}
