/*
 * Closed set of the About section's three entries, each a singleton object carrying the string
 * resource of its title.
 */
package com.cysaria.dashboard.more.visionandmission

import androidx.annotation.StringRes
import com.cysaria.dashboard.R

sealed class AboutAppRtaOneOption(@StringRes var title: Int) {

    object AboutRta : AboutAppRtaOneOption(R.string.more_about_RTA)


    object License : AboutAppRtaOneOption(R.string.about_app_license_title)


    object WhatsNew : AboutAppRtaOneOption(R.string.about_app_whats_new_title)


}
