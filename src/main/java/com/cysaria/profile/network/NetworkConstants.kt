/*
 * Relative endpoint paths for profile requests, which the service interface resolves against its
 * base URL.
 */
package com.cysaria.profile.network

internal const val UPDATE_PROFILE = "api-gw/user-service/profile"
internal const val UPDATE_EMAIL = "api-gw/user-service/profile/email"
internal const val UPDATE_PHONE = "api-gw/user-service/profile/mobile"
/**
 * Only this path has a leading slash, so Retrofit resolves it from the host root.
 */
internal const val LINK_TFN = "/api-gw/user-service/profile/link-traffic"
