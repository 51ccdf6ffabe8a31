// Stand-in for Huawei HMS Map Kit (not served by the registry): where the app hands the Map Kit its API key.
package com.huawei.hms.maps;

/**
 * Keeps the API key that maps are created with (setApiKey before the first map shows).
 */
public final class MapsInitializer {
    private static String apiKey;

    private MapsInitializer() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }
}
