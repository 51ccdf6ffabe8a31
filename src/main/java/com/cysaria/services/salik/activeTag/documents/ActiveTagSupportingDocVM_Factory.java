/*
 * Creates ActiveTagSupportingDocVM for Dagger from two providers, a SalikRepository and an Android
 * Context. Each get() asks both providers for a value and passes them to newInstance, which calls
 * the constructor directly. create() wraps the given providers in a new factory, and newInstance
 * can also be called without any provider.
 */
package com.cysaria.services.salik.activeTag.documents;

import android.content.Context;

import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTagSupportingDocVM_Factory implements Factory<ActiveTagSupportingDocVM> {
  private final Provider<SalikRepository> tollRepositoryProvider;

  private final Provider<Context> contextProvider;

  public ActiveTagSupportingDocVM_Factory(Provider<SalikRepository> tollRepositoryProvider,
      Provider<Context> contextProvider) {
    this.tollRepositoryProvider = tollRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActiveTagSupportingDocVM get() {
    // The repository is fetched before the context, and the arguments follow the constructor's
    // order of repository first, then context.
    return newInstance(tollRepositoryProvider.get(), contextProvider.get());
  }

  public static ActiveTagSupportingDocVM_Factory create(
      Provider<SalikRepository> tollRepositoryProvider, Provider<Context> contextProvider) {
    return new ActiveTagSupportingDocVM_Factory(tollRepositoryProvider, contextProvider);
  }

  public static ActiveTagSupportingDocVM newInstance(SalikRepository tollRepository,
      Context context) {
    return new ActiveTagSupportingDocVM(tollRepository, context);
  }
}
