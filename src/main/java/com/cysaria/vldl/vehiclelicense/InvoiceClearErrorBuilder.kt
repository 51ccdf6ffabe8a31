/*
 * Sets the error message to an empty string; InvoiceCollector applies it when no payment summary
 * is stored.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.vldl.vehiclelicense.RenewReplaceVehicleState.Builder
import kotlin.jvm.internal.Lambda

internal object InvoiceClearErrorBuilder : Lambda<Unit>(1),
    (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.errorMessage = ""
    }
}
