/*
 * Stateless builder update that sets the loading flag.
 */
package com.cysaria.alharees.madinati

internal object SetLoadingTrue : (MadinatiMainScreenState.Builder) -> Unit {

    override fun invoke(stateBuilder: MadinatiMainScreenState.Builder) {
        stateBuilder.loading = true
    }
}
