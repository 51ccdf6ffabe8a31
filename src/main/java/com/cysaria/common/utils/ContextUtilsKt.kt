/*
 * Context helpers that read strings in a fixed locale, open external apps, the dialer and store
 * links through view intents, convert pixel sizes, create temporary image files and read
 * Serializable extras across API levels. Most helpers build an Intent and call startActivity
 * directly. Failures therefore reach the caller as exceptions, except where a fallback is coded.
 */
package com.cysaria.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.annotation.StringRes
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Context.getArabicLocalizedString(@StringRes stringResId: Int): String {
    return getLocalizedString(stringResId, Locale("ar"))
}

fun Context.getEnglishLocalizedString(@StringRes stringResId: Int): String {
    return getLocalizedString(stringResId, Locale.ENGLISH)
}

/**
 * Copies the current configuration and sets the locale on the copy, then reads the string through
 * a context built for it. A locale without its own value falls back to the default resources.
 */
fun Context.getLocalizedString(@StringRes stringResId: Int, locale: Locale): String {
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)

    val localizedContext = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        createConfigurationContext(configuration)
    } else {
        // Below API 24 the shared resources are reconfigured in place, so the new locale persists
        // for later lookups through this context.
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
        this
    }

    return localizedContext.getString(stringResId)
}

fun Context.openWhatsApp(whatsApp: String) {
    val uri = Intent(Intent.ACTION_VIEW)
    // The number is inserted unencoded into the phone query parameter.
    uri.data = Uri.parse("https://api.whatsapp.com/send?phone=${whatsApp}")
    startActivity(uri)
}

fun Context.openAppOrPlayStore(appPackageName: String, playStoreLink: String) {
    // getPackageInfo throws NameNotFoundException when the package is absent, and the catch turns
    // that into false.
    val isAppInstalled = try {
        packageManager.getPackageInfo(appPackageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
    Log.e("isAppInstalled", isAppInstalled.toString())
    // An installed package can still lack a launcher activity. getLaunchIntentForPackage then
    // returns null, and the store link opens instead.
    val launchIntent = if (isAppInstalled) packageManager.getLaunchIntentForPackage(appPackageName) else null
    if (launchIntent != null) {
        startActivity(launchIntent)
    } else {
        Log.e("playStoreLink", playStoreLink)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink)))
    }
}

/**
 * Divides by scaledDensity, which includes the user's font scale, and truncates toward zero. For
 * example, 30 px at scaledDensity 2.75 gives 10.9, which becomes 10.
 */
fun Context.convertPxToSp(px: Int) = (px / resources.displayMetrics.scaledDensity).toInt()

/**
 * Keeps the fractional part: 30 px at density 2.0 gives 15.0.
 */
fun Context.convertPxToDp(px: Float) = px / resources.displayMetrics.density

/**
 * Uppercases only the first character, so "hello world" becomes "Hello world". An empty string
 * comes back unchanged.
 */
fun capitalizeFirstLetter(input: String): String {
    if (input.isNotEmpty()) {
        val firstChar = input[0].toString().uppercase()
        val restOfString = input.substring(1)
        return "$firstChar$restOfString"
    }
    return input
}

@Throws(IOException::class)
fun Context.createImageFile(): File {
    // createTempFile adds its own unique part before ".jpg", so two calls within the same second
    // still get separate files. When externalCacheDir is null, the file goes to the default
    // temporary directory.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    return File.createTempFile("JPEG_${timeStamp}_", ".jpg", externalCacheDir)
}

fun Context.openDialer(phoneNumber: String) {
    val uri = Intent(Intent.ACTION_DIAL)
    // ACTION_DIAL only fills in the dialer, so the user still has to confirm the call.
    uri.data = Uri.parse("tel:$phoneNumber")
    startActivity(uri)
}

const val INSTAGRAM_PACKAGE_NAME = "com.instagram.android"

const val YOUTUBE_PACKAGE_NAME = "com.google.android.youtube"

fun Context.openFacebook(facebookUrl: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$facebookUrl")))
    } catch (e: Exception) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("${facebookUrl}")))
    }
}

fun Context.openInstagram(instagramUrl: String) {
    val uri = Uri.parse(instagramUrl)
    val likeIng = Intent(Intent.ACTION_VIEW, uri)
    // Pinning the package makes startActivity throw ActivityNotFoundException when that app is
    // missing. The catch then retries without a package, so any viewer, such as a browser, can
    // open the URL.
    likeIng.setPackage(INSTAGRAM_PACKAGE_NAME)
    try {
        startActivity(likeIng)
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$instagramUrl")))
    }
}


fun Context.openTwitter(twitterUrl: String) {
    val uri: Uri = Uri.parse(twitterUrl)
    val likeIng = Intent(Intent.ACTION_VIEW, uri)
    startActivity(likeIng)
}

fun Context.openYoutube(youtubeURL: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("${youtubeURL}"))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The package is pinned with no fallback, so a missing app throws ActivityNotFoundException to
    // the caller. FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context.
    intent.setPackage(YOUTUBE_PACKAGE_NAME);
    startActivity(intent);
}

fun Context.openLinkedIn(linkedInUrl: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(linkedInUrl)
    intent.setPackage("com.linkedin.android")
    val resolveInfo = packageManager.resolveActivity(intent, 0)
    // resolveInfo is null if the LinkedIn app is not installed
    if (resolveInfo == null) {
        // Clearing the package lets any installed viewer, such as a browser, handle the link
        // instead.
        intent.setPackage(null)
    }
    startActivity(intent)
}


/**
 * On API 33+ the type-checked overload returns null for a value of another class. Older versions
 * use a reified cast, which throws ClassCastException for a non-null value of the wrong type.
 */
inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(name: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(name, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(name) as T?
    }
}

/**
 * Follows the same API split and the same mismatch behaviour as the Intent version, applied to a
 * Bundle.
 */
inline fun <reified T : Serializable> Bundle.getSerializableCompat(name: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(name, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(name) as T?
    }
}
