/*
 * Produces ModifyInstituteOrBranchReasonsViewModel instances with the repository passed as a Lazy,
 * so the repository is resolved only when the view model first calls get() on it. The create
 * overloads accept javax.inject or Dagger providers, and newInstance is the one place the
 * constructor is called.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute;

import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ModifyInstituteOrBranchReasonsViewModel_Factory implements Factory<ModifyInstituteOrBranchReasonsViewModel> {
  private final Provider<IssueNewDriverLicenseRepository> repositoryProvider;

  public ModifyInstituteOrBranchReasonsViewModel_Factory(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ModifyInstituteOrBranchReasonsViewModel get() {
    // Every call makes a new view model and a new memoizing wrapper; the wrapper calls
    // repositoryProvider at most once and then returns that result.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static ModifyInstituteOrBranchReasonsViewModel_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    // asDaggerProvider adapts the javax.inject provider, so both overloads yield the same factory.
    return new ModifyInstituteOrBranchReasonsViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static ModifyInstituteOrBranchReasonsViewModel_Factory create(
      Provider<IssueNewDriverLicenseRepository> repositoryProvider) {
    return new ModifyInstituteOrBranchReasonsViewModel_Factory(repositoryProvider);
  }

  public static ModifyInstituteOrBranchReasonsViewModel newInstance(
      Lazy<IssueNewDriverLicenseRepository> repository) {
    return new ModifyInstituteOrBranchReasonsViewModel(repository);
  }
}
