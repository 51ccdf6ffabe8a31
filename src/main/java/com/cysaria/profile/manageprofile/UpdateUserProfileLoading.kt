/*
 * Builder block that switches the loader on; each update's emission handler switches it off again.
 */
package com.cysaria.profile.manageprofile

internal val updateUserProfileLoaderOn: ManageProfileState.Builder.() -> Unit =
    { loader = true }
