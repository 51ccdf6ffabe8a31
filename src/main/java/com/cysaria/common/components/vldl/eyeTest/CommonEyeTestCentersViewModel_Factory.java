/*
 * Builds CommonEyeTestCentersViewModel instances, handing each a Lazy VLDLCommonRepository so the
 * repository is resolved only when the view model first uses it. The factory can be built from
 * either a javax.inject or a Dagger provider, and both paths end in the same constructor.
 */
package com.cysaria.common.components.vldl.eyeTest;

import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CommonEyeTestCentersViewModel_Factory implements Factory<CommonEyeTestCentersViewModel> {
  private final Provider<VLDLCommonRepository> repositoryProvider;

  public CommonEyeTestCentersViewModel_Factory(Provider<VLDLCommonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommonEyeTestCentersViewModel get() {
    // Each call wraps the provider in a new DoubleCheck Lazy, which calls repositoryProvider.get()
    // at most once, on first use, and then returns the cached value.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static CommonEyeTestCentersViewModel_Factory create(
      javax.inject.Provider<VLDLCommonRepository> repositoryProvider) {
    // Providers.asDaggerProvider adapts the javax.inject provider to the Dagger Provider type that
    // the constructor takes.
    return new CommonEyeTestCentersViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static CommonEyeTestCentersViewModel_Factory create(
      Provider<VLDLCommonRepository> repositoryProvider) {
    return new CommonEyeTestCentersViewModel_Factory(repositoryProvider);
  }

  public static CommonEyeTestCentersViewModel newInstance(Lazy<VLDLCommonRepository> repository) {
    return new CommonEyeTestCentersViewModel(repository);
  }
}
