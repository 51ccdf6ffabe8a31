/*
 * Builds the three UAE PASS request models from one UAEPassRequiredData. All three share the
 * client id, secret, redirect URL, environment, scheme and the success and failure hosts. The two
 * sign-in models also share the scope, response type and acr values. Each call creates a new
 * model, so the class itself keeps no state between requests.
 */
package com.cysaria.common.uaepass

import ae.belvatro.libraryuaepass.business.Environment
import ae.belvatro.libraryuaepass.business.Language
import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassAccessTokenRequestModel
import ae.belvatro.libraryuaepass.business.documentsigning.model.DocumentSigningRequestParams
import ae.belvatro.libraryuaepass.business.documentsigning.model.UAEPassDocumentSigningRequestModel
import ae.belvatro.libraryuaepass.business.profile.model.UAEPassProfileRequestModel
import android.content.Context
import java.io.File
import java.util.UUID

/**
 * Builds the UAE PASS SDK's requests (sign-in code, profile, document signing) from the app's
 * client settings. The SDK returns to the app at rtadubai://success or rtadubai://failure (the link
 * MainActivity hands to UAEPassController.resume); the sign-in
 * pages follow the app's language.
 */
class UAEPassRequestModels(private val requiredData: UAEPassRequiredData) {

    /**
     * The Int setting is read as an index into Environment.values(). A negative or too-large
     * index, for example -1, falls back to PRODUCTION instead of throwing.
     */
    private val environment: Environment
        get() = Environment.values().getOrElse(requiredData.environment) { Environment.PRODUCTION }

    /**
     * Only the first locale counts: its language must equal Language.AR's code to give Arabic, and
     * any other language, for example French, gives English.
     */
    private fun language(context: Context): Language =
        if (context.resources.configuration.locales[0].language == Language.AR.code) Language.AR else Language.EN

    /**
     * Each call puts a new random UUID into state, so two models built from this instance carry
     * different state values.
     */
    fun getAuthenticationRequestModel(context: Context) = UAEPassAccessTokenRequestModel(
        environment = environment,
        clientId = requiredData.clientId,
        clientSecret = requiredData.clientSecret,
        scheme = SCHEME,
        failureHost = FAILURE_HOST,
        successHost = SUCCESS_HOST,
        redirectUrl = requiredData.redirectUrl,
        scope = SCOPE,
        responseType = RESPONSE_TYPE,
        acrValues = ACR_VALUES,
        state = UUID.randomUUID().toString(),
        locale = language(context)
    )

    fun getProfileRequestModel(context: Context) = UAEPassProfileRequestModel(
        environment = environment,
        clientId = requiredData.clientId,
        clientSecret = requiredData.clientSecret,
        scheme = SCHEME,
        failureHost = FAILURE_HOST,
        successHost = SUCCESS_HOST,
        redirectUrl = requiredData.redirectUrl,
        scope = SCOPE,
        responseType = RESPONSE_TYPE,
        acrValues = ACR_VALUES,
        state = UUID.randomUUID().toString(),
        locale = language(context)
    )

    /**
     * The signing request takes its language from Language.EN, not from the device locale, and it
     * carries no state, scope or acr values.
     */
    fun getDocumentRequestModel(file: File, params: DocumentSigningRequestParams) = UAEPassDocumentSigningRequestModel(
        environment = environment,
        clientId = requiredData.clientId,
        clientSecret = requiredData.clientSecret,
        scheme = SCHEME,
        failureHost = FAILURE_HOST,
        successHost = SUCCESS_HOST,
        redirectUrl = requiredData.redirectUrl,
        documentSigningParams = params,
        document = file,
        language = Language.EN
    )

    /**
     * These values are the same for all three requests; SCHEME with SUCCESS_HOST or FAILURE_HOST
     * forms the link the SDK opens when it returns.
     */
    private companion object {
        const val SCHEME = "rtadubai"
        const val SUCCESS_HOST = "success"
        const val FAILURE_HOST = "failure"
        const val SCOPE = "urn:uae:digitalid:profile:general"
        const val RESPONSE_TYPE = "code"
        const val ACR_VALUES = "urn:safelayer:tws:policies:authentication:level:low"
    }
}
