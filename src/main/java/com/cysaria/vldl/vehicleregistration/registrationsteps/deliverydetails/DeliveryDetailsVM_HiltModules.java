/*
 * Adds DeliveryDetailsVM to two Dagger multibindings under the same full class-name string: a
 * ViewModel map through BindsModule and a String set through KeyModule.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.deliverydetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeliveryDetailsVM_HiltModules {
  private DeliveryDetailsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract and bodyless: Dagger binds DeliveryDetailsVM itself as the map value; the key
     * literal must stay equal to the string KeyModule returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.registrationsteps.deliverydetails.DeliveryDetailsVM")
    public abstract ViewModel binds(DeliveryDetailsVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.registrationsteps.deliverydetails.DeliveryDetailsVM";
    }
  }
}
