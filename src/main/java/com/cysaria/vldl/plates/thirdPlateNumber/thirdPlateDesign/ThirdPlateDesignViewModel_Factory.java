/*
 * Builds ThirdPlateDesignViewModel instances for Dagger from two stored providers, one for the
 * plates repository and one for a Context. The static create only wraps the providers, so nothing
 * is resolved until get() runs. Each get() then reads both providers and passes their values to
 * the static newInstance, the one place the constructor is called.
 */
package com.cysaria.vldl.plates.thirdPlateNumber.thirdPlateDesign;

import android.content.Context;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdPlateDesignViewModel_Factory implements Factory<ThirdPlateDesignViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  private final Provider<Context> contextProvider;

  public ThirdPlateDesignViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider,
      Provider<Context> contextProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ThirdPlateDesignViewModel get() {
    // Every call makes a new view model, reading the repository provider before the context
    // provider to match the constructor's argument order.
    return newInstance(plateRepositoryProvider.get(), contextProvider.get());
  }

  public static ThirdPlateDesignViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider, Provider<Context> contextProvider) {
    return new ThirdPlateDesignViewModel_Factory(plateRepositoryProvider, contextProvider);
  }

  public static ThirdPlateDesignViewModel newInstance(PlatesRepository plateRepository,
      Context context) {
    return new ThirdPlateDesignViewModel(plateRepository, context);
  }
}
