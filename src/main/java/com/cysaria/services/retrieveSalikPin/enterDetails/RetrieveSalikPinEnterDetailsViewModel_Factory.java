/*
 * Builds RetrieveSalikPinEnterDetailsViewModel for Dagger from two stored providers. Unlike the
 * context, the repository is not fetched in get(). DoubleCheck.lazy wraps its provider, so the
 * view model receives a Lazy that calls the provider on its first get() and returns that same
 * object afterwards. The javax.inject create overload adapts its providers before construction.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails;

import android.content.Context;

import com.cysaria.services.repository.SalikRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrieveSalikPinEnterDetailsViewModel_Factory implements Factory<RetrieveSalikPinEnterDetailsViewModel> {
  private final Provider<SalikRepository> salikRepositoryProvider;

  private final Provider<Context> contextProvider;

  public RetrieveSalikPinEnterDetailsViewModel_Factory(
      Provider<SalikRepository> salikRepositoryProvider, Provider<Context> contextProvider) {
    this.salikRepositoryProvider = salikRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrieveSalikPinEnterDetailsViewModel get() {
    // The context provider runs on every get(). The repository provider runs at most once per view
    // model, and only if that view model asks its Lazy for the repository.
    return newInstance(DoubleCheck.lazy(salikRepositoryProvider), contextProvider.get());
  }

  public static RetrieveSalikPinEnterDetailsViewModel_Factory create(
      javax.inject.Provider<SalikRepository> salikRepositoryProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new RetrieveSalikPinEnterDetailsViewModel_Factory(Providers.asDaggerProvider(salikRepositoryProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static RetrieveSalikPinEnterDetailsViewModel_Factory create(
      Provider<SalikRepository> salikRepositoryProvider, Provider<Context> contextProvider) {
    return new RetrieveSalikPinEnterDetailsViewModel_Factory(salikRepositoryProvider, contextProvider);
  }

  public static RetrieveSalikPinEnterDetailsViewModel newInstance(
      Lazy<SalikRepository> salikRepository, Context context) {
    return new RetrieveSalikPinEnterDetailsViewModel(salikRepository, context);
  }
}
