/*
 * Sets RTAOneApplication's languageManager field to a Lazy rather than a ready LanguageManager.
 * injectMembers wraps the stored provider with DoubleCheck.lazy, so no LanguageManager is obtained
 * until the application first calls get() on that field. Later calls return the same cached
 * object.
 */
package com.cysaria.rtadubai;

import com.cysaria.common.utils.language.LanguageManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RTAOneApplication_MembersInjector implements MembersInjector<RTAOneApplication> {
  private final Provider<LanguageManager> languageManagerProvider;

  public RTAOneApplication_MembersInjector(Provider<LanguageManager> languageManagerProvider) {
    this.languageManagerProvider = languageManagerProvider;
  }

  public static MembersInjector<RTAOneApplication> create(
      Provider<LanguageManager> languageManagerProvider) {
    return new RTAOneApplication_MembersInjector(languageManagerProvider);
  }

  @Override
  public void injectMembers(RTAOneApplication instance) {
    injectLanguageManager(instance, DoubleCheck.lazy(languageManagerProvider));
  }

  public static void injectLanguageManager(RTAOneApplication instance,
      Lazy<LanguageManager> languageManager) {
    // This is a direct field write, so the field must remain accessible from this package for the
    // assignment to compile.
    instance.languageManager = languageManager;
  }
}
