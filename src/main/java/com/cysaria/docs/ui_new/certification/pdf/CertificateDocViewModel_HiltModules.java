/*
 * Hilt modules that register CertificateDocViewModel: BindsModule puts it into a ViewModel map
 * keyed by its fully qualified class name, and KeyModule adds that same name to a string set.
 */
package com.cysaria.docs.ui_new.certification.pdf;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CertificateDocViewModel_HiltModules {
  private CertificateDocViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Renaming or moving the class means updating this key and the KeyModule string together.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.docs.ui_new.certification.pdf.CertificateDocViewModel")
    public abstract ViewModel binds(CertificateDocViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.docs.ui_new.certification.pdf.CertificateDocViewModel";
    }
  }
}
