/*
 * Keys for the applicant location step: choosing the location type and editing the plot number.
 */
package com.cysaria.common.events

enum class ApplicantLocationDetailKeys {
    SelectedLocationType,
    onChangedPlotNumber
}
