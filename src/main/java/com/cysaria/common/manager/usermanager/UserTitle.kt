/*
 * Lists the four honorifics a user profile can carry, parsed by toUserTitle.
 */
package com.cysaria.common.manager.usermanager

enum class UserTitle {
    MR,
    MISS,
    MRS,
    DR
}
