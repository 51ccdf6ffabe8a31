/*
 * Navigation options that pop the back stack back to the `licenseDL/{step}` destination.
 */
package com.cysaria.vldl.drivinglicense

import androidx.navigation.NavOptionsBuilder

internal object NavigateBackOptionsBuilder : (NavOptionsBuilder) -> Unit {
    override operator fun invoke(builder: NavOptionsBuilder) {
        // The route is matched as a pattern, so the `{step}` placeholder must stay literal.
        builder.popUpTo("licenseDL/{step}", NavigateBackPopUpBuilder)
    }
}
