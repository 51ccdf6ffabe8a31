/*
 * Stateless singleton update that switches the builder's loading flag on.
 */
package com.cysaria.alharees

internal object SetLoadingTrue : (AlHareesState.Builder) -> Unit {
    override fun invoke(it: AlHareesState.Builder) {
        it.loading = true
    }
}
