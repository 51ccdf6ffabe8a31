/*
 * Builds DriverExperienceCertificateCommonHelper objects for the dependency graph from two stored
 * providers, one for Context and one for DriverLicenseCommonRepository. Each get call pulls both
 * values and hands them to newInstance, which is the only place that calls the helper's
 * constructor.
 */
package com.cysaria.common.vldl;

import android.content.Context;

import com.cysaria.common.repository.DriverLicenseCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverExperienceCertificateCommonHelper_Factory implements Factory<DriverExperienceCertificateCommonHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<DriverLicenseCommonRepository> repositoryProvider;

  public DriverExperienceCertificateCommonHelper_Factory(Provider<Context> contextProvider,
      Provider<DriverLicenseCommonRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DriverExperienceCertificateCommonHelper get() {
    // No helper is cached here, so each call returns a new object. Whether the Context and
    // repository are shared with other objects depends on how their providers are scoped, not on
    // this class.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static DriverExperienceCertificateCommonHelper_Factory create(
      Provider<Context> contextProvider, Provider<DriverLicenseCommonRepository> repositoryProvider) {
    return new DriverExperienceCertificateCommonHelper_Factory(contextProvider, repositoryProvider);
  }

  public static DriverExperienceCertificateCommonHelper newInstance(Context context,
      DriverLicenseCommonRepository repository) {
    return new DriverExperienceCertificateCommonHelper(context, repository);
  }
}
