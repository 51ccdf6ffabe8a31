/*
 * A state update that sets only the builder's `loading` flag to true, leaving the other fields
 * untouched.
 */
package com.cysaria.alharees.madinati

import com.cysaria.alharees.madinati.MadinatiMainScreenState.Builder

internal object CreateCaseLoadingOn : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.loading = true
    }
}
