/*
 * A state update that sets only the builder's `loading` flag to false, leaving everything else
 * unchanged.
 */
package com.cysaria.alharees.madinati

import com.cysaria.alharees.madinati.MadinatiMainScreenState.Builder

internal object CreateCaseLoadingOff : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.loading = false
    }
}
