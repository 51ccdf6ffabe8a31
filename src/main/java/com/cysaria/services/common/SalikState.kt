/*
 * Holds an immutable loading flag. build copies it into a mutable Builder, applies the block and
 * returns a new SalikState.
 */
package com.cysaria.services.common

class SalikState(
    val isLoading: Boolean = false,
) {
    fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

    class Builder(
        state: SalikState,
    ) {
        var isLoading: Boolean = state.isLoading

        fun build() = SalikState(
            isLoading = isLoading,
        )
    }
}
