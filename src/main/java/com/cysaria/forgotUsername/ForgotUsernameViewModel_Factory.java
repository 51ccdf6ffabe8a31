/*
 * Builds ForgotUsernameViewModel instances for dependency injection. The constructor stores two
 * repository providers. Each get() asks both providers for a value and passes them, forgot
 * repository first, to newInstance, which calls the ViewModel constructor.
 */
package com.cysaria.forgotUsername;

import com.cysaria.repository.CreateAccountRepository;
import com.cysaria.repository.ForgotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ForgotUsernameViewModel_Factory implements Factory<ForgotUsernameViewModel> {
  // This provider is called only inside get(), so the repository is looked up for each ViewModel
  // built, not when the factory is created.
  private final Provider<ForgotRepository> forgotRepositoryProvider;

  private final Provider<CreateAccountRepository> createAccountRepositoryProvider;

  public ForgotUsernameViewModel_Factory(Provider<ForgotRepository> forgotRepositoryProvider,
      Provider<CreateAccountRepository> createAccountRepositoryProvider) {
    this.forgotRepositoryProvider = forgotRepositoryProvider;
    this.createAccountRepositoryProvider = createAccountRepositoryProvider;
  }

  @Override
  public ForgotUsernameViewModel get() {
    // Both providers are called on every invocation, so each get() returns a new ViewModel.
    return newInstance(forgotRepositoryProvider.get(), createAccountRepositoryProvider.get());
  }

  public static ForgotUsernameViewModel_Factory create(
      Provider<ForgotRepository> forgotRepositoryProvider,
      Provider<CreateAccountRepository> createAccountRepositoryProvider) {
    // Only stores the providers; neither is called here.
    return new ForgotUsernameViewModel_Factory(forgotRepositoryProvider, createAccountRepositoryProvider);
  }

  public static ForgotUsernameViewModel newInstance(ForgotRepository forgotRepository,
      CreateAccountRepository createAccountRepository) {
    return new ForgotUsernameViewModel(forgotRepository, createAccountRepository);
  }
}
