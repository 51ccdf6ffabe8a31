/*
 * Dagger factory for OnBoardingService. get() asks the stored provider for a Retrofit and passes
 * it to NetworkDiModule.Companion to build the service, rejecting a null result. Nothing is held
 * between calls, so each get() runs the module method again.
 */
package com.cysaria.vldl.di;

import com.cysaria.vldl.network.OnBoardingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class NetworkDiModule_Companion_ProvideOnBoardingServiceFactory implements Factory<OnBoardingService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkDiModule_Companion_ProvideOnBoardingServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OnBoardingService get() {
    return provideOnBoardingService(retrofitProvider.get());
  }

  public static NetworkDiModule_Companion_ProvideOnBoardingServiceFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Converts the javax.inject provider into Dagger's Provider type; the other overload takes one
    // directly.
    return new NetworkDiModule_Companion_ProvideOnBoardingServiceFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkDiModule_Companion_ProvideOnBoardingServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkDiModule_Companion_ProvideOnBoardingServiceFactory(retrofitProvider);
  }

  public static OnBoardingService provideOnBoardingService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkDiModule.Companion.provideOnBoardingService(retrofit));
  }
}
