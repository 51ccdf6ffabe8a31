package com.cysaria.dashboard.more.data

import androidx.annotation.StringRes
import com.cysaria.dashboard.R

/**
 * Enum class representing various items related to green points, RTA locations, and other information with associated image resource IDs and labels.
 *
 * @param imageResourceId Resource ID of the icon image associated with the item.
 * @param label String resource ID for the label of the item.
 * @param visibility Boolean indicating the visibility of the item. Default is true.
 */
enum class InformationItems(
    val imageResourceId: Int,
    @StringRes val label: Int,
    val visibility: Boolean = true
) {
    /**
     * Every constant is visible, since GreenPoints passes true explicitly and the rest take the
     * default.
     */
    GreenPoints(
        imageResourceId = R.drawable.green_points_icon,
        label = R.string.more_green_points_label,
        visibility = true
    ),

    RTALocations(
        imageResourceId = R.drawable.rta_location,
        label = R.string.more_rta_locations_label
    ),

    AppTips(
        imageResourceId = R.drawable.tips_icon,
        label = R.string.more_app_tips_label
    ),

    RTAVisionMission(
        imageResourceId = R.drawable.rta_vision_icon,
        label = R.string.more_rta_vision_label
    ),
    /**
     * Reordering constants changes ordinal values and the order of any list built from entries.
     */
    ContactUs(
        imageResourceId = R.drawable.contact_us_icon,
        label = R.string.more_contact_us_label
    ),
    PrivacyPolicy(
        imageResourceId = R.drawable.privacy_icon,
        label = R.string.more_privacy_policy_label
    ),

    TermsConditions(
        imageResourceId = R.drawable.terms_condition_icon,
        label = R.string.more_terms_conditions_label
    ),
    /**
     * The FAQ icon follows the ic_ drawable naming rather than the _icon suffix used by its
     * neighbours.
     */
    FAQ(
        imageResourceId = R.drawable.ic_faq,
        label = R.string.more_faq
    ),

    AboutThisApp(
        imageResourceId = R.drawable.about_this_app_icon,
        label = R.string.more_about_app_label
    )
}
