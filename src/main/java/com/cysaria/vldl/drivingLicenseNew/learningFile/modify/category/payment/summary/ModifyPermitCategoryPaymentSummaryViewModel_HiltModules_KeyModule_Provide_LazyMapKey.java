/*
 * Holds the class-name string that serves as the KeyModule map key. keepFieldType references the
 * summary view model type, tying that class to the key.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary;

public final class ModifyPermitCategoryPaymentSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static ModifyPermitCategoryPaymentSummaryViewModel keepFieldType;

    public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary.ModifyPermitCategoryPaymentSummaryViewModel";
}
