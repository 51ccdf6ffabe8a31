/*
 * Builder action holding a list of fine sources and, when invoked, assigning that same list
 * reference to finesSourceList without copying.
 */
package com.cysaria.services.fines.guest

import com.cysaria.services.dao.salik.fines.GetFineSourcesResponse

class SetFineSourcesList(private val source: List<GetFineSourcesResponse>) :
    Function1<FinesGuestModeState.Builder, Unit> {
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.finesSourceList = source
    }

}
