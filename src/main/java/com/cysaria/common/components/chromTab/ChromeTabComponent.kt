/*
 * Opens a URL in a Chrome Custom Tab and reports when that tab is hidden. It binds to Chrome's
 * Custom Tabs service, and the URL is launched only inside the connection callback. That callback
 * creates a session whose navigation callback watches for events from the launched tab. On
 * TAB_HIDDEN it runs onTabClosed and unbinds the service. The connection object's fields hold the
 * session and whether the service is still bound.
 */
package com.cysaria.common.components.chromTab

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

fun launchChromeCustomTabWithSession(
    context: Context, url: String, onTabClosed: () -> Unit
) {
    CustomTabsClient.bindCustomTabsService(context, "com.android.chrome",
        object : CustomTabsServiceConnection() {

            var customTabsSession: CustomTabsSession? = null
            // Starts true because binding has been requested. It is cleared before unbindService
            // so that a later TAB_HIDDEN does not unbind twice.
            var bound = true


            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                // Captured here because inside the nested callback below, `this` refers to the
                // CustomTabsCallback, not to the service connection.
                val connection = this
                customTabsSession = client.newSession(object : CustomTabsCallback() {
                    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                        when (navigationEvent) {
                            CustomTabsCallback.NAVIGATION_STARTED -> Log.d("NavigationEvent", "Navigation started ")
                            CustomTabsCallback.NAVIGATION_FINISHED -> Log.d("NavigationEvent", "Navigation finished ")
                            CustomTabsCallback.TAB_SHOWN -> Log.d("NavigationEvent", "Tab shown ")
                            CustomTabsCallback.TAB_HIDDEN -> {
                                onTabClosed()
                                if (bound) {
                                    bound = false
                                    context.unbindService(connection)
                                }
                                Log.d("NavigationEvent", "Tab hidden ")
                            }
                        }
                    }
                })
                // Passing the session links the launched tab to the callback above, so its
                // navigation events reach it.
                val customTabsIntent = CustomTabsIntent.Builder(customTabsSession)
                    .setCloseButtonPosition(CustomTabsIntent.CLOSE_BUTTON_POSITION_END)
                    .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                    .setBackgroundInteractionEnabled(true)
                    .build()
                customTabsIntent.launchUrl(context, Uri.parse(url))
            }

            // Only logs; neither the session nor the bound flag is reset here.
            override fun onServiceDisconnected(name: ComponentName) {
                Log.d("onServiceDisconnected", "onServiceDisconnected")
            }
        })
}
