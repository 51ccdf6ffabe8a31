/*
 * Takes any CommonEvent and returns without reading or changing anything.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.events.CommonEvent

val FineNumberEventHandler: (CommonEvent) -> Unit = {
    it.let {
    }
}
