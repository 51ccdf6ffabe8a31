/*
 * Lists the plate sides a replacement can cover, each with a label and an info-message string
 * resource id, and derives which sides apply for a given plate count.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import androidx.annotation.StringRes
import com.cysaria.common.R

enum class PlateType(
    @param:StringRes val label: Int, @param:StringRes val infoMessage: Int
) {
    
    FRONT(
        label = R.string.pr_front,
        infoMessage = R.string.pr_only_replace_front_plate_info_message
    ), 
    
    BACK(
        label = R.string.pr_back,
        infoMessage = R.string.pr_only_replace_back_plate_info_message
    ), 
    
    BOTH(
        label = R.string.pr_option_both,
        infoMessage = R.string.pr_only_replace_both_plate_info_message
    );
    companion object {
        /**
         * Returns every entry in declaration order: FRONT, BACK, BOTH.
         */
        fun getDamagedPlateTypesList(): List<PlateType> {
            return entries.toList()
        }

        /**
         * Relies on declaration order: 2 gives FRONT and BACK through take(2), 1 gives BOTH
         * through last(), and null or any other count gives an empty list.
         */
        fun getDisableItemListByNocDetails(noOfPlates: Int?): List<PlateType> {
            return when (noOfPlates) {
                2 -> {
                    getDamagedPlateTypesList().take(2)
                }

                1 -> {
                    listOf<PlateType>(
                        getDamagedPlateTypesList().last()
                    )
                }

                else -> {
                    emptyList()
                }
            }
        }
    }
}
