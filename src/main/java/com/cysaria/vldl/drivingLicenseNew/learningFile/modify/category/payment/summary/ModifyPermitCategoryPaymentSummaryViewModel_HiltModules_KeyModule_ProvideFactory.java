/*
 * A singleton factory for the summary KeyModule marker. get() boxes the result of provide(), which
 * delegates to KeyModule.provide() and so returns true. The factory holds no state, so a single
 * instance is enough. create() returns the one held by InstanceHolder, which the JVM builds lazily
 * and thread-safely when create() first touches it.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary;

import dagger.internal.Factory;

public final class ModifyPermitCategoryPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static ModifyPermitCategoryPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
            ) {
        return ModifyPermitCategoryPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ModifyPermitCategoryPaymentSummaryViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        static final ModifyPermitCategoryPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyPermitCategoryPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
