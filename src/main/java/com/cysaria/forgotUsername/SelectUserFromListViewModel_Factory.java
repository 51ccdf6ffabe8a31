/*
 * Builds SelectUserFromListViewModel for injection. The constructor keeps one ForgotRepository
 * provider, and each get() fetches a repository from it and hands it to newInstance, which calls
 * the ViewModel constructor.
 */
package com.cysaria.forgotUsername;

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
public final class SelectUserFromListViewModel_Factory implements Factory<SelectUserFromListViewModel> {
  private final Provider<ForgotRepository> forgotRepositoryProvider;

  public SelectUserFromListViewModel_Factory(
      Provider<ForgotRepository> forgotRepositoryProvider) {
    this.forgotRepositoryProvider = forgotRepositoryProvider;
  }

  @Override
  public SelectUserFromListViewModel get() {
    // The provider is consulted on every call, so each get() returns a new ViewModel rather than a
    // cached one.
    return newInstance(forgotRepositoryProvider.get());
  }

  public static SelectUserFromListViewModel_Factory create(
      Provider<ForgotRepository> forgotRepositoryProvider) {
    return new SelectUserFromListViewModel_Factory(forgotRepositoryProvider);
  }

  public static SelectUserFromListViewModel newInstance(ForgotRepository forgotRepository) {
    return new SelectUserFromListViewModel(forgotRepository);
  }
}
