/*
 * Declares two Dagger modules keyed by CommunityNeedRequestViewModel's class: one binds the view
 * model into a ViewModel map, the other puts a true flag into a Boolean map under the same key.
 */
package com.cysaria.dashboard.community_need_request.main_fourm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CommunityNeedRequestViewModel_HiltModules {
  private CommunityNeedRequestViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CommunityNeedRequestViewModel.class)
    public abstract ViewModel binds(CommunityNeedRequestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CommunityNeedRequestViewModel.class)
    public static boolean provide() {
      // The value is always true, so only the presence of the key in the map carries meaning.
      return true;
    }
  }
}
