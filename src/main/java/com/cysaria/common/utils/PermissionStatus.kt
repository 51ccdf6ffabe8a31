/*
 * Models a permission check result: granted, or denied with a flag saying whether to show a
 * rationale.
 */
package com.cysaria.common.utils

sealed interface PermissionStatus {
    object Granted : PermissionStatus
    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}
