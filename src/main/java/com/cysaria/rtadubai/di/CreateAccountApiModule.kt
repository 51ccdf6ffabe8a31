/*
 * Builds the app's single HTTP stack for the Dagger graph and derives each remote service and
 * repository from it. provideOkHttp makes one OkHttpClient that accepts a server only by a pinned
 * public key and stamps each request with gateway, locale, device and optional bearer headers.
 * provideRetrofit joins that client with the Moshi converter and BASE_URL, and each service
 * provider turns that one Retrofit into an interface implementation. Repository providers take
 * those services, or DAOs, as constructor arguments, so Dagger resolves repository → service →
 * Retrofit → OkHttpClient on first use. With @Singleton on every provider, all services in a
 * component share one client, one connection pool and one device id.
 */
package com.cysaria.rtadubai.di

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.cysaria.alharees.repository.DraftLocalRepository
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.database.dao.ParkingDao
import com.cysaria.network.AuthenticationService
import com.cysaria.network.CreateAccountService
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingLocalRepository
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.repository.AuthenticationRepository
import com.cysaria.repository.CreateAccountRepository
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.retrofit.ObjectOrStringValueAdapter
import com.cysaria.rtadubai.retrofit.SafeEnumJsonAdapter
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Dagger module whose providers keep no state of their own besides BASE_URL, so Dagger may create
 * the module with its no-argument constructor and call the providers in any order the graph needs.
 */
@Module
class CreateAccountApiModule {
    /**
     * Relative service paths resolve against this root; Retrofit's baseUrl rejects a URL whose
     * path doesn't end in a slash, so the trailing slash must stay.
     */
    private val BASE_URL = "https://m.mobility.example:7443/"
    @Singleton
    @Provides
    fun providesHttpLoggingInterceptor(): HttpLoggingInterceptor {
        // BODY level writes request and response lines, headers and full bodies, buffering each
        // body in memory to print it.
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }
    @Singleton
    @Provides
    fun provideOkHttp(@ApplicationContext context: Context): OkHttpClient{
        // Each raw resource must hold an encoded X.509 certificate; otherwise generateCertificate
        // throws CertificateException, and the client and every service built on it fail to be
        // created.
        val inPut2019 = context.resources.openRawResource(R.raw.mrtaae)
        val inPut2024 = context.resources.openRawResource(R.raw.mrtaae2024)

        //create a certification factory for X.509 certs
        val certificateFactory = CertificateFactory.getInstance("X.509")

        // Parse the bundled certificates
        val certificate = certificateFactory.generateCertificate(inPut2019) as java.security.cert.X509Certificate
        // The factory was requested for X.509, so this cast holds whenever parsing succeeds; this
        // certificate's public key is the value servers are compared against.
        val certificate2024 = certificateFactory.generateCertificate(inPut2024) as java.security.cert.X509Certificate

        // Hostnames are not checked; trust relies on the public key pin below
        val hostnameVerifier = HostnameVerifier { _, _ -> true }

        // Accepts the server only when its leaf certificate carries the pinned public key
        val trustManager: X509TrustManager = @SuppressLint("CustomX509TrustManager")
        // A trust manager replaces the platform's default checks for every connection this client
        // makes, so the methods below alone decide whether a server is accepted.
        object : X509TrustManager {
            // On a connection where this app is the TLS client this check isn't used to judge the
            // server, so it only logs.
            @SuppressLint("TrustAllX509TrustManager")
            override fun checkClientTrusted(chain: Array<out java.security.cert.X509Certificate>?, authType: String?) {
                Log.d("SSL", "Check client trusted has been called")
            }

            // Returning normally accepts the server; throwing aborts the TLS handshake, and the
            // request fails with an exception before any data is sent.
            override fun checkServerTrusted(chain: Array<out java.security.cert.X509Certificate>?, authType: String?) {
                    // Index 0 is the leaf, the server's own certificate; a null chain makes
                    // foundCertificate null.
                    val foundCertificate = chain?.get(0)

                        // A null certificate gives a null key here, which never equals the pinned
                        // key, so a null chain ends in the exception below.
                        val pk = foundCertificate?.publicKey

                        // PublicKey equality compares the key itself, so a server certificate
                        // reissued with the same key pair still passes while one with a new key is
                        // rejected.
                        if (pk != certificate2024.publicKey) {
                            throw CertificateException("Server certificate does not match pinned certificate.")
                        }
            }

            override fun getAcceptedIssuers(): Array<java.security.cert.X509Certificate> {
                // An empty array advertises no trusted issuers; acceptance rests on
                // checkServerTrusted alone.
                return arrayOf()
            }

        }

        // No key managers are passed, so the client presents no certificate of its own; the same
        // trustManager is handed to the builder below so OkHttp's chain handling matches this
        // factory.
        val sslSocketFactory: SSLSocketFactory = SSLContext.getInstance("TLS").apply {
            init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        }.socketFactory



        // Generated once for this client and sent on every request.
        val deviceId = UUID.randomUUID().toString()
        // One client serves every Retrofit service; timeouts, TLS settings and the interceptor
        // below apply to each call made through them.
        return OkHttpClient
            .Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .sslSocketFactory(sslSocketFactory ,trustManager)
            .hostnameVerifier(hostnameVerifier)
            .addInterceptor { chain ->
                val modifiedRequest = chain.request().newBuilder().apply {
                    // The original request supplies the path and method tested below.
                    val request = chain.request()

                    // Set on every request, whatever the path or token state.
                    header("gatewaykey", "YOUR_GATEWAY_KEY")
                    // Falls back to en when UserManager has no language, so the header is always
                    // present.
                    header("Accept-Language", UserManager.getInstance().language ?: "en")
                    header("Os-Device", "Android")
                    // Build.VERSION.RELEASE is the user-visible Android release string, for
                    // example 14.
                    header("Os-Version",  android.os.Build.VERSION.RELEASE)
                    header("App-Version", "6.2.7")
                    // Same value on every request from this client, since deviceId is captured
                    // once when provideOkHttp runs; a new component or process gets a new id.
                    header("device-id", deviceId)
                    // Read on each request, so a token stored or cleared after login or logout
                    // applies to the next call without rebuilding the client.
                    val jwt = UserManager.getInstance().jwt
                    val apiPath = request.url.encodedPath
                    // The header is added only when a token is stored and at least one
                    // path-and-method clause holds; an empty jwt skips it on every path, and
                    // contains matches substrings, so /loginhistory counts as a login path.
                    if (jwt.isNotEmpty() && ((!apiPath.contains("login") && request.method != "post")
                                || (!apiPath.contains("retrieve-usernames") && request.method != "get"))
                    )
                    {
                        // Bearer scheme with the token after a single space; header() replaces any
                        // Authorization a service method already set.
                        header("Authorization", "Bearer $jwt")
                    }

                }.build()
                // Sends the stamped request on; the response comes back unchanged.
                chain.proceed(modifiedRequest)
            }
            .build()
    }

    /**
     * Moshi consults factories in the order added, so the two custom factories get first pick of
     * each type and the reflective KotlinJsonAdapterFactory only handles what they decline; it
     * must stay last.
     */
    @Singleton
    @Provides
    fun provideConverterFactory(): MoshiConverterFactory = MoshiConverterFactory.create(
        Moshi.Builder()
            .add(ObjectOrStringValueAdapter.Companion.factory())
            .add(SafeEnumJsonAdapter.Companion.factory())
            .add(KotlinJsonAdapterFactory())
            .build()
    )

    // Retrofit
    @Singleton
    @Provides
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        moshiConverterFactory: MoshiConverterFactory
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(moshiConverterFactory)
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .build()
    }

    // Services
    @Singleton
    @Provides
    fun provideApiService(retrofit: Retrofit): CreateAccountService = retrofit.create(CreateAccountService::class.java)


    /**
     * Dagger passes the singleton CreateAccountService from the provider above, so the repository
     * and any other consumer share one instance.
     */
    @Singleton
    @Provides
    fun provideRepository(apiService: CreateAccountService): CreateAccountRepository =
        CreateAccountRepository(apiService)


    // Authentication


    @Singleton
    @Provides
    fun provideApiAuthenticationService(retrofit: Retrofit): AuthenticationService = retrofit.create(
        AuthenticationService::class.java)

    /**
     * Gets the same AuthenticationService instance that any other injection point receives,
     * because its provider is scoped too.
     */
    @Singleton
    @Provides
    fun provideAuthenticationRepository(apiService: AuthenticationService): AuthenticationRepository =
        AuthenticationRepository(apiService)


    // SALIK


    @Singleton
    @Provides
    fun provideApiSalikService(retrofit: Retrofit): SalikService = retrofit.create(
        SalikService::class.java)

    /**
     * Salik calls go through the shared client, so they carry the same headers and key pin as
     * every other service.
     */
    @Singleton
    @Provides
    fun provideSalikRepository(apiService: SalikService): SalikRepository =
        SalikRepository(apiService)


    // PARKING

    @Singleton
    @Provides
    fun provideApiParkingService(retrofit: Retrofit): ParkingServices = retrofit.create(
        ParkingServices::class.java)

    /**
     * Network parking repository; distinct from the local one below and from
     * ParkingRepositoryCommon, each bound under its own type.
     */
    @Singleton
    @Provides
    fun provideParkingRepository(apiService: ParkingServices): ParkingRepository =
        ParkingRepository(apiService)

    /**
     * Depends only on a DAO, not on Retrofit, so obtaining it never triggers construction of the
     * HTTP client.
     */
    @Singleton
    @Provides
    fun provideParkingLocalRepository(parkingDao: ParkingDao): ParkingLocalRepository =
        ParkingLocalRepository(parkingDao)

    /**
     * DAOs are passed in the order draft, submitted, attachment, matching DraftLocalRepository's
     * constructor positionally.
     */
    @Singleton
    @Provides
    fun provideDraftLocalRepository(
        draftDao: com.cysaria.database.dao.MadinatiDraftDao,
        submittedDao: com.cysaria.database.dao.ReportSubmittedDao,
        attachmentDao: com.cysaria.database.dao.MadinatiDraftAttachmentDao
    ): DraftLocalRepository =
        DraftLocalRepository(draftDao, submittedDao, attachmentDao)


    //Profile User
    @Singleton
    @Provides
    fun provideDashboardProfileUser(retrofit: Retrofit): com.cysaria.common.network.ProfileService {
        // Two interfaces named ProfileService live in separate packages; Dagger keys bindings on
        // the full type, so this one and the profile-module one stay distinct.
        return retrofit.create(com.cysaria.common.network.ProfileService::class.java)
    }

    /**
     * The trailing comma after the only parameter is allowed in Kotlin and changes nothing.
     */
    @Singleton
    @Provides
    fun providesDashboardProfileRepository(
        apiService: com.cysaria.common.network.ProfileService,
    ): com.cysaria.common.repository.ProfileCommonRepository {
        return com.cysaria.common.repository.ProfileCommonRepository(apiService)
    }

    //Salik Common Service
    @Singleton
    @Provides
    fun provideCommonSalikService(retrofit: Retrofit): com.cysaria.common.network.SalikCommonService = retrofit.create(
        com.cysaria.common.network.SalikCommonService::class.java)

    /**
     * Wraps the common Salik service, a different binding from the SalikService used by
     * SalikRepository.
     */
    @Singleton
    @Provides
    fun provideCommonSalikRepository(apiSalikCommonService: com.cysaria.common.network.SalikCommonService): com.cysaria.common.repository.SalikCommonRepository =
        com.cysaria.common.repository.SalikCommonRepository(apiSalikCommonService)


    //Profile Service
    @Singleton
    @Provides
    fun provideProfileService(retrofit: Retrofit): com.cysaria.profile.network.ProfileService {
        return retrofit.create(com.cysaria.profile.network.ProfileService::class.java)
    }

    /**
     * Receives the profile-package ProfileService, not the common one provided above.
     */
    @Singleton
    @Provides
    fun provideProfileRepository(profileService: com.cysaria.profile.network.ProfileService): com.cysaria.profile.repository.ProfileRepository {
        return com.cysaria.profile.repository.ProfileRepository(profileService)
    }

    //otp service
    @Singleton
    @Provides
    fun provideOtpService(retrofit: Retrofit): com.cysaria.common.network.OtpService = retrofit.create(
        com.cysaria.common.network.OtpService::class.java)

    /**
     * OTP repository built on the shared Retrofit like the others.
     */
    @Singleton
    @Provides
    fun provideOtpRepository(otpService: com.cysaria.common.network.OtpService): com.cysaria.common.repository.OtpRepository =
        com.cysaria.common.repository.OtpRepository(otpService)


    /**
     * Declared before its service provider; Dagger resolves bindings by type, not by source order,
     * so reordering these methods has no effect.
     */
    @Singleton
    @Provides
    fun provideOnboardingRepository(service: com.cysaria.onboarding.network.OnboardingService): com.cysaria.onboarding.repository.OnboardingRepository {
        return com.cysaria.onboarding.repository.OnboardingRepository(service)
    }

    /**
     * Supplies the OnboardingService the repository provider above asks for.
     */
    @Singleton
    @Provides
    fun provideOnboardingService(retrofit: Retrofit): com.cysaria.onboarding.network.OnboardingService {
        return retrofit.create(com.cysaria.onboarding.network.OnboardingService::class.java)
    }

    /**
     * Forgot flow service; its requests pass the same Authorization test as every other path.
     */
    @Singleton
    @Provides
    fun provideForgotService(retrofit: Retrofit): com.cysaria.network.ForgotService {
        return retrofit.create(com.cysaria.network.ForgotService::class.java)
    }

    /**
     * Built from the ForgotService just above.
     */
    @Singleton
    @Provides
    fun provideForgotRepository(forgotService: com.cysaria.network.ForgotService): com.cysaria.repository.ForgotRepository {
        return com.cysaria.repository.ForgotRepository(forgotService)
    }

    //Auth parking
    @Singleton
    @Provides
    fun provideApiParkingServiceCommon(retrofit: Retrofit): com.cysaria.common.network.ParkingServiceCommon =
        retrofit.create(com.cysaria.common.network.ParkingServiceCommon::class.java)

    /**
     * Common parking repository, bound separately from ParkingRepository by its distinct type.
     */
    @Singleton
    @Provides
    fun providesDashboardParkingRepositoryCommon(apiService: com.cysaria.common.network.ParkingServiceCommon): com.cysaria.common.repository.ParkingRepositoryCommon =
        com.cysaria.common.repository.ParkingRepositoryCommon(apiService)

    // Report Suggestions
    @Singleton
    @Provides
    fun provideReportSuggestionService(retrofit: Retrofit): com.cysaria.alharees.network.ReportSuggestionService =
        retrofit.create(com.cysaria.alharees.network.ReportSuggestionService::class.java)

    /**
     * Report suggestion repository on the shared Retrofit.
     */
    @Singleton
    @Provides
    fun providesReportSuggestionRepository(apiService: com.cysaria.alharees.network.ReportSuggestionService): com.cysaria.alharees.repository.ReportSuggestionRepository =
        com.cysaria.alharees.repository.ReportSuggestionRepository(apiService)

    // Nol Card
    @Singleton
    @Provides
    fun provideNolService(retrofit: Retrofit): com.cysaria.nol.network.NolServices = retrofit.create(
        com.cysaria.nol.network.NolServices::class.java)

    /**
     * Nol repository over NolServices, distinct from the common NolService binding below.
     */
    @Singleton
    @Provides
    fun provideNolRepository(apiService: com.cysaria.nol.network.NolServices): com.cysaria.nol.repository.NolRepository =
        com.cysaria.nol.repository.NolRepository(apiService)


    //Nol Common Service
    @Singleton
    @Provides
    fun providesNolCommonRepository(apiService: com.cysaria.common.network.NolService): com.cysaria.common.repository.NolRepositoryCommon = com.cysaria.common.repository.NolRepositoryCommon(apiService)


    /**
     * Feeds providesNolCommonRepository above; provider order has no effect.
     */
    @Singleton
    @Provides
    fun provideNolCommonService(retrofit: Retrofit): com.cysaria.common.network.NolService = retrofit.create(
        com.cysaria.common.network.NolService::class.java)

    // VLDL

    @Singleton
    @Provides
    fun provideVLDLService(retrofit: Retrofit): com.cysaria.vldl.network.AramexVLDLService =
        retrofit.create(com.cysaria.vldl.network.AramexVLDLService::class.java)

    /**
     * Each VLDL repository takes only its matching service, so adding one means a service provider
     * and a repository provider as pairs like these.
     */
    @Singleton
    @Provides
    fun providesVLDLRepository(apiService: com.cysaria.vldl.network.AramexVLDLService): com.cysaria.vldl.repository.AramexRepository =
        com.cysaria.vldl.repository.AramexRepository(apiService)

    // Vehicle License
    @Singleton
    @Provides
    fun provideVehicleLicenseService(retrofit: Retrofit): com.cysaria.vldl.network.VehicleLicenseService =
        retrofit.create(com.cysaria.vldl.network.VehicleLicenseService::class.java)

    /**
     * Vehicle license repository over its own service interface.
     */
    @Singleton
    @Provides
    fun provideVehicleLicenseRepository(apiService: com.cysaria.vldl.network.VehicleLicenseService): com.cysaria.vldl.repository.VehicleLicenseRepository =
        com.cysaria.vldl.repository.VehicleLicenseRepository(apiService)

    // VLDL Identity Verification
    @Singleton
    @Provides
    fun providesVLDLIdentityVerificationService(retrofit: Retrofit): com.cysaria.vldl.network.IdentityVerificationService =
        retrofit.create(com.cysaria.vldl.network.IdentityVerificationService::class.java)

    /**
     * Identity verification repository over its own service interface.
     */
    @Singleton
    @Provides
    fun providesVLDLIdentityVerificationRepository(apiService: com.cysaria.vldl.network.IdentityVerificationService): com.cysaria.vldl.repository.IdentityVerificationRepository =
        com.cysaria.vldl.repository.IdentityVerificationRepository(apiService)

    // VLDL Payment
    @Singleton
    @Provides
    fun provideVLDLPaymentService(retrofit: Retrofit): com.cysaria.vldl.network.PaymentService =
        retrofit.create(com.cysaria.vldl.network.PaymentService::class.java)

    /**
     * Payment repository over the VLDL PaymentService.
     */
    @Singleton
    @Provides
    fun providesVLDLPaymentRepository(apiService: com.cysaria.vldl.network.PaymentService): com.cysaria.vldl.repository.PaymentRepository =
        com.cysaria.vldl.repository.PaymentRepository(apiService)

    //Green Points
    @Singleton
    @Provides
    fun provideGreenPointService(retrofit: Retrofit): com.cysaria.dashboard.more.greenpoints.GreenPointService =
        retrofit.create(com.cysaria.dashboard.more.greenpoints.GreenPointService::class.java)

    /**
     * Green points repository built on the shared Retrofit.
     */
    @Singleton
    @Provides
    fun provideGreenPointsRepository(apiService: com.cysaria.dashboard.more.greenpoints.GreenPointService): com.cysaria.dashboard.more.greenpoints.GreenPointsRepository =
        com.cysaria.dashboard.more.greenpoints.GreenPointsRepository(apiService)

    //Plates

    @Singleton
    @Provides
    fun providePlatesRepository(apiService: com.cysaria.vldl.network.PlatesService): com.cysaria.vldl.repository.PlatesRepository =
        com.cysaria.vldl.repository.PlatesRepository(apiService)

    /**
     * Supplies the PlatesService the repository provider just above depends on.
     */
    @Singleton
    @Provides
    fun providePlatesService(retrofit: Retrofit): com.cysaria.vldl.network.PlatesService =
        retrofit.create(com.cysaria.vldl.network.PlatesService::class.java)

    //Transaction history
    @Singleton
    @Provides
    fun provideTransactionHistoryService(retrofit: Retrofit): com.cysaria.transaction_history.network.TransactionHistoryService =
        retrofit.create(com.cysaria.transaction_history.network.TransactionHistoryService::class.java)

    /**
     * Transaction history repository over its service.
     */
    @Singleton
    @Provides
    fun provideTransactionHistoryRepository(apiService: com.cysaria.transaction_history.network.TransactionHistoryService): com.cysaria.transaction_history.repository.TransactionHistoryRepository =
        com.cysaria.transaction_history.repository.TransactionHistoryRepository(apiService)

    //upload documents
    @Singleton
    @Provides
    fun provideUploadDocumentService(retrofit: Retrofit): com.cysaria.common.network.UploadDocumentService =
        retrofit.create(com.cysaria.common.network.UploadDocumentService::class.java)

    /**
     * Upload document repository over the common service.
     */
    @Singleton
    @Provides
    fun provideUploadDocumentRepository(apiService: com.cysaria.common.network.UploadDocumentService): com.cysaria.common.repository.UploadDocumentRepository =
        com.cysaria.common.repository.UploadDocumentRepository(apiService)

    //Vehicle inspection
    @Singleton
    @Provides
    fun provideVehicleInspectionService(retrofit: Retrofit): com.cysaria.vldl.network.VehicleInspectionService =
        retrofit.create(com.cysaria.vldl.network.VehicleInspectionService::class.java)

    /**
     * Vehicle inspection repository over its service.
     */
    @Singleton
    @Provides
    fun provideVehicleInspectionRepository(apiService: com.cysaria.vldl.network.VehicleInspectionService): com.cysaria.vldl.repository.VehicleInspectionRepository =
        com.cysaria.vldl.repository.VehicleInspectionRepository(apiService)

    /**
     * Courier service created from the same Retrofit as all others.
     */
    @Singleton
    @Provides
    fun provideCourierService(retrofit: Retrofit): com.cysaria.common.network.CourierService =
        retrofit.create(com.cysaria.common.network.CourierService::class.java)

    /**
     * Courier repository over the service just above.
     */
    @Singleton
    @Provides
    fun provideCourierRepository(apiService: com.cysaria.common.network.CourierService): com.cysaria.common.repository.CourierRepository =
        com.cysaria.common.repository.CourierRepository(apiService)

    // Basic Authentication Interceptor
    class BasicAuthenticationInterceptor(
        username: String,
        password: String
    ) : Interceptor {
        // Computed once as "Basic " plus base64 of username:password, encoded as ISO-8859-1 by
        // default; for user a and password b it is "Basic YTpi".
        private var credentials: String = Credentials.basic(username, password)

        // header() replaces any Authorization already on the request instead of adding a second
        // one, then the call proceeds with the new request.
        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request().newBuilder()
                .header("Authorization", credentials).build()
            return chain.proceed(request)
        }
    }
}
