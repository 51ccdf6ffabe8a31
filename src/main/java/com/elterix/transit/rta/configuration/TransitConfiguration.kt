package com.elterix.transit.rta.configuration

/**
 * What the app hands to Transit.initSDK: its SDK app id, where the secret key comes from, and whether
 * the SDK logs for debugging and talks to the sandbox backend.
 */
class TransitConfiguration private constructor(builder: Builder) {
    val appId: String = builder.appId
    val appSecretKeyHandler: TransitAppSecretKeyHandler? = builder.appSecretKeyHandler
    val isDebug: Boolean = builder.debug
    val isSandbox: Boolean = builder.sandbox

    class Builder {
        internal var appId: String = ""
        internal var appSecretKeyHandler: TransitAppSecretKeyHandler? = null
        internal var debug: Boolean = false
        internal var sandbox: Boolean = false

        fun setAppID(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun setAppSecretKeyHandler(handler: TransitAppSecretKeyHandler?): Builder {
            this.appSecretKeyHandler = handler
            return this
        }

        fun enableDebug(enable: Boolean): Builder {
            this.debug = enable
            return this
        }

        fun enableSandbox(enable: Boolean): Builder {
            this.sandbox = enable
            return this
        }

        fun build(): TransitConfiguration = TransitConfiguration(this)
    }

    companion object {
        /** What the phone's OEM wallet (its secure element) reports to the SDK; no wallet is on this host. */
        val values = OemValues()

        fun getCplc(): String? = values.cplc()

        fun cardRawInfo(): String? = values.cardRaw()
    }

    /** The OEM wallet's ids, the secure element's CPLC and the raw data of the card it holds, as they were reported. */
    class OemValues {
        var oemAccountId: String? = null
        var oemPartnerId: String? = null
        var oemServerId: String? = null
        var oemRouter: String? = null
        var cplc: String? = null
        var cardRaw: String? = null

        fun oemAccountId(): String? = oemAccountId
        fun oemPartnerId(): String? = oemPartnerId
        fun oemServerId(): String? = oemServerId
        fun oemRouter(): String? = oemRouter
        fun cplc(): String? = cplc
        fun cardRaw(): String? = cardRaw
    }
}
