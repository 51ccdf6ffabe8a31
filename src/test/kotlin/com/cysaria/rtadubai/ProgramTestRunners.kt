package com.cysaria.rtadubai

import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.internal.DefaultManifestFactory
import org.robolectric.internal.ManifestFactory
import java.util.Properties

/**
 * The three programs share one resource table but each has a manifest of its own: these runners load the
 * older phone app's or the watch app's manifest (keys legacy_manifest / watch_manifest of test_config.properties)
 * where the plain runner loads the phone app's.
 */
open class ProgramTestRunner(testClass: Class<*>, private val manifestKey: String) : RobolectricTestRunner(testClass) {
    override fun getManifestFactory(config: Config): ManifestFactory {
        val properties = Properties()
        javaClass.getResourceAsStream("/com/android/tools/test_config.properties")!!.use { properties.load(it) }
        properties.setProperty("android_merged_manifest", properties.getProperty(manifestKey))
        return DefaultManifestFactory(properties)
    }
}

class WatchTestRunner(testClass: Class<*>) : ProgramTestRunner(testClass, "watch_manifest")

/** Also sets "http.agent" as Android's runtime does (the older app's MobileFirst client reads it). */
class LegacyTestRunner(testClass: Class<*>) : ProgramTestRunner(testClass, "legacy_manifest") {
    init {
        if (System.getProperty("http.agent") == null) System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 9; Robolectric)")
    }
}
