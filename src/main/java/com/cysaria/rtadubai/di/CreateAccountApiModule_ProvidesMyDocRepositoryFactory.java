/*
 * Builds MyDocsRepository from a MyDocService and the held module: get() resolves the service
 * through its provider, then providesMyDocRepository passes it to the module method and throws if
 * that returns null.
 */
package com.cysaria.rtadubai.di;

import com.cysaria.docs.network.MyDocService;
import com.cysaria.docs.repository.MyDocsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAccountApiModule_ProvidesMyDocRepositoryFactory implements Factory<MyDocsRepository> {
  private final CreateAccountApiModule module;

  private final Provider<MyDocService> apiServiceProvider;

  public CreateAccountApiModule_ProvidesMyDocRepositoryFactory(CreateAccountApiModule module,
      Provider<MyDocService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyDocsRepository get() {
    // The service is resolved per call, so whether repositories share one MyDocService depends on
    // its binding, not on this factory.
    return providesMyDocRepository(module, apiServiceProvider.get());
  }

  public static CreateAccountApiModule_ProvidesMyDocRepositoryFactory create(
      CreateAccountApiModule module, Provider<MyDocService> apiServiceProvider) {
    return new CreateAccountApiModule_ProvidesMyDocRepositoryFactory(module, apiServiceProvider);
  }

  public static MyDocsRepository providesMyDocRepository(CreateAccountApiModule instance,
      MyDocService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.providesMyDocRepository(apiService));
  }
}
