/*
 * Builder step for fetched fines: it clears the FINE error flag and stores the payable total as
 * text.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.dashboard.data.MoreServiceType

class FinesCountSuccessUpdate(val response: GetFinesCountResponse) :
    (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        builder.run {
            this.errorActionTypeList.remove(MoreServiceType.FINE)
            // A null total is stored as "0".
            this.fineBalance = (response.totalPayableFinesAmount ?: "0").toString()
        }
    }
}
