// Stand-in for Huawei HMS Location Kit (not served by the registry).
package com.huawei.hms.location;

import android.content.Context;

/** The location client of one app context. */
public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) { this.context = context.getApplicationContext(); }

}
