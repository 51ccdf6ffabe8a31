/*
 * Request body carrying the current and new password for a change.
 */
package com.cysaria.dao

data class ChangePasswordRequest(
	val currentPassword: String,
  val newPassword: String
)
