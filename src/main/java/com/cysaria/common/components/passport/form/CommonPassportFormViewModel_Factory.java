/*
 * Builds CommonPassportFormViewModel for Dagger and hands it the profile repository as a Lazy
 * rather than as an instance. The repository is therefore requested from its provider only when
 * the view model first asks for it.
 */
package com.cysaria.common.components.passport.form;

import com.cysaria.common.repository.ProfileCommonRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonPassportFormViewModel_Factory implements Factory<CommonPassportFormViewModel> {
  private final Provider<ProfileCommonRepository> profileCommonRepositoryProvider;

  public CommonPassportFormViewModel_Factory(
      Provider<ProfileCommonRepository> profileCommonRepositoryProvider) {
    this.profileCommonRepositoryProvider = profileCommonRepositoryProvider;
  }

  @Override
  public CommonPassportFormViewModel get() {
    // DoubleCheck.lazy wraps the provider so that the first get on the Lazy fetches the repository
    // and later calls return that same object; each new view model receives its own wrapper.
    return newInstance(DoubleCheck.lazy(profileCommonRepositoryProvider));
  }

  public static CommonPassportFormViewModel_Factory create(
      Provider<ProfileCommonRepository> profileCommonRepositoryProvider) {
    return new CommonPassportFormViewModel_Factory(profileCommonRepositoryProvider);
  }

  public static CommonPassportFormViewModel newInstance(Lazy<ProfileCommonRepository> profileCommonRepository) {
    return new CommonPassportFormViewModel(profileCommonRepository);
  }
}
