/*
 * Function object that accepts a CommonEvent and has an empty body.
 */
package com.cysaria.services.salik.filter

import com.cysaria.common.events.CommonEvent

private data object FilterContentEventListener : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {

    }

}
