/*
 * Holds the Dagger modules that list DocumentsUploadViewModel in a String-keyed ViewModel map and
 * add its class name to a String set. The key in both modules is the same literal.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DocumentsUploadViewModel_HiltModules {
  private DocumentsUploadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding maps the class-name key to the injected DocumentsUploadViewModel. It adds no
     * construction logic of its own.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload.DocumentsUploadViewModel")
    public abstract ViewModel binds(DocumentsUploadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload.DocumentsUploadViewModel";
    }
  }
}
