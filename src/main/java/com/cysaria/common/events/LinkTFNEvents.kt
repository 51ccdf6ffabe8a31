/*
 * Plain enum of ten keys for linking a TFN: mostly field-change keys, plus one click key and one
 * focus key.
 */
package com.cysaria.common.events

enum class LinkTFNEvents {
    TRAFFIC_NUMBER_FILE_CHANGED,
    VEHICLE_PLATE_CHNANGED,
    VEHICLE_CODE_CHANGED,
    VEHICLE_PLATE_NUMBER_CHANGED,
    LICENSE_NUMBER_CHANGED,
    ISSUE_ATE_CHANGED,
    TRAFFIC_FILE_LISENCE_CHANGED,
    LINK_ACCOUNT_CLICKED,
    PLATE_NUMBER_FOCUSED,
    DATE_BIRTH_CHANGED


}
