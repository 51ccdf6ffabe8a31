/*
 * Creates VerifyDisputeOtpVM instances for Dagger. It keeps a SalikRepository provider, and get
 * resolves a repository from it and hands it to newInstance. The static create and newInstance let
 * callers build the factory or the view model without an instance.
 */
package com.cysaria.services.salik.otp;

import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyDisputeOtpVM_Factory implements Factory<VerifyDisputeOtpVM> {
  private final Provider<SalikRepository> tollRepositoryProvider;

  public VerifyDisputeOtpVM_Factory(Provider<SalikRepository> tollRepositoryProvider) {
    this.tollRepositoryProvider = tollRepositoryProvider;
  }

  @Override
  public VerifyDisputeOtpVM get() {
    // Each call resolves the repository again and constructs a fresh view model; nothing is cached
    // here.
    return newInstance(tollRepositoryProvider.get());
  }

  public static VerifyDisputeOtpVM_Factory create(
      Provider<SalikRepository> tollRepositoryProvider) {
    return new VerifyDisputeOtpVM_Factory(tollRepositoryProvider);
  }

  public static VerifyDisputeOtpVM newInstance(SalikRepository tollRepository) {
    return new VerifyDisputeOtpVM(tollRepository);
  }
}
