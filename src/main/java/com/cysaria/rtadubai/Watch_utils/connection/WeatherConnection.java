/*
 * Builds a Weather object from three chained background requests and reports it to a
 * WeatherDelegate. getWeather resets the state and starts WeatherTask, which parses a
 * current-weather JSON reply, stores the condition and temperature, and then starts two
 * independent tasks. GetUrlImage downloads the condition icon and stores it Base64-encoded.
 * WeatherMessage fetches a localized text for the description. The shared weather object and the
 * two loaded flags live in the outer class; each follow-up task sets its flag in onPostExecute and
 * calls success(), which fires the delegate only once both flags are set.
 */
package com.cysaria.rtadubai.Watch_utils.connection;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.Watch_utils.Utils;
import com.cysaria.rtadubai.Watch_utils.delegates.WeatherDelegate;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.sharedModels.Weather;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherConnection {
    private static final String LOG_TAG = "WeatherConnection";
    /**
     * Created by getWeather and used by WeatherTask and WeatherMessage, so getWeather must run
     * before those tasks.
     */
    private ServiceCall serviceCall;
    private Context context;
    private Weather weather;
    private WeatherDelegate weatherDelegate;
    private String desc;
    private String temp;
    private String image_url;
    private String WeatherDescription;
    private String message;
    private Boolean imageLoaded = false;
    /**
     * Both flags are reset to false by getWeather() and only set true afterwards, so success()
     * fires once per request.
     */
    private Boolean weatherMessageLoaded = false;

    public WeatherConnection(Context context) {
        this.context = context;
    }


    public void getWeather() {
        serviceCall = new ServiceCall();
        imageLoaded = false;
        weatherMessageLoaded = false;

        // A fresh Weather for each request. All three tasks write into whatever object this field
        // holds when they run.
        weather = new Weather();
        new WeatherTask("", "").execute();
    }


    // reports success only once both the icon and the message have arrived
    private void success() {
        // Called from both follow-up onPostExecute methods on the UI thread. Whichever of them
        // finishes second sees both flags true.
        if (imageLoaded && weatherMessageLoaded)
            weatherDelegate.onGetWeatherSuccess(weather);
    }

    public WeatherDelegate getWeatherDelegate() {
        return weatherDelegate;
    }

    public void setWeatherDelegate(WeatherDelegate weatherDelegate) {
        this.weatherDelegate = weatherDelegate;
    }


    class GetUrlImage extends AsyncTask<String, Void, String> {
        String urll = "";

        public GetUrlImage(String urlImage) {
            this.urll = urlImage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("GetUrlImage on pre exec");
        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println("GetUrlImage doInBackground");
            try {

                byte[] imageRaw = null;
                URL url = new URL(urll);

                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setUseCaches(false);
                c.connect();

                int responseCode = c.getResponseCode();
                // Any status other than 200 leaves the image unset, and onPostExecute still marks
                // the image as loaded.
                if (responseCode == 200) {
                    InputStream in = null;


                    int c_c;

                    try {
                        in = new BufferedInputStream(c.getInputStream());
                        ByteArrayOutputStream out = new ByteArrayOutputStream();

                        // Reads one byte at a time into the in-memory buffer until read() returns
                        // -1 at the end of the stream.
                        while (true) {
                            c_c = in.read();
                            if (c_c != -1) {

                                out.write(c_c);
                            } else
                                break;
                        }

                        out.flush();
                        imageRaw = out.toByteArray();

                        out.close();
                    } catch (IOException ex2) {
                        System.out.println("GetUrlImage excep 1");
                        ex2.printStackTrace();
                    } finally {
                        // Runs whether or not reading failed: it disconnects and closes the
                        // stream, and ignores errors from close.
                        c.disconnect();
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }

                    // Base64.DEFAULT inserts line breaks into long output, so the stored string
                    // contains newlines.
                    String image_code_64 = Base64.encodeToString(
                            imageRaw, Base64.DEFAULT);
                    weather.setImage_url(image_code_64);
                    System.out.println(image_code_64);
                } else {
                    c.disconnect();
                }
            } catch (Exception ex) {
                System.out.println("GetUrlImage excep 2");
                ex.printStackTrace();
            }
            // Always returns null, and the result is only logged. The outcome travels through
            // weather and imageLoaded.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("GetUrlImage onPostExec: " + result);
            // Set even after a failed or non-200 download, so a missing icon never holds back
            // success.
            imageLoaded = true;
            success();
        }
    }

    class WeatherMessage extends AsyncTask<String, Void, String> {
        String wantedStats;

        public WeatherMessage(String weatherDescription) {
            wantedStats = weatherDescription;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("Weather , in Pre execute ...");
        }

        @Override
        protected String doInBackground(String... params) {
            // Only spaces are encoded. For example, "light rain" becomes "light%20rain".
            wantedStats = wantedStats.replace(" ", "%20");
            System.out.println("Weather message about to send Message request : url = http://transit-api.example/weather_api/status?title=" + wantedStats);
            String response = null;
            try {
                response = serviceCall.getJSONString("http://transit-api.example/weather_api/status?title="
                        + wantedStats);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Weather ON Post execute of Weather message with responsee  : " + result);
            if (result != null) {
                try {
                    JSONArray responseJSONArray = new JSONArray(result);
                    // Only the first array element is used. An empty array throws here and is
                    // reported as a failure.
                    JSONObject Detail = responseJSONArray.getJSONObject(0);
                    // Locales "en", "ru" and "hi" (case-insensitive) take the English field; every
                    // other locale takes the Arabic one.
                    if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        message = Detail.getString("field_weather_description");
                        weather.setMessage(message);
                    } else {
                        message = Detail.getString("description_ar");
                        weather.setMessage(message);
                    }

                    weatherMessageLoaded = true;
                    success();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    System.out.println("weather message failed");
                    // weatherMessageLoaded stays false, so success() never fires for this request
                    // and the delegate sees only this failure.
                    weatherDelegate.onGetWeatherFailure("/failure");
                }
            } else {
                System.out.println("weather message failed");
                weatherDelegate.onGetWeatherFailure("/failure");
            }
        }
    }

    class WeatherTask extends AsyncTask<String, Void, String> {


        String url, response, header;

        public WeatherTask(String url, String i_header) {
            this.url = url;
            this.header = i_header;
        }


        @Override
        protected void onPreExecute() {

            if (url.equals("tap")) {
                Log.d(LOG_TAG, "this is onPreExecute >> WeatherTask");
            }
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... arg0) {
            String response = null;
            try {
                // Uses a fixed request URL. On an exception, response stays null.
                response = serviceCall.getJSONString("http://api.openweathermap.org/data/2.5/weather?id=292223&appid=YOUR_OPENWEATHERMAP_API_KEY");
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("weather request failed 1");
                // This runs on the background thread; response stays null, so onPostExecute
                // reports the failure.
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            this.response = result;
            System.out.println("Weather , on post execute and response is  : " + result);
            // A null or empty reply reports failure, and no follow-up tasks are started.
            if (result != null && !result.equals("")) {
                try {
                    JSONObject responseJSON = new JSONObject(this.response);
                    JSONArray t1 = responseJSON.getJSONArray("weather");
                    // The upper-cased "main" condition of the first weather entry. For example,
                    // "Clouds" becomes "CLOUDS".
                    desc = t1.getJSONObject(0).getString("main").toUpperCase();
                    JSONObject main = responseJSON.getJSONObject("main");
                    temp = main.getString("temp_max");
                    image_url = "http://openweathermap.org/img/w/" + t1.getJSONObject(0).getString("icon") + ".png";
                    WeatherDescription = t1.getJSONObject(0).getString("description");

                    // Keeps the first three characters before converting. For example, "305.37"
                    // becomes "305", which is converted and given a degree sign.
                    temp = temp.substring(0, 3);
                    temp = Utils.convertFahrenheitToCelcius(Double.valueOf(temp)) + "°";

                    System.out.println("Weather , about to send request of message . . . .");
                    System.out.println("WeatherConnection: desc: " + desc + ",temp: " + temp + ",weatherDescription: " + WeatherDescription);
                    weather.setDesc(desc);
                    weather.setTemp(temp);

                    System.out.println("request GetUrlImage to download it as base64");
                    // Both tasks start after desc and temp are stored. They run independently and
                    // either may finish first, which is why success() checks both flags.
                    new GetUrlImage(image_url).execute();
                    new WeatherMessage(WeatherDescription).execute();

                } catch (JSONException ex) {
                    System.out.println(ex.toString());
                    System.out.println("weather request failed JSONECEPTION");
                    weatherDelegate.onGetWeatherFailure("/failure");
                }
            } else {
                weatherDelegate.onGetWeatherFailure("/failure");
            }
        }
    }
}
