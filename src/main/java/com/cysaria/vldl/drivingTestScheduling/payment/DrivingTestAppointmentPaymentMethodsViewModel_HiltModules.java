/*
 * Registers DrivingTestAppointmentPaymentMethodsViewModel with Dagger multibindings in two parts.
 * BindsModule adds it to a map of ViewModel entries keyed by its fully qualified class name, and
 * KeyModule adds that same name to a set of strings. Both string literals must stay identical, so
 * moving or renaming the class means updating both.
 */
package com.cysaria.vldl.drivingTestScheduling.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DrivingTestAppointmentPaymentMethodsViewModel_HiltModules {
  private DrivingTestAppointmentPaymentMethodsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.drivingTestScheduling.payment.DrivingTestAppointmentPaymentMethodsViewModel")
    public abstract ViewModel binds(DrivingTestAppointmentPaymentMethodsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.drivingTestScheduling.payment.DrivingTestAppointmentPaymentMethodsViewModel";
    }
  }
}
