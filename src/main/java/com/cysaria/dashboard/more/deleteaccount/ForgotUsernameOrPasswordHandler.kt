package com.cysaria.dashboard.more.deleteaccount

import com.cysaria.common.events.CommonEvent

/**
 * Handler for the event triggered when the user selects the "Forgot username or password" option.
 * It does nothing.
 */
private val forgotUsernameOrPasswordHandler: (CommonEvent) -> Unit = {

}
