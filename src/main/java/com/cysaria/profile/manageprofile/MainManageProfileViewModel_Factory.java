/*
 * Builds MainManageProfileViewModel instances for dependency injection by taking one value from
 * each of four providers and passing them to the constructor. The providers are stored once, when
 * the factory is built, and every call to get() asks each of them again. Whether two view models
 * share a repository therefore depends on how those providers are bound. create builds the factory
 * from providers, and newInstance builds the view model straight from ready values without any
 * provider.
 */
package com.cysaria.profile.manageprofile;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.OtpRepository;
import com.cysaria.common.repository.ProfileCommonRepository;
import com.cysaria.profile.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainManageProfileViewModel_Factory implements Factory<MainManageProfileViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  // Despite its name, this provider supplies the ProfileCommonRepository, which becomes the
  // constructor's second argument; the ProfileRepository comes from repositoryProvider.
  private final Provider<ProfileCommonRepository> profileRepositoryProvider;

  private final Provider<ProfileRepository> repositoryProvider;

  private final Provider<OtpRepository> otpRepositoryProvider;

  public MainManageProfileViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ProfileCommonRepository> profileRepositoryProvider,
      Provider<ProfileRepository> repositoryProvider,
      Provider<OtpRepository> otpRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public MainManageProfileViewModel get() {
    // Arguments go in constructor order: data store, common profile repository, profile
    // repository, OTP repository.
    return newInstance(rtaDataStoreProvider.get(), profileRepositoryProvider.get(), repositoryProvider.get(), otpRepositoryProvider.get());
  }

  public static MainManageProfileViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ProfileCommonRepository> profileRepositoryProvider,
      Provider<ProfileRepository> repositoryProvider,
      Provider<OtpRepository> otpRepositoryProvider) {
    return new MainManageProfileViewModel_Factory(rtaDataStoreProvider, profileRepositoryProvider, repositoryProvider, otpRepositoryProvider);
  }

  public static MainManageProfileViewModel newInstance(RtaDataStore rtaDataStore,
      ProfileCommonRepository commonProfileRepository, ProfileRepository profileRepository,
      OtpRepository otpRepository) {
    return new MainManageProfileViewModel(rtaDataStore, commonProfileRepository, profileRepository, otpRepository);
  }
}
