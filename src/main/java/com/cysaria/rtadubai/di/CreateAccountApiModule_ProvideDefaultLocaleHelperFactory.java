/*
 * Dagger factory for the DefaultLocaleHelper.Companion binding declared in CreateAccountApiModule.
 * get asks the provider for a DefaultLocaleHelper and then calls provideDefaultLocaleHelper on the
 * stored module instance. That module method's result is null-checked before it is returned.
 * Unlike the key-string factories, create builds a new factory on each call because it carries a
 * module and a provider.
 */
package com.cysaria.rtadubai.di;

import com.cysaria.common.utils.language.DefaultLocaleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAccountApiModule_ProvideDefaultLocaleHelperFactory implements Factory<DefaultLocaleHelper.Companion> {
  /**
   * Module instance whose provideDefaultLocaleHelper method does the actual conversion; this
   * factory only forwards to it.
   */
  private final CreateAccountApiModule module;

  private final Provider<DefaultLocaleHelper> defaultLocaleHelperProvider;

  public CreateAccountApiModule_ProvideDefaultLocaleHelperFactory(CreateAccountApiModule module,
      Provider<DefaultLocaleHelper> defaultLocaleHelperProvider) {
    this.module = module;
    this.defaultLocaleHelperProvider = defaultLocaleHelperProvider;
  }

  @Override
  public DefaultLocaleHelper.Companion get() {
    return provideDefaultLocaleHelper(module, defaultLocaleHelperProvider.get());
  }

  public static CreateAccountApiModule_ProvideDefaultLocaleHelperFactory create(
      CreateAccountApiModule module, Provider<DefaultLocaleHelper> defaultLocaleHelperProvider) {
    return new CreateAccountApiModule_ProvideDefaultLocaleHelperFactory(module, defaultLocaleHelperProvider);
  }

  /**
   * Static entry point for callers that already hold the module and helper; a null from the module
   * method raises an exception instead of entering the graph.
   */
  public static DefaultLocaleHelper.Companion provideDefaultLocaleHelper(
      CreateAccountApiModule instance, DefaultLocaleHelper defaultLocaleHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultLocaleHelper(defaultLocaleHelper));
  }
}
