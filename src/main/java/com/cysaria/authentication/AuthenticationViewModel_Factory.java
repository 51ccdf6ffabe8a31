/*
 * Builds AuthenticationViewModel instances for Dagger from six providers: language manager, build
 * config, authentication repository, data store, profile repository and OTP repository. The
 * constructor and create() only store these providers, and nothing is resolved until get(). get()
 * resolves five of the providers at once and passes the language manager as a Lazy. newInstance
 * makes the constructor call and can be used directly when the dependencies are already in hand,
 * with the language manager still wrapped as a Lazy.
 */
package com.cysaria.authentication;

import com.cysaria.common.buildconfig.ModulesBuildConfig;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.OtpRepository;
import com.cysaria.common.repository.ProfileCommonRepository;
import com.cysaria.common.utils.language.LanguageManager;
import com.cysaria.repository.AuthenticationRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationViewModel_Factory implements Factory<AuthenticationViewModel> {
  /**
   * Unlike the other five providers, get() never calls this one itself. It is wrapped in
   * DoubleCheck.lazy, so the view model decides when, or whether, a LanguageManager is obtained.
   */
  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<ModulesBuildConfig> buildConfigProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ProfileCommonRepository> profileCommonRepositoryProvider;

  private final Provider<OtpRepository> otpRepositoryProvider;

  public AuthenticationViewModel_Factory(Provider<LanguageManager> languageManagerProvider,
      Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ProfileCommonRepository> profileCommonRepositoryProvider,
      Provider<OtpRepository> otpRepositoryProvider) {
    this.languageManagerProvider = languageManagerProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.profileCommonRepositoryProvider = profileCommonRepositoryProvider;
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public AuthenticationViewModel get() {
    // DoubleCheck.lazy defers languageManagerProvider.get() until the view model first calls
    // Lazy.get(), then caches that result so later calls return the same object. Each get() makes
    // a new Lazy, so separate view models do not share that cache. The other five arguments are
    // resolved eagerly here.
    return newInstance(DoubleCheck.lazy(languageManagerProvider), buildConfigProvider.get(), authenticationRepositoryProvider.get(), rtaDataStoreProvider.get(), profileCommonRepositoryProvider.get(), otpRepositoryProvider.get());
  }

  public static AuthenticationViewModel_Factory create(
      Provider<LanguageManager> languageManagerProvider,
      Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ProfileCommonRepository> profileCommonRepositoryProvider,
      Provider<OtpRepository> otpRepositoryProvider) {
    return new AuthenticationViewModel_Factory(languageManagerProvider, buildConfigProvider, authenticationRepositoryProvider, rtaDataStoreProvider, profileCommonRepositoryProvider, otpRepositoryProvider);
  }

  /**
   * The first parameter is a Lazy rather than a LanguageManager, so callers that bypass get() must
   * supply their own Lazy wrapper.
   */
  public static AuthenticationViewModel newInstance(Lazy<LanguageManager> languageManager,
      ModulesBuildConfig buildConfig, AuthenticationRepository authenticationRepository,
      RtaDataStore rtaDataStore, ProfileCommonRepository profileCommonRepository,
      OtpRepository otpRepository) {
    return new AuthenticationViewModel(languageManager, buildConfig, authenticationRepository, rtaDataStore, profileCommonRepository, otpRepository);
  }
}
