/*
 * Closed set of actions; only the message screen case carries data, a rejected-documents flag.
 */
package com.cysaria.common.utils.constants.plateFeature

sealed class PhaseAction {
    data class ShowMessageScreen(
        val isDocRejected: Boolean = false
    ) : PhaseAction()

    object CreateJourney : PhaseAction()
    object RedirectToDeliveryScreen : PhaseAction()
    object NoAction : PhaseAction()
}
