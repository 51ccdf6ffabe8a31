/*
 * Builds CommonImportVM from a single Android Context provider. The provider is kept at
 * construction, and each get() resolves a Context and hands it to the view model through
 * newInstance.
 */
package com.cysaria.vldl.vehicleregistration.common.importservice;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonImportVM_Factory implements Factory<CommonImportVM> {
  private final Provider<Context> contextProvider;

  public CommonImportVM_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonImportVM get() {
    // The Context is fetched anew on every call, so which Context object arrives depends on the
    // binding behind the provider.
    return newInstance(contextProvider.get());
  }

  public static CommonImportVM_Factory create(Provider<Context> contextProvider) {
    return new CommonImportVM_Factory(contextProvider);
  }

  public static CommonImportVM newInstance(Context context) {
    return new CommonImportVM(context);
  }
}
