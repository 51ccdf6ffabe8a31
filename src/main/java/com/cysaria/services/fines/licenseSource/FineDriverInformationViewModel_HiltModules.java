/*
 * Hooks FineDriverInformationViewModel into Hilt's view model lookup. BindsModule adds it to a
 * string-keyed ViewModel map, and @Binds only aliases the concrete type. KeyModule adds the same
 * fully qualified name to a string set.
 */
package com.cysaria.services.fines.licenseSource;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FineDriverInformationViewModel_HiltModules {
  private FineDriverInformationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.licenseSource.FineDriverInformationViewModel")
    public abstract ViewModel binds(FineDriverInformationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey above; moving or renaming the class means updating both.
      return "com.cysaria.services.fines.licenseSource.FineDriverInformationViewModel";
    }
  }
}
