/*
 * Stateless builder update that clears the loading flag after data loads.
 */
package com.cysaria.alharees.madinati

internal object SetLoadingFalseOnDataLoaded : (MadinatiMainScreenState.Builder) -> Unit {

    override fun invoke(stateBuilder: MadinatiMainScreenState.Builder) {
        stateBuilder.loading = false
    }
}
