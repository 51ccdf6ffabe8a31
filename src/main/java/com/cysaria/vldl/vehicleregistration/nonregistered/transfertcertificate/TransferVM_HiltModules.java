/*
 * Registers TransferVM with Dagger: BindsModule adds the injected view model to a ViewModel map
 * keyed by a string, and KeyModule adds that string to a set.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.transfertcertificate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferVM_HiltModules {
  private TransferVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.nonregistered.transfertcertificate.TransferVM")
    public abstract ViewModel binds(TransferVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.nonregistered.transfertcertificate.TransferVM";
    }
  }
}
