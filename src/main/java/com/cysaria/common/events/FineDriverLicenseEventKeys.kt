/*
 * Two constants identifying continue-button click events, one per screen step.
 */
package com.cysaria.common.events

enum class FineDriverLicenseEventKeys {
    ContinueBtnLicenseInfoOnclick,
    ContinueBtnPhoneEntryOnClick
}
