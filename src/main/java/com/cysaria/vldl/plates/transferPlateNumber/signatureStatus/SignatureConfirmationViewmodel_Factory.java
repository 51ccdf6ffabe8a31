/*
 * Builds SignatureConfirmationViewmodel instances for Dagger. The factory keeps a PlatesRepository
 * provider. On each get call it pulls a repository from that provider and hands it to newInstance,
 * which calls the view model's constructor.
 */
package com.cysaria.vldl.plates.transferPlateNumber.signatureStatus;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignatureConfirmationViewmodel_Factory implements Factory<SignatureConfirmationViewmodel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public SignatureConfirmationViewmodel_Factory(Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public SignatureConfirmationViewmodel get() {
    // A new view model is built on every call. Whether the repository instance is shared depends
    // on how its provider is scoped.
    return newInstance(plateRepositoryProvider.get());
  }

  public static SignatureConfirmationViewmodel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new SignatureConfirmationViewmodel_Factory(plateRepositoryProvider);
  }

  /**
   * newInstance lets a caller that already holds a repository build the view model without going
   * through a provider.
   */
  public static SignatureConfirmationViewmodel newInstance(PlatesRepository plateRepository) {
    return new SignatureConfirmationViewmodel(plateRepository);
  }
}
