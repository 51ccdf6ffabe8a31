/*
 * Builds ChangeMobileViewModel objects for Dagger. Each get() pulls the repository from its
 * provider, wraps the helper provider in a lazy handle, and passes both to newInstance. The two
 * create overloads differ only in the provider type they accept, and the javax.inject form is
 * adapted to Dagger's Provider first.
 */
package com.cysaria.vldl.onboarding.changemobile;

import com.cysaria.common.vldl.OnBoardingServiceCommonHelper;
import com.cysaria.vldl.repository.OnBoardingRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChangeMobileViewModel_Factory implements Factory<ChangeMobileViewModel> {
    private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

    private final Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider;

    public ChangeMobileViewModel_Factory(
            Provider<OnBoardingRepository> onBoardingRepositoryProvider,
            Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider) {
        this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
        this.onBoardingServiceCommonHelperProvider = onBoardingServiceCommonHelperProvider;
    }

    @Override
    public ChangeMobileViewModel get() {
        // The repository is resolved here, while DoubleCheck.lazy delays the helper until the view
        // model first calls get() on the handle. It then keeps that one value for later calls on
        // the same handle.
        return newInstance(onBoardingRepositoryProvider.get(), DoubleCheck.lazy(onBoardingServiceCommonHelperProvider));
    }

    public static ChangeMobileViewModel_Factory create(
            javax.inject.Provider<OnBoardingRepository> onBoardingRepositoryProvider,
            javax.inject.Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider) {
        // Adapts each javax.inject provider so the constructor, which takes Dagger's Provider
        // type, can hold it.
        return new ChangeMobileViewModel_Factory(Providers.asDaggerProvider(onBoardingRepositoryProvider), Providers.asDaggerProvider(onBoardingServiceCommonHelperProvider));
    }

    public static ChangeMobileViewModel_Factory create(
            Provider<OnBoardingRepository> onBoardingRepositoryProvider,
            Provider<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelperProvider) {
        return new ChangeMobileViewModel_Factory(onBoardingRepositoryProvider, onBoardingServiceCommonHelperProvider);
    }

    public static ChangeMobileViewModel newInstance(OnBoardingRepository onBoardingRepository,
                                                    Lazy<OnBoardingServiceCommonHelper> onBoardingServiceCommonHelper) {
        return new ChangeMobileViewModel(onBoardingRepository, onBoardingServiceCommonHelper);
    }
}
