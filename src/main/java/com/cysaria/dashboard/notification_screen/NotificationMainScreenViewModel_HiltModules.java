/*
 * Registers NotificationMainScreenViewModel in Hilt's view model maps under a class key matched by
 * name.
 */
package com.cysaria.dashboard.notification_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationMainScreenViewModel_HiltModules {
  private NotificationMainScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected view model into the ViewModel map under its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NotificationMainScreenViewModel.class)
    public abstract ViewModel binds(NotificationMainScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here, since the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NotificationMainScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
