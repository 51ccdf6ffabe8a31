/*
 * Switches the loader off; InvoiceCollector applies it when the invoice request fails, before
 * parsing the error.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.vldl.vehiclelicense.RenewReplaceVehicleState.Builder
import kotlin.jvm.internal.Lambda

internal object InvoiceLoaderOffBuilder : Lambda<Unit>(1),
    (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.loader = false
    }
}
