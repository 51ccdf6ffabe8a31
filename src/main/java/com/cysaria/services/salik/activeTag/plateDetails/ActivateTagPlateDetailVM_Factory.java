/*
 * Supplies ActivateTagPlateDetailVM to Dagger: create() stores a SalikRepository provider, and
 * get() reads it and forwards the repository to newInstance, which calls the constructor.
 */
package com.cysaria.services.salik.activeTag.plateDetails;

import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivateTagPlateDetailVM_Factory implements Factory<ActivateTagPlateDetailVM> {
  private final Provider<SalikRepository> tollRepositoryProvider;

  public ActivateTagPlateDetailVM_Factory(Provider<SalikRepository> tollRepositoryProvider) {
    this.tollRepositoryProvider = tollRepositoryProvider;
  }

  @Override
  public ActivateTagPlateDetailVM get() {
    // A new view model is built on every call; the factory keeps no instance of its own.
    return newInstance(tollRepositoryProvider.get());
  }

  public static ActivateTagPlateDetailVM_Factory create(
      Provider<SalikRepository> tollRepositoryProvider) {
    return new ActivateTagPlateDetailVM_Factory(tollRepositoryProvider);
  }

  public static ActivateTagPlateDetailVM newInstance(SalikRepository tollRepository) {
    return new ActivateTagPlateDetailVM(tollRepository);
  }
}
