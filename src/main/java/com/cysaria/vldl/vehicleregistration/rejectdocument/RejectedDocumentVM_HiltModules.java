/*
 * Registers RejectedDocumentVM with Hilt in two parts. BindsModule puts the view model into a map
 * of ViewModel bindings keyed by its fully qualified class name. KeyModule adds that same name to
 * a set of strings.
 */
package com.cysaria.vldl.vehicleregistration.rejectdocument;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RejectedDocumentVM_HiltModules {
  private RejectedDocumentVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.rejectdocument.RejectedDocumentVM")
    public abstract ViewModel binds(RejectedDocumentVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.rejectdocument.RejectedDocumentVM";
    }
  }
}
