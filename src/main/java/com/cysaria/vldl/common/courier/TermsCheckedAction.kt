/*
 * Accepts the terms from a navigation screen: sends a focused event for the terms-and-conditions
 * key with true, then calls navigateBack with the held NavController.
 */
package com.cysaria.vldl.common.courier

import androidx.navigation.NavController
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CourierEventsKey
import kotlin.reflect.KFunction1

private class TermsCheckedAction(
    private val events: KFunction1<CommonEvent, Unit>,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        acceptTerms()
    }

    private fun acceptTerms() {
        events(CommonEvent.ComponentFocusedEvent(CourierEventsKey.TermsAndConditionsChecked.name, true))
        navigateBack(navController)
    }
}
