/*
 * Registers ChangeMobileViewModel under a lazy class key in two maps. BindsModule maps the key to
 * the instance typed as ViewModel, and KeyModule maps the same key to true, so the key's presence
 * can be checked without building the view model.
 */
package com.cysaria.vldl.onboarding.changemobile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangeMobileViewModel_HiltModules {
    private ChangeMobileViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(ChangeMobileViewModel.class)
        public abstract ViewModel binds(ChangeMobileViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(ChangeMobileViewModel.class)
        public static boolean provide() {
            return true;
        }
    }
}
