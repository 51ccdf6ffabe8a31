/*
 * Presents KeyModule.provide as a Dagger Factory of Boolean. get() boxes the result of provide,
 * and create returns a single shared instance that keeps no state.
 */
package com.cysaria.services.fines.pay_public_fines.fine_detail_view;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FineDetailForPublicTransportFineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Takes no arguments because provide needs no inputs. Every call returns the same instance from
  // the holder.
  public static FineDetailForPublicTransportFineViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FineDetailForPublicTransportFineViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FineDetailForPublicTransportFineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FineDetailForPublicTransportFineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
