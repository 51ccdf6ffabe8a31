/*
 * Copies the constructor's Boolean into the builder's acceptTermsConditions field, overwriting any
 * earlier value.
 */
package com.cysaria.vldl.common.courier

internal class TermsAndConditionsCheckedUpdate(
    private val value: Boolean,
) : Function1<CourierDriverState.Builder, Unit> {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.acceptTermsConditions = value
    }
}
