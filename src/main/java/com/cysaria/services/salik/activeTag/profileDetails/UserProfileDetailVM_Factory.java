/*
 * Supplies UserProfileDetailVM to Dagger: get() takes a SalikRepository from the provider passed
 * to create() or the constructor and gives it to newInstance, which invokes the view model's
 * constructor.
 */
package com.cysaria.services.salik.activeTag.profileDetails;

import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileDetailVM_Factory implements Factory<UserProfileDetailVM> {
  private final Provider<SalikRepository> tollRepositoryProvider;

  public UserProfileDetailVM_Factory(Provider<SalikRepository> tollRepositoryProvider) {
    this.tollRepositoryProvider = tollRepositoryProvider;
  }

  @Override
  public UserProfileDetailVM get() {
    return newInstance(tollRepositoryProvider.get());
  }

  public static UserProfileDetailVM_Factory create(
      Provider<SalikRepository> tollRepositoryProvider) {
    return new UserProfileDetailVM_Factory(tollRepositoryProvider);
  }

  /**
   * Usable without a provider when the caller already holds the repository.
   */
  public static UserProfileDetailVM newInstance(SalikRepository tollRepository) {
    return new UserProfileDetailVM(tollRepository);
  }
}
