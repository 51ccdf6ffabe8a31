/*
 * Change-password reply; both error fields stay null unless the server supplies them.
 */
package com.cysaria.dao

data class ChangePasswordResponse(
	val errorCode: String? = null,
	val errorDescription: String? = null
)
