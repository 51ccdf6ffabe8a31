/*
 * Builder update that makes the given ticket the selected active ticket, whose plate code and
 * emirate the re-purchase collector later reads.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ActiveTicketResponse
import kotlin.jvm.internal.Lambda

internal class SetSelectedActiveTicketUpdate(private val activeTicket: ActiveTicketResponse) :
    Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.selectedActiveTicket = activeTicket
    }
}
