/*
 * Registers CreateDisputeCustomerDetailsVM with Dagger multibindings. BindsModule places the view
 * model into a String-keyed ViewModel map, and KeyModule contributes the matching key string to a
 * String set.
 */
package com.cysaria.services.salik.createDispute;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateDisputeCustomerDetailsVM_HiltModules {
  private CreateDisputeCustomerDetailsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string in KeyModule.provide are the same fully qualified class name;
     * changing one without the other makes them disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.createDispute.CreateDisputeCustomerDetailsVM")
    public abstract ViewModel binds(CreateDisputeCustomerDetailsVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.createDispute.CreateDisputeCustomerDetailsVM";
    }
  }
}
