/*
 * Stateless builder update that clears the loading flag when data is unavailable.
 */
package com.cysaria.alharees.madinati

internal object SetLoadingFalseOnDataNotAvailable: (MadinatiMainScreenState.Builder) -> Unit {

    override fun invoke(stateBuilder: MadinatiMainScreenState.Builder) {
        stateBuilder.loading = false
    }
}
