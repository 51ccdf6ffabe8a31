/*
 * Returns a matching area through the ref instead of changing state.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.vldl.dao.aramex.AreaResponse
import kotlin.jvm.internal.Ref

internal class SelectAreaData(
    private val area: Ref.ObjectRef<AreaResponse?>,
    private val value: String,
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        // The emirate match ignores case but the area name must match exactly; the first hit wins,
        // and the result is null if none.
        area.element = builder.areasList.filter {
            it.name.lowercase() == builder.emirate.lowercase()
        }.flatMap { it.areas.orEmpty() }.find { it.name == value }
    }
}
