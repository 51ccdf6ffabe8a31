/*
 * Supplies CreateAccountViewModel objects from two stored providers, one for
 * CreateAccountRepository and one for ProfileCommonRepository. On each get, both repositories are
 * resolved and passed to newInstance, which calls the view model's constructor. Callers outside
 * the graph can use newInstance directly with repositories they already hold.
 */
package com.cysaria.createAccount;

import com.cysaria.common.repository.ProfileCommonRepository;
import com.cysaria.repository.CreateAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAccountViewModel_Factory implements Factory<CreateAccountViewModel> {
  private final Provider<CreateAccountRepository> createAccountRepositoryProvider;

  private final Provider<ProfileCommonRepository> profileRepositoryProvider;

  public CreateAccountViewModel_Factory(
      Provider<CreateAccountRepository> createAccountRepositoryProvider,
      Provider<ProfileCommonRepository> profileRepositoryProvider) {
    this.createAccountRepositoryProvider = createAccountRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public CreateAccountViewModel get() {
    // A fresh view model is built on every call. The view model's own retention across
    // configuration changes is handled by whatever requests it, not here.
    return newInstance(createAccountRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static CreateAccountViewModel_Factory create(
      Provider<CreateAccountRepository> createAccountRepositoryProvider,
      Provider<ProfileCommonRepository> profileRepositoryProvider) {
    return new CreateAccountViewModel_Factory(createAccountRepositoryProvider, profileRepositoryProvider);
  }

  public static CreateAccountViewModel newInstance(
      CreateAccountRepository createAccountRepository,
      ProfileCommonRepository profileRepository) {
    // Argument order must follow the constructor: the account-creation repository first, the
    // profile repository second.
    return new CreateAccountViewModel(createAccountRepository, profileRepository);
  }
}
