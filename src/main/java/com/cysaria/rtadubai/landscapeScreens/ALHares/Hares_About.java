/*
 * Builds an about screen by inflating a layout that holds a WebView and loading one of three
 * bundled HTML pages, chosen from the locale stored in shared preferences; on tablets the text is
 * enlarged.
 */
package com.cysaria.rtadubai.landscapeScreens.ALHares;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

import java.io.ByteArrayOutputStream;

public class Hares_About extends Fragment {

    public static Hares_About newInstance(String param1, String param2) {
        return new Hares_About();
    }
    public Hares_About() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hares_about, container, false);
        WebView web = (WebView)v.findViewById(R.id.web);
        // Tablets get a text zoom of 125, so page text renders at 125% of the WebView default
        // size.
        if(RTA.isTablet()) {
            web.getSettings().setTextZoom(125);
        }
        // Locale en or hi, in any case, loads RTA.HTML; ru loads RTA_ru.HTML; any other value, for
        // example ar, falls through to the Arabic about page.
        if(!RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en")&&  !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru"))
                web.loadUrl("file:///android_asset/RTA_ru.HTML");
            else
                web.loadUrl("file:///android_asset/about_alhares_ar.HTML");

        }else {
            web.loadUrl("file:///android_asset/RTA.HTML");
        }


        // Turns the rta_apps drawable into a Base64 string by way of an in-memory JPEG at quality
        // 100; Base64.DEFAULT flags insert line breaks into the encoded text.
        Bitmap bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.rta_apps);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        byte[] byteArray = byteArrayOutputStream .toByteArray();
        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);

        RelativeLayout rel1 = (RelativeLayout)v.findViewById(R.id.icon_lay);


        return v;
    }
}
