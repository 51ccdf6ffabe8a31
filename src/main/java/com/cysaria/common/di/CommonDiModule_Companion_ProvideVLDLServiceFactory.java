/*
 * Supplies a VLDLService to Dagger by feeding a Retrofit from the stored provider into the
 * companion's provideVLDLService method.
 */
package com.cysaria.common.di;

import com.cysaria.common.network.VLDLService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommonDiModule_Companion_ProvideVLDLServiceFactory implements Factory<VLDLService> {
  private final Provider<Retrofit> retrofitProvider;

  public CommonDiModule_Companion_ProvideVLDLServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VLDLService get() {
    // The Retrofit is looked up on every get(), so service reuse follows the provider's scope.
    return provideVLDLService(retrofitProvider.get());
  }

  public static CommonDiModule_Companion_ProvideVLDLServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CommonDiModule_Companion_ProvideVLDLServiceFactory(retrofitProvider);
  }

  public static VLDLService provideVLDLService(Retrofit retrofit) {
    // The non-null check makes a null from the module fail at provision time rather than later.
    return Preconditions.checkNotNullFromProvides(CommonDiModule.Companion.provideVLDLService(retrofit));
  }
}
