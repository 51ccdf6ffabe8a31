package com.cysaria.alharees

import androidx.compose.runtime.State

/**
 * Submit click handler: goes to the success screen unless a request is still loading.
 */
internal class NavigateToSuccessAction(
    private val viewModel: AlHareesViewModel,
    private val stateDelegate: State<AlHareesState>,
) : Function0<Unit> {

    override fun invoke() {
        var isIdle = false

        // Reads the state at click time, not at composition, so a load that starts after the
        // button was drawn still blocks navigation.
        if (!stateDelegate.value.isLoading) {
            isIdle = true
        }
        // A click while loading is ignored without any feedback.
        if (isIdle) {
            this.viewModel.navigateToSuccess()
        }
    }
}
