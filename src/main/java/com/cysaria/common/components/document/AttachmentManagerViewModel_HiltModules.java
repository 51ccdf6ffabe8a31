/*
 * Hilt registration for AttachmentManagerViewModel. BindsModule binds the class into the ViewModel
 * map under its fully qualified name, and KeyModule contributes that same name to a set of
 * strings.
 */
package com.cysaria.common.components.document;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AttachmentManagerViewModel_HiltModules {
  private AttachmentManagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.common.components.document.AttachmentManagerViewModel")
    public abstract ViewModel binds(AttachmentManagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same string that BindsModule uses as its map key, so the two must be kept equal.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.common.components.document.AttachmentManagerViewModel";
    }
  }
}
