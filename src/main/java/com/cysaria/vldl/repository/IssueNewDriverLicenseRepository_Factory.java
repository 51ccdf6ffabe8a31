/*
 * Builds IssueNewDriverLicenseRepository instances for Dagger by taking an
 * IssueNewDriverLicenseService from the held provider on each get() call. The two create overloads
 * differ only in provider type: the javax.inject one is first wrapped by
 * Providers.asDaggerProvider, and the Dagger one is stored as is.
 */
package com.cysaria.vldl.repository;

import com.cysaria.vldl.network.IssueNewDriverLicenseService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IssueNewDriverLicenseRepository_Factory implements Factory<IssueNewDriverLicenseRepository> {
  private final Provider<IssueNewDriverLicenseService> apiServiceProvider;

  public IssueNewDriverLicenseRepository_Factory(
      Provider<IssueNewDriverLicenseService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IssueNewDriverLicenseRepository get() {
    // Nothing is cached here, so each call builds a new repository from whatever the service
    // provider returns at that moment.
    return newInstance(apiServiceProvider.get());
  }

  public static IssueNewDriverLicenseRepository_Factory create(
      javax.inject.Provider<IssueNewDriverLicenseService> apiServiceProvider) {
    return new IssueNewDriverLicenseRepository_Factory(Providers.asDaggerProvider(apiServiceProvider));
  }

  public static IssueNewDriverLicenseRepository_Factory create(
      Provider<IssueNewDriverLicenseService> apiServiceProvider) {
    return new IssueNewDriverLicenseRepository_Factory(apiServiceProvider);
  }

  // Static, so callers that already hold a service can build a repository without creating a
  // factory.
  public static IssueNewDriverLicenseRepository newInstance(IssueNewDriverLicenseService apiService) {
    return new IssueNewDriverLicenseRepository(apiService);
  }
}
