/*
 * Application subclass that sets up the cache library at startup and holds app-wide static state:
 * the signed-in user, wear settings, and a location object that HandheldConnector keeps updated.
 */
package com.cysaria.rtadubai.utility;

import android.app.Application;
import android.location.Location;

import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.models.User;
import com.cysaria.rtadubai.sharedModels.SettingEntity;

public class RTA_Wear extends Application {

    public static User    USER    = null;
    public static SettingEntity WearSetting;
    public static Location currentDeviceLocation = new Location("dummyProvider");

    @Override
    public void onCreate() {
        super.onCreate();
        CacheUtils.configureCache(this);
    }
}
