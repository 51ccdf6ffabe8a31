/*
 * Navigation options that pop the back stack up to and including the licenseDL/{step} route.
 */
package com.cysaria.vldl.drivinglicense

import androidx.navigation.NavOptionsBuilder

object CommonEventsNavigate : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo("licenseDL/{step}") { inclusive = true }
    }
}
