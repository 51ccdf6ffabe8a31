/*
 * Carries an error code and description, both nullable and null by default.
 */
package com.cysaria.profile.dao

data class LinkTFNResponse(
    var errorCode: String? = null,
    var errorDescription: String? = null
)
