/*
 * Encrypts and MACs the bodies of requests whose URL contains a path in ALLOWED_PATHS, and
 * verifies and decrypts their responses, with session keys negotiated on demand. Other requests
 * pass through unchanged. For a matching request, intercept clears the keys when the body's
 * currentStep is "1", runs ensureSession if either key is missing or blank, then encrypts,
 * proceeds and decrypts in place. Negotiation resolves a client certificate, requests an exchange
 * certificate, derives both keys from one SHA-256 digest, and submits the client random. The two
 * key fields are shared state: negotiateSession sets them, and the encryption, MAC and decryption
 * methods read them through !!.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elterix.charles.http.intercept.IInterceptChain
import com.elterix.charles.http.intercept.IInterceptor
import com.elterix.charles.http.warp.Request
import com.elterix.charles.http.warp.Response
import com.elterix.logan.Logan
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.api.Apis
import com.elterix.transit.rta.api.ExchangeCert
import com.elterix.transit.rta.api.SignedCert
import com.elterix.transit.rta.utils.AppUtils
import org.spongycastle.operator.OperatorCreationException
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class EncryptionInterceptor(
    private val GSON: Gson,
) : IInterceptor {

    /**
     * Hex of the first 16 digest bytes from negotiateSession, used as the AES key in both
     * directions.
     */
    private var sessionKeyEnc: String? = null
    /**
     * Hex of the remaining 16 digest bytes, used as the CMAC key for request and response MACs.
     */
    private var sessionKeyMac: String? = null
    /**
     * Only fetchSignedCertFromNet sets this, so later negotiations skip the keystore and the
     * network.
     */
    private var cachedSignedCert: SignedCert? = null

    /**
     * Leaves cachedSignedCert in place, so the next negotiation reuses the same certificate.
     */
    fun clearSessionKeys() {
        sessionKeyEnc = null
        sessionKeyMac = null
    }

    /**
     * Returns null when the alias lookup throws or its entry is not X509. Otherwise it pairs the
     * Base64 of the exported PEM with the certificate's notAfter; an export failure is not caught
     * here.
     */
    fun loadSignedCert(): SignedCert? {
        val aliasCals = "SnbCMCert"
        val cert: Certificate? = try {
            KeyStoreCrypto.getCertificate(aliasCals)
        } catch (e: Exception) {
            null
        }
        if (cert !is X509Certificate) {
            return null
        }
        val cmCertBase64 = Base64Helper.encodeBase64ToString(
            KeyStoreCrypto.exportCertificatePem(aliasCals).toByteArray(Charsets.UTF_8)
        )
        val expireTimestamp = TimestampFormatter.formatTimestamp(cert.notAfter)
        return SignedCert(cmCertBase64, expireTimestamp)
    }

    /**
     * Gson parses the body as a map, so currentStep must be the JSON string "1". A numeric 1
     * becomes a Double, and the String cast throws, as it also does when the field is absent.
     */
    fun isCurrentStepOne(apiUrl: String, requestBody: String): Boolean {
        if (apiUrl != "/v2/command/execute") return false
        val body = GSON.fromJson(requestBody, object : TypeToken<Map<String, Any>>() {}.type) as Map<String, Any>
        var currentStep = body["currentStep"] as String
        return currentStep == "1"
    }

    /**
     * Mirrors computeMac, but on the Base64-decoded response bytes, and compares the Base64
     * results as strings.
     */
    fun verifyMac(data: String, cmac: String): Boolean {
        val hash = DigestUtils.sha256(Base64Helper.decodeBase64String(data))!!
        val hashHex = HexCodec.toHex(hash).lowercase(Locale.ENGLISH)
        val sessionKeyMac = this.sessionKeyMac!!
        val macKey = HexCodec.fromHex(sessionKeyMac)
        val expectedMacBytes: ByteArray = KeyStoreCrypto.computeCmac(macKey, hashHex.toByteArray(Charsets.UTF_8))
        val expectedMac: String = Base64Helper.encodeBase64ToString(expectedMacBytes)
        return expectedMac == cmac
    }

    @Throws(TransitException::class)
    override fun intercept(chain: IInterceptChain): Response {
        val request = chain.requestWrap
        // Matching is by substring. The matched entry, not the full URL, is passed on as
        // apiSecreted.
        val apiSecreted = ALLOWED_PATHS.firstOrNull { request.url.contains(it) }
        if (apiSecreted == null) {
            return chain.proceed(request)
        }
        // Clearing runs before the key check, so a step-one request always renegotiates.
        if (isCurrentStepOne(apiSecreted, request.body)) {
            Logan.debug("Clean up the key")
            clearSessionKeys()
        }
        val sessionKeyEnc: String? = this.sessionKeyEnc
        val sessionKeyMac: String? = this.sessionKeyMac
        // Both keys must be non-blank; if either is missing, the whole negotiation runs again.
        val hasKeys = !sessionKeyEnc.isNullOrBlank() && !sessionKeyMac.isNullOrBlank()
        if (!hasKeys) {
            ensureSession(apiSecreted)
        }
        // The request is rewritten in place before proceed, and the same response object is
        // returned after its data is replaced.
        encryptRequestBody(request)
        val oResponse = chain.proceed(request)
        decryptResponseBody(oResponse)
        return oResponse
    }

    /**
     * The steps depend on each other in order: the exchange request needs the client certificate,
     * and negotiateSession sets both keys before the client random is submitted.
     */
    @Throws(TransitException::class)
    fun ensureSession(apiSecreted: String) {
        try {
            val cmCert = resolveCmCert(cachedSignedCert)
            val exchangeCert = requestExchangeCert(cmCert, apiSecreted)
            val encryptedForeignRandomBase64 = negotiateSession(exchangeCert)
            submitRandomClient(encryptedForeignRandomBase64, apiSecreted)
        } catch (e: Exception) {
            Logan.error(e)
            // Every negotiation failure is reported uniformly as a network error. The message is
            // kept, and any keys already set are cleared.
            clearSessionKeys()
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
    }

    @Throws(
        TransitException::class,
        IOException::class,
        InvalidAlgorithmParameterException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        OperatorCreationException::class
    )
    /**
     * Sends a Base64-encoded CSR PEM for a key pair under the app key alias. The reply is cached
     * and imported before availableCert is checked, so a reply without one is still stored and
     * then ends in TransitException.
     */
    fun fetchSignedCertFromNet(): String {
        Logan.debug("getSignedCertFromNet")
        val keyPair = KeyStoreCrypto.generateKeyPair(AppUtils.getKeyAlias())
        val csrPem = KeyStoreCrypto.createCsrPem(keyPair, AppUtils.getKeyAlias())
        val base64 = Base64Helper.encodeBase64(csrPem.toByteArray(Charsets.UTF_8))
        val csrBase64 = String(base64, Charsets.UTF_8)
        val oSignedCert = Apis.getService().requestSignedCert(csrBase64).execute().result() as SignedCert
        val nCert = oSignedCert.availableCert
        cachedSignedCert = oSignedCert
        importCertToKeyStore(oSignedCert)
        if (nCert == null) {
            throw TransitException(TransitErrorCode.ERROR_NET)
        }
        return nCert
    }

    @Throws(
        TransitException::class,
        IOException::class,
        InvalidAlgorithmParameterException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        OperatorCreationException::class
    )
    /**
     * The argument wins; otherwise the keystore is read. For example, a cached certificate whose
     * availableCert is "" falls through to fetchSignedCertFromNet.
     */
    fun resolveCmCert(signedCert: SignedCert?): String {
        val cmCert: SignedCert?
        if (signedCert != null) {
            Logan.debug("The SignedCert from flash\n$signedCert")
            cmCert = signedCert
        } else {
            cmCert = loadSignedCert()
            Logan.debug("The SignedCert from disk\n$cmCert")
        }
        Logan.debug("cmCert:$cmCert")
        return cmCert?.let { cert ->
            val nCert = cert.availableCert
            if (nCert.isNullOrBlank()) {
                null
            } else {
                nCert
            }
        } ?: fetchSignedCertFromNet()
    }

    /**
     * Decodes certCMBase64 to PEM text and stores it under the same alias that loadSignedCert
     * reads; the exported PEM is discarded.
     */
    fun importCertToKeyStore(cmCert: SignedCert) {
        val cmCertPem = String(Base64Helper.decodeBase64String(cmCert.certCMBase64), Charsets.UTF_8)
        Logan.error("importCertToKeyStore cmCert:\n$cmCertPem")
        val aliasCals = "SnbCMCert"
        KeyStoreCrypto.storeCertificate(aliasCals, cmCertPem)
        KeyStoreCrypto.exportCertificatePem(aliasCals)
    }

    fun requestExchangeCert(cmCertBase64: String, apiSecreted: String): ExchangeCert {
        return (Apis.getService().requestExchangeCert(cmCertBase64, apiSecreted).execute().result() as ExchangeCert)
    }

    fun submitRandomClient(randomClient: String, apiSecreted: String) {
        Apis.getService().submitEncryptedRandom(randomClient, apiSecreted).execute().result()
    }

    @Throws(
        IOException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * The server random is decrypted with the private key under the app alias. Timestamp, alias,
     * server random and a 16-character client random are concatenated and hashed. The 32-byte
     * digest yields two 16-byte keys of 32 hex characters each.
     */
    fun negotiateSession(obCert: ExchangeCert): String {
        val publicKey = obCert.publicKey
        val encryptedRandomService = Base64Helper.decodeBase64String(obCert.randomEncryptedBase64)
        val randomService = String(
            KeyStoreCrypto.decryptWithPrivateKey(AppUtils.getKeyAlias(), encryptedRandomService),
            Charsets.UTF_8
        )
        val randomClient = KeyStoreCrypto.generateRandomString(16)
        val timestamp = TimestampFormatter.formatCurrentTimestamp()
        val sessionPlaintext = timestamp + AppUtils.getKeyAlias() + randomService + randomClient
        val sessionKey = DigestUtils.sha256(sessionPlaintext.toByteArray(Charsets.UTF_8))!!
        // The first 16 bytes of the digest form the encryption key, the remainder the MAC key
        sessionKeyEnc = HexCodec.toHex(sessionKey.copyOfRange(0, 16))
        sessionKeyMac = HexCodec.toHex(sessionKey.copyOfRange(16, sessionKey.size))
        // Carries the two parts of the digest input that the server did not supply, encrypted with
        // the server's public key.
        val randomClientWithTimestamp = randomClient + timestamp
        Logan.debug(
            "+\n" + """
            publicKey:$publicKey
            """.trimIndent()
        )
        return Base64Helper.encodeBase64ToString(KeyStoreCrypto.encryptWithPublicKey(publicKey, randomClientWithTimestamp))
    }

    @Throws(TransitException::class)
    fun encryptRequestBody(request: Request) {
        try {
            val originalRequestBody = request.body
            Logan.debug("Request Body Plaintext >>>\n$originalRequestBody")
            val aesKey = sessionKeyEnc!!
            val encryptedBytes: ByteArray = KeyStoreCrypto.encryptAes(aesKey, originalRequestBody)
            val encryptedRequestBody: String = Base64Helper.encodeBase64ToString(encryptedBytes)
            Logan.debug("Request Body Encrypt >>>\n$encryptedRequestBody")
            request.body = encryptedRequestBody
            val mac: String = computeMac(encryptedBytes)
            request.addHeader("x-snbps-mac", mac)
        } catch (e: Exception) {
            Logan.error(e)
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
    }

    /**
     * The SHA-256 digest is rendered as 64 lowercase hex characters. The UTF-8 bytes of that text,
     * not the digest itself, are CMAC'd with the MAC key and then Base64-encoded.
     */
    fun computeMac(encryptedData: ByteArray): String {
        val hash: ByteArray = DigestUtils.sha256(encryptedData)!!
        val hashHex: String = HexCodec.toHex(hash).lowercase(Locale.ENGLISH)
        val sessionKeyMac = this.sessionKeyMac!!
        val macKey: ByteArray = HexCodec.fromHex(sessionKeyMac)
        val cmacBytes: ByteArray = KeyStoreCrypto.computeCmac(macKey, hashHex.toByteArray(Charsets.UTF_8))
        return Base64Helper.encodeBase64ToString(cmacBytes)
    }

    @Throws(TransitException::class)
    fun decryptResponseBody(response: Response) {
        try {
            // Base64 contains no quotes, so removing every double quote reduces a body sent as a
            // quoted JSON string to its Base64 text.
            val encryptedResponseBody = response.data.replace("\"", "")
            Logan.debug("Response Body Encrypt >>>\n$encryptedResponseBody")
            // A missing header makes the value the string "null", which fails verification. An
            // empty header list throws and is caught below.
            val receivedMac = response.headers["x-snbps-mac"]?.get(0).toString()
            // The MAC is checked before any decryption, so the body is never decrypted when the
            // MAC does not match.
            if (!verifyMac(encryptedResponseBody, receivedMac)) {
                throw TransitException(TransitErrorCode.ERROR_NET)
            }
            val encryptedBytes: ByteArray = Base64Helper.decodeBase64String(encryptedResponseBody)
            val sessionKeyEnc = this.sessionKeyEnc!!
            val decryptedResponseBody = KeyStoreCrypto.decryptAes(sessionKeyEnc, encryptedBytes)
            Logan.debug("Response Body Plaintext >>>\n$decryptedResponseBody")
            response.data = decryptedResponseBody
        } catch (e: Exception) {
            Logan.error(e)
            throw TransitException(TransitErrorCode.ERROR_NET, e.message)
        }
    }

    companion object {
        /**
         * The same path is hard-coded in isCurrentStepOne, so adding entries here does not extend
         * the step-one reset.
         */
        private val ALLOWED_PATHS = arrayOf("/v2/command/execute")
    }
}
