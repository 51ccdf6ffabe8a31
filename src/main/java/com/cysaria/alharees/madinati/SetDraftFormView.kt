/*
 * Stateless builder update that switches the screen to the draft form view.
 */
package com.cysaria.alharees.madinati

internal object SetDraftFormView : (MadinatiMainScreenState.Builder) -> Unit {

    override fun invoke(stateBuilder: MadinatiMainScreenState.Builder) {
        stateBuilder.draftFormView = true
    }
}
