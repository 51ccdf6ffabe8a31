/*
 * Serves the PDF view model's class-name key as a Dagger Factory of String; get delegates to the
 * static provide.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewAndDownloadEScooterPdfViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ViewAndDownloadEScooterPdfViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ViewAndDownloadEScooterPdfViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * One shared, lazily created instance, since the factory holds no state.
     */
    private static final ViewAndDownloadEScooterPdfViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewAndDownloadEScooterPdfViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
