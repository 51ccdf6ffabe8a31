/*
 * Builds ForgotPasswordViewModel for Dagger from a single CreateAccountRepository provider. get()
 * fetches a repository on each call and passes it to newInstance(), which calls the constructor.
 * create() only stores the provider.
 */
package com.cysaria.forgotPassword;

import com.cysaria.repository.CreateAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<CreateAccountRepository> createAccountRepositoryProvider;

  public ForgotPasswordViewModel_Factory(
      Provider<CreateAccountRepository> createAccountRepositoryProvider) {
    this.createAccountRepositoryProvider = createAccountRepositoryProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // A fresh provider call happens for every view model, so two view models share a repository
    // only if the provider is scoped to return one.
    return newInstance(createAccountRepositoryProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<CreateAccountRepository> createAccountRepositoryProvider) {
    return new ForgotPasswordViewModel_Factory(createAccountRepositoryProvider);
  }

  public static ForgotPasswordViewModel newInstance(CreateAccountRepository createAccountRepository) {
    return new ForgotPasswordViewModel(createAccountRepository);
  }
}
