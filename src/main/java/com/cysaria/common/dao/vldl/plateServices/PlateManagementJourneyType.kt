/*
 * Plate-management journey kinds: replacement, number changes, a third plate and damaged plates.
 */
package com.cysaria.common.dao.vldl.plateServices

enum class PlateManagementJourneyType {
    REPLACE_OR_LOST_PLATE,
    CHANGE_PLATE_NUMBER,
    ADD_THIRD_PLATE_NUMBER,
    DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE
}
