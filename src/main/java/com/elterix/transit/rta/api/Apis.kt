package com.elterix.transit.rta.api

import com.elterix.charles.CharlesClient
import com.elterix.transit.rta.utils.DigitalStorage
import unnamed.AppTokenInterceptor
import unnamed.CertApi
import unnamed.CombinedTransitApi
import unnamed.DigitalCardRetryInterceptor
import unnamed.EncryptionInterceptor
import unnamed.HttpWrap
import unnamed.RequestSignInterceptor
import unnamed.SeriesNoInterceptor
import unnamed.TransitApiClient
import unnamed.TransitApiContract
import unnamed.TransitApiService
import unnamed.TransitOrderClient

/**
 * The SDK's backend clients, made once on first use over one Charles client: the card client, the order client,
 * the two together as the transit API, and the auth/cert client that also uploads the SDK's logs. Requests pass
 * the series number, digital-card retry, access token, signature and encryption interceptors in that order.
 */
class Apis private constructor() {

    val httpWrap = HttpWrap(
        CharlesClient(
            BASE_URL,
            listOf(
                SeriesNoInterceptor(),
                DigitalCardRetryInterceptor(),
                StoredAppTokenInterceptor(),
                RequestSignInterceptor(),
                EncryptionInterceptor(HttpWrap.GSON)
            )
        )
    )

    val transitApiClient = TransitApiClient(httpWrap)

    val transit: TransitApiContract = CombinedTransitApi(transitApiClient, TransitOrderClient(httpWrap))

    /** The auth and certificate calls, and the log upload. */
    val log: CertApi = TransitApiService(httpWrap)

    fun authApi(): CertApi = log

    /** Keeps the access token in the SDK's storage, so it outlives the process. */
    private class StoredAppTokenInterceptor : AppTokenInterceptor() {
        override fun loadCachedTokenFromDisk(): AppToken? =
            DigitalStorage.instance.getString(KEY_APP_TOKEN)?.let { HttpWrap.GSON.fromJson(it, AppToken::class.java) }

        override fun saveTokenToDisk(appToken: AppToken) {
            DigitalStorage.instance.putString(KEY_APP_TOKEN, HttpWrap.GSON.toJson(appToken))
        }
    }

    companion object {
        /** The SDK backend's host (a placeholder: the tree does not name it; point it at the stand-in). */
        const val BASE_URL = "https://transit-sdk.example"

        private const val KEY_APP_TOKEN = "AppTokenInterceptor.KEY_APP_TOKEN"

        val instance: Apis by lazy { Apis() }

        fun instance(): Apis = instance

        fun transitApi(): TransitApiContract = instance.transit

        fun logApi(): CertApi = instance.log

        fun getService(): CertApi = instance.log

        fun getTransitApiClient(): TransitApiClient = instance.transitApiClient

        /** The card client, which sends the NFC session's commands to the backend. */
        val nfcService: TransitApiClient
            get() = instance.transitApiClient
    }
}
