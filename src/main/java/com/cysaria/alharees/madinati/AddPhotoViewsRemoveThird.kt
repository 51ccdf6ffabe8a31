/*
 * Click handler that sends a ComponentChangedEvent through the events callback, named after
 * RemoveSelectedImage and carrying the slot key "third".
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MadinaTiEvents

internal class AddPhotoViewsRemoveThird(
    private val viewState: MadinatiMainScreenState,
    private val events: (CommonEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // While the state reports loading, no removal event is sent and the click has no effect.
        if (!viewState.isLoading) {
            events(
                CommonEvent.ComponentChangedEvent(
                    MadinaTiEvents.RemoveSelectedImage.name,
                    "third"
                )
            )
        }
    }
}
