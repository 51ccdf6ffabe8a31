/*
 * Dagger factory that creates CertificateDocViewModel from a MyDocsRepository supplied by its
 * provider.
 */
package com.cysaria.docs.ui_new.certification.pdf;

import com.cysaria.docs.repository.MyDocsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CertificateDocViewModel_Factory implements Factory<CertificateDocViewModel> {
  private final Provider<MyDocsRepository> repositoryProvider;

  public CertificateDocViewModel_Factory(Provider<MyDocsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CertificateDocViewModel get() {
    // The repository is fetched on each call and every get() builds a new view model, so any
    // sharing comes from the provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static CertificateDocViewModel_Factory create(
      Provider<MyDocsRepository> repositoryProvider) {
    return new CertificateDocViewModel_Factory(repositoryProvider);
  }

  /**
   * Skips the providers, so a caller that already holds a repository can build the view model
   * directly.
   */
  public static CertificateDocViewModel newInstance(MyDocsRepository repository) {
    return new CertificateDocViewModel(repository);
  }
}
