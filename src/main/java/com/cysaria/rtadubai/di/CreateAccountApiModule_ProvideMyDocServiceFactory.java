/*
 * Supplies MyDocService by resolving Retrofit from its provider on each get() and calling the held
 * module's provideMyDocService with it; checkNotNullFromProvides makes a null result fail with an
 * exception rather than reach callers.
 */
package com.cysaria.rtadubai.di;

import com.cysaria.docs.network.MyDocService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CreateAccountApiModule_ProvideMyDocServiceFactory implements Factory<MyDocService> {
  private final CreateAccountApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CreateAccountApiModule_ProvideMyDocServiceFactory(CreateAccountApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyDocService get() {
    return provideMyDocService(module, retrofitProvider.get());
  }

  public static CreateAccountApiModule_ProvideMyDocServiceFactory create(
      CreateAccountApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CreateAccountApiModule_ProvideMyDocServiceFactory(module, retrofitProvider);
  }

  /**
   * Static so that code already holding a module and a Retrofit can build the service without a
   * provider; the null check still applies.
   */
  public static MyDocService provideMyDocService(CreateAccountApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyDocService(retrofit));
  }
}
