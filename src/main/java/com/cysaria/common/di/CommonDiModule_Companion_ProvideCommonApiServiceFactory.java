/*
 * Supplies a CommonApiService to Dagger. It pulls a Retrofit from the stored provider and passes
 * it to the companion's provideCommonApiService method.
 */
package com.cysaria.common.di;

import com.cysaria.common.network.CommonApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommonDiModule_Companion_ProvideCommonApiServiceFactory implements Factory<CommonApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public CommonDiModule_Companion_ProvideCommonApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApiService get() {
    // Each call asks the provider again, so whether the same Retrofit is reused depends on that
    // provider's scope.
    return provideCommonApiService(retrofitProvider.get());
  }

  public static CommonDiModule_Companion_ProvideCommonApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CommonDiModule_Companion_ProvideCommonApiServiceFactory(retrofitProvider);
  }

  public static CommonApiService provideCommonApiService(Retrofit retrofit) {
    // A null from the companion method fails here with an exception, so a null never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(CommonDiModule.Companion.provideCommonApiService(retrofit));
  }
}
