package com.cysaria.dao

/**
 * Link state of a sign-in: the third value covers a UAE Pass user with no RTA account at all.
 */
enum class StatusUaePass {
    RTA_USER_EXISTS_AND_NOT_LINKED,  // An RTA user that is not yet linked to a UAE Pass account
    USER_LINKED,  // An RTA user that is already linked to a UAE Pass account
    NO_RTA_ACCOUNT
}
