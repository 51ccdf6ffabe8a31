/*
 * Builds ChooseDesignViewModel instances for Dagger from a plates repository provider and a plate
 * service helper provider. get() resolves the repository right away but wraps the helper provider
 * in a Lazy, so the helper is created only when the view model first calls get() on it. create()
 * and newInstance are the static wiring path and the direct-construction path.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing;

import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper;
import com.cysaria.vldl.repository.PlatesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseDesignViewModel_Factory implements Factory<ChooseDesignViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  private final Provider<PlateServiceHelper> plateServiceHelperProvider;

  public ChooseDesignViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider,
      Provider<PlateServiceHelper> plateServiceHelperProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
    this.plateServiceHelperProvider = plateServiceHelperProvider;
  }

  @Override
  public ChooseDesignViewModel get() {
    // DoubleCheck.lazy memoises: the first Lazy.get() asks the provider, and later calls return
    // that same helper. Each view model built here gets its own Lazy.
    return newInstance(plateRepositoryProvider.get(), DoubleCheck.lazy(plateServiceHelperProvider));
  }

  public static ChooseDesignViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider,
      Provider<PlateServiceHelper> plateServiceHelperProvider) {
    return new ChooseDesignViewModel_Factory(plateRepositoryProvider, plateServiceHelperProvider);
  }

  public static ChooseDesignViewModel newInstance(PlatesRepository plateRepository,
      Lazy<PlateServiceHelper> plateServiceHelper) {
    return new ChooseDesignViewModel(plateRepository, plateServiceHelper);
  }
}
