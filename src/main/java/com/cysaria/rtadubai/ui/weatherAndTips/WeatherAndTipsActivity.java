/*
 * Shows a weather reading on the watch after asking the paired handheld for it. On create it shows
 * only the progress view, starts HandheldConnector and sends a weather request, then registers a
 * local broadcast receiver for "weather_event" and "failure". On failure it hides the progress
 * view and shows the error view. A weather event is parsed from JSON into a Weather, its
 * temperature, description, message and icon are filled in, and progress is swapped for the
 * weather and message views. The receiver is removed in onDestroy, and the go-back view routes
 * through onBackPressed.
 */
package com.cysaria.rtadubai.ui.weatherAndTips;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.wearable.activity.WearableActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.sharedModels.Weather;
import com.cysaria.rtadubai.utility.HandheldConnector;
import com.cysaria.rtadubai.utility.RTARegularTextView;

public class WeatherAndTipsActivity extends WearableActivity implements View.OnClickListener {

    private ImageView         back;
    private RTARegularTextView salikText;
    private RelativeLayout      weatherContainer;
    private RTARegularTextView  city;
    private LinearLayout        topInfo;
    private TextView            degree;
    private ImageView           weatherIcon;
    private TextView            weatherState;
    private RelativeLayout      messageContainer;
    private RTARegularTextView rtaWeatherMessage;
    private RelativeLayout      progressContainer;
    private ProgressBar         progress;
    private RelativeLayout      error_container;
    private RelativeLayout      go_back_container;


    /**
     * Created and registered in onCreate; keeping it in a field is what lets onDestroy unregister
     * the same instance.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Used by the receiver to turn the "weather" string extra into a Weather object.
     */
    private Gson              gson;

    /**
     * Binds view fields to layout ids, so it must run after setContentView or every lookup returns
     * null.
     */
    private void findViews() {
        back = (ImageView) findViewById(R.id.back);
        salikText = (RTARegularTextView) findViewById(R.id.salik_text);
        weatherContainer = (RelativeLayout) findViewById(R.id.weather_container);
        city = (RTARegularTextView) findViewById(R.id.city);
        topInfo = (LinearLayout) findViewById(R.id.top_info);
        degree = (TextView) findViewById(R.id.degree);
        weatherIcon = (ImageView) findViewById(R.id.weather_icon);
        weatherState = (TextView) findViewById(R.id.weather_state);
        messageContainer = (RelativeLayout) findViewById(R.id.message_container);
        rtaWeatherMessage = (RTARegularTextView) findViewById(R.id.rta_weather_message);

        progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
        error_container = (RelativeLayout) findViewById(R.id.error_container);

        go_back_container = (RelativeLayout) findViewById(R.id.go_back_container);
        progress = (ProgressBar) findViewById(R.id.progress);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_and_tip);
        findViews();

        // Starts in the loading state, with only the progress view visible until the receiver
        // hears back.
        progressContainer.setVisibility(View.VISIBLE);
        weatherContainer.setVisibility(View.GONE);
        messageContainer.setVisibility(View.GONE);

        gson = new Gson();

        go_back_container.setOnClickListener(this);

        // init is guarded by a static flag, so reopening this screen reuses the existing client.
        // getWeather posts "/weather" on a background thread, so the answer arrives later as a
        // broadcast rather than a return value.
        HandheldConnector.init(getApplicationContext());
        HandheldConnector.getWeather();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("weather_event");
        intentFilter.addAction("failure");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is compared ignoring case. A failure only toggles the progress and
                // error views, so the weather views stay hidden.
                if (intent.getAction().equalsIgnoreCase("failure")) {
                    progressContainer.setVisibility(View.GONE);
                    error_container.setVisibility(View.VISIBLE);
                } else {
                    // The extra is JSON text mapped onto Weather. Its image field carries base64
                    // image data that convertBase64ToBitmap turns into the icon.
                    String obj = intent.getStringExtra("weather");
                    Weather weather = gson.fromJson(obj, Weather.class);
                    degree.setText(weather.getTemp());
                    weatherState.setText(weather.getDesc());
                    rtaWeatherMessage.setText(weather.getMessage());
                    Bitmap bmp = convertBase64ToBitmap(weather.getImage_url());
                    weatherIcon.setImageBitmap(bmp);

                    // Visibility is switched only after every field is filled, so a half-populated
                    // screen is never shown.
                    progressContainer.setVisibility(View.GONE);
                    error_container.setVisibility(View.GONE);
                    weatherContainer.setVisibility(View.VISIBLE);
                    messageContainer.setVisibility(View.VISIBLE);
                }
            }
        };
        // LocalBroadcastManager delivers only intents sent through the same manager inside this
        // app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no later broadcast touches the views of a
        // finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Compared by reference, because this activity is set as the click listener only on
        // go_back_container.
        if (v == go_back_container) {
            onBackPressed();
        }
    }

    /**
     * After the default back handling, finish closes the screen, and the exit plays right_out with
     * no_anim as the enter animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.right_out);
    }



    //    ==============================================================================================
    //    =========================================FUNCTION HELPERS=====================================
    //    ==============================================================================================
    public Bitmap convertBase64ToBitmap(String b64) {
        // Returns null when b64 is null. Otherwise it decodes with Base64.DEFAULT, which accepts
        // line breaks, and BitmapFactory builds the image, returning null if the bytes are not a
        // supported image format.
        byte[] imageAsBytes = null;
        Bitmap bitmap = null;
        if (b64 != null) {
            imageAsBytes = Base64.decode(b64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        }
        return bitmap;
    }
}
