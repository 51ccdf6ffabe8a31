/*
 * Builds ReviewInformationViewModel instances from three providers. get() takes a repository and a
 * context from their providers on every call. It passes the plate service helper as a Lazy, so
 * that dependency is only resolved when the view model first asks for it. create() wraps providers
 * into a factory, while newInstance() builds the view model straight from values that are already
 * resolved.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation;

import android.content.Context;

import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper;
import com.cysaria.vldl.repository.PlatesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReviewInformationViewModel_Factory implements Factory<ReviewInformationViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  private final Provider<PlateServiceHelper> plateServiceHelperProvider;

  private final Provider<Context> contextProvider;

  public ReviewInformationViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider,
      Provider<PlateServiceHelper> plateServiceHelperProvider, Provider<Context> contextProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
    this.plateServiceHelperProvider = plateServiceHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReviewInformationViewModel get() {
    // DoubleCheck.lazy memoizes: the first get() on the Lazy calls plateServiceHelperProvider once
    // and later calls reuse that result. Each call to this get() still builds a new view model.
    return newInstance(plateRepositoryProvider.get(), DoubleCheck.lazy(plateServiceHelperProvider), contextProvider.get());
  }

  public static ReviewInformationViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider,
      Provider<PlateServiceHelper> plateServiceHelperProvider, Provider<Context> contextProvider) {
    return new ReviewInformationViewModel_Factory(plateRepositoryProvider, plateServiceHelperProvider, contextProvider);
  }

  public static ReviewInformationViewModel newInstance(PlatesRepository plateRepository,
      Lazy<PlateServiceHelper> plateServiceHelper, Context context) {
    return new ReviewInformationViewModel(plateRepository, plateServiceHelper, context);
  }
}
