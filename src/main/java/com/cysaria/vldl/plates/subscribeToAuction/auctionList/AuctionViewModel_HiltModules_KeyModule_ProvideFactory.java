/*
 * Wraps KeyModule.provide as a Dagger Factory for the key string. The factory holds no state, so
 * create() returns one shared instance, built the first time InstanceHolder is loaded.
 */
package com.cysaria.vldl.plates.subscribeToAuction.auctionList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuctionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AuctionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // the string set.
    return Preconditions.checkNotNullFromProvides(AuctionViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the JVM loads this class, and so builds INSTANCE, only when create() first reads
  // it.
  private static final class InstanceHolder {
    private static final AuctionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuctionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
