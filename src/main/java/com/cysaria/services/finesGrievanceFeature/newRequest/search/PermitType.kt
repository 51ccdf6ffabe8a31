/*
 * Lists the two permit kinds, each tied to the string resource for its title.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.search

import com.cysaria.common.R

enum class PermitType(val titleResourceID: Int) {
    DRIVER_ID(R.string.driver_id_title),
    DRIVER_PERMIT(R.string.driver_permit_title);

    companion object {
        /**
         * All entries in declaration order, DRIVER_ID first.
         */
        val permitTypeList = PermitType.entries.toList()
    }
}
