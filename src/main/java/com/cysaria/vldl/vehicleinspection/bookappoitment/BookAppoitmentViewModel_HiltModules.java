/*
 * Registers BookAppoitmentViewModel with Hilt. BindsModule places it in the ViewModel multibinding
 * map under its fully qualified class name, and KeyModule contributes that same name to a string
 * set.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookAppoitmentViewModel_HiltModules {
  private BookAppoitmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppoitmentViewModel")
    public abstract ViewModel binds(BookAppoitmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal keeps the spelling of the class name as it is, and it must stay identical to
      // the StringKey above.
      return "com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppoitmentViewModel";
    }
  }
}
