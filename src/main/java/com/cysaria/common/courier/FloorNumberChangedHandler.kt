/*
 * Passes each received string unchanged to the wrapped floor number callback.
 */
package com.cysaria.common.courier

import kotlin.Unit

internal class FloorNumberChangedHandler(
    private val floorNumberChanged: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        floorNumberChanged.invoke(it)
    }
}
