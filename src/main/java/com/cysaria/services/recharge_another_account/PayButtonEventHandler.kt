/*
 * Function object that takes a CommonEvent and returns Unit without reading it.
 */
package com.cysaria.services.recharge_another_account

import com.cysaria.common.events.CommonEvent

internal object PayButtonEventHandler : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) = Unit
}
