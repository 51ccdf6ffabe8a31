/*
 * Registers ModifyPermitCategoryPaymentSummaryViewModel in Hilt's view model maps. KeyModule puts
 * a true marker under the class key. BindsModule binds the concrete view model as a ViewModel
 * under that same key. LazyClassKey keys both entries by the class name string rather than by a
 * loaded Class object.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModifyPermitCategoryPaymentSummaryViewModel_HiltModules {
    private ModifyPermitCategoryPaymentSummaryViewModel_HiltModules() {
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(ModifyPermitCategoryPaymentSummaryViewModel.class)
        public static boolean provide() {
            return true;
        }
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(ModifyPermitCategoryPaymentSummaryViewModel.class)
        public abstract ViewModel binds(ModifyPermitCategoryPaymentSummaryViewModel vm);
    }
}
