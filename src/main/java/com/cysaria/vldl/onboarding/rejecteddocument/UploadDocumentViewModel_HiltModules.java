/*
 * Registers UploadDocumentViewModel in the Hilt view model map through two modules keyed by the
 * same LazyClassKey. BindsModule maps the class to the view model binding, and KeyModule maps that
 * class to a boolean entry.
 */
package com.cysaria.vldl.onboarding.rejecteddocument;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UploadDocumentViewModel_HiltModules {
  private UploadDocumentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        UploadDocumentViewModel.class
    )
    public abstract ViewModel binds(UploadDocumentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        UploadDocumentViewModel.class
    )
    public static boolean provide() {
      // The value is fixed; only the presence of the class as a key carries meaning.
      return true;
    }
  }
}
