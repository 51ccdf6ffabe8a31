/*
 * Turns the loader on; the matching loader-off steps clear it when results arrive.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.vldl.vehiclelicense.RenewReplaceVehicleState.Builder
import kotlin.jvm.internal.Lambda

internal object BookCentersLoaderOnBuilder : Lambda<Unit>(1),
    (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.loader = true
    }
}
