/*
 * Builds CreateDisputeCustomerDetailsVM objects for Dagger from a stored Provider of
 * SalikRepository. get() pulls a repository from the provider and passes it through newInstance to
 * the constructor. The static create() and newInstance() let callers build the factory or a single
 * view model without an instance.
 */
package com.cysaria.services.salik.createDispute;

import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateDisputeCustomerDetailsVM_Factory implements Factory<CreateDisputeCustomerDetailsVM> {
  private final Provider<SalikRepository> tollRepositoryProvider;

  public CreateDisputeCustomerDetailsVM_Factory(
      Provider<SalikRepository> tollRepositoryProvider) {
    this.tollRepositoryProvider = tollRepositoryProvider;
  }

  @Override
  public CreateDisputeCustomerDetailsVM get() {
    // A fresh view model is constructed on every call; only the repository's sharing depends on
    // the provider's scope.
    return newInstance(tollRepositoryProvider.get());
  }

  public static CreateDisputeCustomerDetailsVM_Factory create(
      Provider<SalikRepository> tollRepositoryProvider) {
    return new CreateDisputeCustomerDetailsVM_Factory(tollRepositoryProvider);
  }

  public static CreateDisputeCustomerDetailsVM newInstance(SalikRepository tollRepository) {
    return new CreateDisputeCustomerDetailsVM(tollRepository);
  }
}
