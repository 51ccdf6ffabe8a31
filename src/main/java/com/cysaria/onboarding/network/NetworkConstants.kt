/*
 * Relative path of the supported-versions endpoint, resolved against Retrofit's base URL.
 */
package com.cysaria.onboarding.network

const val GET_APP_VERSION = "api-gw/supported-versions"
