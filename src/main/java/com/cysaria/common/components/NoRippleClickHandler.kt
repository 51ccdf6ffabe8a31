/*
 * Each call queues the click action into a shared flow instead of running it, and tryEmit never
 * suspends.
 */
package com.cysaria.common.components

import kotlinx.coroutines.flow.MutableSharedFlow

private class NoRippleClickHandler(
    private val debounceClickState: MutableSharedFlow<() -> Unit>,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        debounceClickState.tryEmit(onClick)
    }
}
