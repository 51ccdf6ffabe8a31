/*
 * Registers MyDocsViewModel with Hilt in two ways. BindsModule puts it into a map of ViewModel
 * keyed by a string, and KeyModule adds that same string to a set. Both repeat one literal, the
 * class's fully qualified name, so the two must stay equal to it and to each other.
 */
package com.cysaria.docs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MyDocsViewModel_HiltModules {
  private MyDocsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.docs.MyDocsViewModel")
    public abstract ViewModel binds(MyDocsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.docs.MyDocsViewModel";
    }
  }
}
