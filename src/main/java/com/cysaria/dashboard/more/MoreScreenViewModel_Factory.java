/*
 * Builds MoreScreenViewModel for Dagger from three providers. The RtaDataStore is resolved
 * immediately on each get. LanguageManager and AuthenticationCommonHelper are passed in wrapped as
 * Lazy, so they are obtained only when the view model first asks for them.
 */
package com.cysaria.dashboard.more;

import com.cysaria.common.authentication.AuthenticationCommonHelper;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.utils.language.LanguageManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreScreenViewModel_Factory implements Factory<MoreScreenViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<AuthenticationCommonHelper> authenticationCommonHelperProvider;

  public MoreScreenViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<AuthenticationCommonHelper> authenticationCommonHelperProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.languageManagerProvider = languageManagerProvider;
    this.authenticationCommonHelperProvider = authenticationCommonHelperProvider;
  }

  @Override
  public MoreScreenViewModel get() {
    // DoubleCheck.lazy wraps each provider so that the first Lazy.get resolves the dependency and
    // later calls on the same Lazy return that cached object. Each view model gets fresh Lazy
    // wrappers, so this caching is per view model, and the provider's scoping still decides
    // whether objects are shared.
    return newInstance(rtaDataStoreProvider.get(), DoubleCheck.lazy(languageManagerProvider), DoubleCheck.lazy(authenticationCommonHelperProvider));
  }

  public static MoreScreenViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<AuthenticationCommonHelper> authenticationCommonHelperProvider) {
    return new MoreScreenViewModel_Factory(rtaDataStoreProvider, languageManagerProvider, authenticationCommonHelperProvider);
  }

  /**
   * Direct callers must pass Lazy wrappers themselves. The argument order must follow the
   * MoreScreenViewModel constructor if that constructor changes.
   */
  public static MoreScreenViewModel newInstance(RtaDataStore rtaDataStore,
      Lazy<LanguageManager> languageManager,
      Lazy<AuthenticationCommonHelper> authenticationCommonHelper) {
    return new MoreScreenViewModel(rtaDataStore, languageManager, authenticationCommonHelper);
  }
}
