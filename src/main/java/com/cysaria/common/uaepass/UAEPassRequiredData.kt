package com.cysaria.common.uaepass

/**
 * What a UAE PASS request needs from the app's build settings: the client's id and secret, the
 * redirect URL the service returns to, and the environment (ModulesBuildConfig.uaePassEnvironment).
 */
data class UAEPassRequiredData(
    val clientId: String,
    val clientSecret: String,
    val redirectUrl: String,
    val environment: Int
)
