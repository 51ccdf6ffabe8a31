/*
 * Callback pair delivering a fetched Weather object or an error message.
 */
package com.cysaria.rtadubai.Watch_utils.delegates;

import com.cysaria.rtadubai.sharedModels.Weather;

public interface WeatherDelegate {

    public void onGetWeatherSuccess(Weather weatherObject);

    public void onGetWeatherFailure(String errorMessage);
}
