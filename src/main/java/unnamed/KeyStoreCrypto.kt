/*
 * Wraps the Android Keystore and Spongy Castle for device enrollment: it generates an RSA key pair
 * under a device id alias, builds a PEM certificate request from it, stores a CA certificate under
 * a fixed alias and checks other certificates against it, and offers RSA, AES-CBC and AES-CMAC
 * helpers. Each keystore method opens its own "AndroidKeyStore" instance with load(null), so the
 * only shared state is the persisted keystore entries. getCaPublicKey works only after
 * saveCaCertificate has stored the CA. Otherwise getCertificate receives null for the unknown
 * alias, which its non-null return type rejects.
 */
package unnamed

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.StringWriter
import java.security.GeneralSecurityException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.Calendar
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x509.BasicConstraints
import org.spongycastle.asn1.x509.Extension
import org.spongycastle.asn1.x509.ExtensionsGenerator
import org.spongycastle.crypto.engines.AESEngine
import org.spongycastle.crypto.macs.CMac
import org.spongycastle.crypto.params.KeyParameter
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder
import org.spongycastle.pkcs.PKCS10CertificationRequestBuilder
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder
import org.spongycastle.util.encoders.Base64
import org.spongycastle.util.io.pem.PemObject
import org.spongycastle.util.io.pem.PemWriter

object KeyStoreCrypto {

    /**
     * Alias under which saveCaCertificate stores the CA and from which getCaPublicKey reads the
     * key that verifies other certificates.
     */
    private const val REMOTE_CA_ALIAS = "SnbCACert"

    @JvmStatic
    fun getCaPublicKey(obPem: String?): PublicKey {
        // The argument is Base64 text without PEM armor; the decoded bytes are parsed as an X.509
        // certificate, and verify throws unless it was signed by the stored CA.
        return verifyCertificatePublicKey(REMOTE_CA_ALIAS, Base64.decode(obPem));
    }

    /**
     * 生成随机数
     */
    fun generateRandomString(length: Int): String {
        val random = SecureRandom()
        // Requests length / 2 bytes, so 32 gives 16 bytes and an odd 7 truncates to 3; the bytes
        // are then passed to HexCodec.toHex.
        val bs = random.generateSeed(length / 2)
        return HexCodec.toHex(bs)
    }

    /**
     * 证书保存到KeyStore中
     */
    @Throws(GeneralSecurityException::class)
    fun storeCertificate(alisa: String?, pem: String) {
        val cf = CertificateFactory.getInstance("X.509")
        // Kotlin's toByteArray encodes as UTF-8, and generateCertificate reads only the first
        // certificate in the text.
        val bais = ByteArrayInputStream(pem.toByteArray())
        val cert = cf.generateCertificate(bais)
        val ks = KeyStore.getInstance("AndroidKeyStore")
        ks.load(null)
        // Replaces an existing trusted certificate under the same alias; throws if the alias
        // already holds a key entry.
        ks.setCertificateEntry(alisa, cert)
    }

    /**
     * 验证证书
     */
    @Throws(GeneralSecurityException::class)
    fun verifyCertificatePublicKey(alisa: String?, obPem: ByteArray?): PublicKey {
        val ks = getCertificate(alisa)
        val cf = CertificateFactory.getInstance("X.509")
        val verifyCert = cf.generateCertificate(ByteArrayInputStream(obPem))
        // Throws a GeneralSecurityException subtype when the signature does not match the stored
        // certificate's public key, so a returned key has passed that check.
        verifyCert.verify(ks.publicKey)
        return verifyCert.publicKey
    }

    /**
     * 密钥是否在KeyStore中
     */
    @Throws(GeneralSecurityException::class)
    fun hasKeyStoreAlias(alias: String): Boolean {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val en = keyStore.aliases()
        while (en.hasMoreElements()) {
            // Compares aliases with exact, case-sensitive string equality.
            if (en.nextElement() == alias) return true
        }
        return false
    }

    /**
     * 保存Ca证书
     */
    @Throws(GeneralSecurityException::class, IOException::class)
    fun saveCaCertificate(pem: String) {
        storeCertificate(REMOTE_CA_ALIAS, pem)
        // Reading the entry back makes this call throw if the alias does not hold a trusted
        // certificate entry.
        exportCertificatePem(REMOTE_CA_ALIAS);
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun exportCertificatePem(alisa: String): String {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        // The cast throws when the alias is missing (null entry) or names a key entry rather than
        // a certificate.
        val entry = keyStore.getEntry(alisa, null) as KeyStore.TrustedCertificateEntry
        val cert = entry.trustedCertificate

        val writer = StringWriter()
        val pemWriter = PemWriter(writer)
        // Wraps the DER encoding in a PEM block with the CERTIFICATE header.
        pemWriter.writeObject(PemObject("CERTIFICATE", cert.encoded))
        pemWriter.flush()
        pemWriter.close()

        return writer.toString()
    }

    /**
     * 生成Rsa密钥对
     */
    @Throws(GeneralSecurityException::class)
    fun generateKeyPair(deviceId: String): KeyPair {
        // Backed by AndroidKeyStore, so the private key is stored under the deviceId alias, which
        // decryptWithPrivateKey and other keystore lookups later use.
        val keyPairGenerator =
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")

        val start = Date()
        val calendar = Calendar.getInstance()
        calendar.time = start
        // The keystore's self-signed certificate for the key is valid from now until the same
        // moment one year later.
        calendar.set(Calendar.YEAR, calendar[Calendar.YEAR] + 1)
        val end = calendar.time

        // @formatter:off
        val spec = KeyGenParameterSpec.Builder(
            deviceId,
            KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_ENCRYPT
        )
            .setUserAuthenticationRequired(false)
            .setCertificateNotBefore(start)
            .setCertificateNotAfter(end)
            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            .setDigests(
                KeyProperties.DIGEST_SHA256,
                KeyProperties.DIGEST_SHA384,
                KeyProperties.DIGEST_SHA512
            )
            .setKeySize(2048)
            .build()
        // @formatter:on

        keyPairGenerator.initialize(spec)
        return keyPairGenerator.generateKeyPair()
    }

    /**
     * 使用私钥解密
     */
    @Throws(GeneralSecurityException::class, IOException::class)
    fun decryptWithPrivateKey(alisa: String?, encryptedData: ByteArray?): ByteArray {
        // @formatter:off
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        // The cast throws if no key exists under the alias; the PKCS1 transformation matches the
        // encryption padding authorized in generateKeyPair, which the keystore enforces at init.
        val key = keyStore.getKey(alisa, null) as PrivateKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, key)
        // With the 2048-bit key from generateKeyPair, input must be exactly one 256-byte block.
        return cipher.doFinal(encryptedData)
        // @formatter:on
    }

    fun buildAesKey(key: String?): SecretKeySpec {
        // Throws on a null key; the decoded byte count must be 16, 24 or 32 for AES.
        return SecretKeySpec(HexCodec.fromHex(key!!), "AES")
    }

    fun getCertificate(alias: String?): Certificate {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        return keyStore.getCertificate(alias)
    }

    fun createCsrPem(keyPair: KeyPair, deviceId: String): String {
        val p10Builder: PKCS10CertificationRequestBuilder
        // For deviceId "abc" the subject becomes CN=CM-abc with empty O and OU and country ZH.
        val name = String.format("CN=%s, O=, OU=, C=ZH", "CM-$deviceId")

        val csBuilder = JcaContentSignerBuilder("SHA256withRSA")
        val privateKeyAsymKeyParam = keyPair.private
        // Signing runs inside the keystore, so SHA-256 and PKCS1 signature padding must be among
        // the authorizations set in generateKeyPair.
        val signer = csBuilder.build(privateKeyAsymKeyParam)
        p10Builder = JcaPKCS10CertificationRequestBuilder(X500Name(name), keyPair.public)

        val extensionsGenerator = ExtensionsGenerator()
        extensionsGenerator.addExtension(
            org.spongycastle.asn1.x509.Extension.basicConstraints,
            true, BasicConstraints(true)
        )
        p10Builder.addAttribute(
            PKCSObjectIdentifiers.pkcs_9_at_extensionRequest,
            extensionsGenerator.generate()
        )

        val writer = StringWriter()
        val pemWriter = PemWriter(writer)
        // build(signer) signs the request with the private key before it is DER-encoded and
        // PEM-wrapped.
        pemWriter.writeObject(PemObject("CERTIFICATE REQUEST", p10Builder.build(signer).encoded))
        pemWriter.flush()
        pemWriter.close()

        return writer.toString()
    }

    fun encryptWithPublicKey(publicKey: PublicKey?, data: String): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // PKCS1 padding limits the UTF-8 input to the key size in bytes minus 11, for example 245
        // bytes for a 2048-bit key.
        return cipher.doFinal(data.toByteArray())
    }

    fun computeCmac(key: ByteArray?, msg: ByteArray): ByteArray {
        val cMac = CMac(AESEngine())
        // AES-CMAC output is one AES block, 16 bytes; the key must be 16, 24 or 32 bytes or init
        // throws.
        val result = ByteArray(cMac.macSize)
        cMac.init(KeyParameter(key))
        cMac.reset()
        cMac.update(msg, 0, msg.size)
        cMac.doFinal(result, 0)
        return result
    }

    fun encryptAes(key: String, content: String): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // The IV is the UTF-8 bytes of the key's first 16 characters, so the key must have at
        // least 16 characters; decryptAes derives it the same way so both sides agree.
        val iv = key.substring(0, 16).toByteArray()
        cipher.init(Cipher.ENCRYPT_MODE, buildAesKey(key), IvParameterSpec(iv))
        return cipher.doFinal(content.toByteArray())
    }

    fun decryptAes(key: String, content: ByteArray?): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        val iv = key.substring(0, 16).toByteArray()
        cipher.init(Cipher.DECRYPT_MODE, buildAesKey(key), IvParameterSpec(iv))
        val cipherText = cipher.doFinal(content)
        // Decodes the plaintext as UTF-8, mirroring the toByteArray call in encryptAes.
        return String(cipherText)
    }

}
