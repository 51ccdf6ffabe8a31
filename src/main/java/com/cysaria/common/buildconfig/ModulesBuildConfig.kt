package com.cysaria.common.buildconfig

/**
 * Build settings exposed to modules; implementations supply per-environment values at runtime.
 */
interface ModulesBuildConfig {
    val isStagingEnvironment: Boolean
    val theoryTestUrl: String
    val happinessMeterUrl: String
    val happinessMeterSecret: String
    val uaePassEnvironment: Int
    val uaePassClientId: String
    val uaePassClientSecret: String
    val uaePassRedirectUrl: String
    /** Base URL and relative path of the AI service search (search by a service's name). */
    val apiAiSearchServiceByNameBaseUrl: String
    val apiAiSearchServiceByNameEndPoint: String
}
