/*
 * Builds a dashboard tab with three independent parts: the user's favorite services, a
 * current-weather panel and a fixed list of sectioned external links. Favorites are shown from the
 * local cache as soon as the view is inflated. A tap on the reload tile replaces that cache with
 * the server's list and redraws from the cache again. The weather panel makes two chained
 * background requests: the first fills the icon, label and temperature, and its description then
 * starts the second, which fetches a localized message. onSelect and onResume re-sync the cached
 * list and the footer each time the tab is shown.
 */
package com.cysaria.rtadubai.serviceDashboard.favorite;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Services;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Model.FavoriteConnection_model;
import com.cysaria.rtadubai.otherProjectScreens.UseFulLink.Link;
import com.cysaria.rtadubai.otherProjectScreens.UseFulLink.useful_adapter;
import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.customListView.WrapContentListView;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.serviceDashboard.favorite.adapter.FavoritesListViewAdapter;
import com.cysaria.rtadubai.serviceDashboard.favorite.models.FavoriteModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onSelect is this class's FragmentSelected callback. The visible flag, set by setUserVisibleHint,
 * decides whether onResume rebuilds the footer.
 */
public class Favorate_fragment extends Fragment implements FragmentSelected {

    /**
     * Spinner shown while a weather request is running. The weather callbacks hide it again on
     * both success and error.
     */
    ViewGroup loaderRel;
    RelativeLayout search_container;
    ListView listView;
    private FavoritesListViewAdapter customAdapter;
    /**
     * One shared instance does the blocking HTTP fetch for both weather tasks from their
     * background threads.
     */
    ServiceCall serviceCall = new ServiceCall();
    private TextView weather_desc;
    private ImageView clouds;
    private TextView temp_textView, temp_desc_textView;
    /**
     * List currently bound to the favorites adapter. The reload callbacks replace this reference
     * so that item clicks index the newest data.
     */
    private ArrayList<FavoriteModel> favoriteModels;
    private RelativeLayout favorite_emptyView, favorite_list_header;
    /**
     * Reload tile. It is shown when the last favorites request did not succeed and hidden after a
     * successful reload.
     */
    RelativeLayout tap_to_reload_container;
    private ImageView reload_tile_image_view;
    private Animation rotateAnimation ;

    private InteractiveScrollView scroll;
    private View v;
    private WrapContentListView useful_listView;
    private ArrayList<Link> links;
    ViewGroup weather_inner_details_container;
    ViewGroup wheather_connection_error;

    /**
     * Attaches an empty argument Bundle, so getArguments() returns non-null even though nothing is
     * read from it.
     */
    public static Favorate_fragment newInstance() {
        Bundle args = new Bundle();
        Favorate_fragment fragment = new Favorate_fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Picks one of four layouts by device class and by whether the stored locale is Arabic
        // ("ar"). Every later findViewById depends on these layouts sharing the same ids.
        if (RTA.isTablet()) {
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
            v = inflater.inflate(R.layout.activity_favorite_tablet_ar, container, false);
            else
                v = inflater.inflate(R.layout.activity_favorite_tablet, container, false);
        } else {
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
                v = inflater.inflate(R.layout.activity_favorite_ar, container, false);
            else
            v = inflater.inflate(R.layout.activity_favorite, container, false);
        }

        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loader_anim_reverse);

        search_container=(RelativeLayout)v.findViewById(R.id.search_container);

        favorite_emptyView = (RelativeLayout) v.findViewById(R.id.favorite_emptyView);
        favorite_list_header = (RelativeLayout) v.findViewById(R.id.favorite_list_header);
        listView = (ListView) v.findViewById(R.id.favorite_listView);

        // Reads the cache before any network request, so a returning user sees their saved
        // favorites at once. A null or empty cache shows the empty view instead.
        favoriteModels = CashUtils.GetFavoriteFromCash();
        if (favoriteModels != null && favoriteModels.size() > 0) {
            favorite_emptyView.setVisibility(View.GONE);
            favorite_list_header.setVisibility(View.VISIBLE);

            initialize_favorite_list();
        } else {
            listView.setVisibility(View.GONE);
            favorite_list_header.setVisibility(View.GONE);
            favorite_emptyView.setVisibility(View.VISIBLE);
        }

        tap_to_reload_container = (RelativeLayout) v.findViewById(R.id.tap_to_reload_container);
        tap_to_reload_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only starts a reload while the tile is shown, so repeated taps after a
                // successful reload do nothing.
                if (tap_to_reload_container.getVisibility() == View.VISIBLE)
                    reloadFavoriteList();
            }
        });
        reload_tile_image_view = (ImageView) v.findViewById(R.id.reload_tile_image_view);
        useful_listView = (WrapContentListView) v.findViewById(R.id.useful_listView);
        temp_desc_textView = (TextView) v.findViewById(R.id.temp_desc);
        temp_textView = (TextView) v.findViewById(R.id.temp);
        clouds = (ImageView) v.findViewById(R.id.clouds);

        // The container is a LinearLayout in the tablet layouts and a RelativeLayout in the phone
        // layouts. Both are stored as ViewGroup, so later code only changes its visibility.
        if (RTA.isTablet())
            weather_inner_details_container = (LinearLayout) v.findViewById(R.id.weather_inner_details_container);
        else
            weather_inner_details_container = (RelativeLayout) v.findViewById(R.id.weather_inner_details_container);
        wheather_connection_error = (RelativeLayout) v.findViewById(R.id.wheather_connection_error);

        loaderRel = (RelativeLayout) v.findViewById(R.id.loaderRel);
        scroll = (InteractiveScrollView) v.findViewById(R.id.scroll);
        Log.e("ressttt", "onCreateView wheather");
        // Starts the weather request before the links are added. Its result is applied later on
        // the main thread in onPostExecute.
        wheather();
        Log.e("ressttt", "onCreateView end wheather");
        Log.e("ressttt", "onCreateView AddUsufullData");
        AddUsufullData();

        // Both lists sit inside the scroll view and are kept non-focusable. onSelect repeats this
        // after it refreshes the favorites.
        listView.setFocusable(false);
        useful_listView.setFocusable(false);
        return v;
    }


    private void AddUsufullData() {

        // Each Link gets two labels, an English URL, an Arabic URL and a title flag. The rows with
        // true and empty URLs are section headers, and the click handler ignores them.
        links = new ArrayList<Link>();
        // add police
        links.add(new Link(getResources().getString(R.string.police), getResources().getString(R.string.police), "", "", true));
        links.add(new Link(getResources().getString(R.string.police1), getResources().getString(R.string.police1), "https://www.dubaipolice.gov.ae/dp/jsps/content/layout_content.do?contentCode=SYS-900037", "https://www.dubaipolice.gov.ae/dp/jsps/content/layout_content.do?contentCode=SYS-900037", false));
        links.add(new Link(getResources().getString(R.string.police2), getResources().getString(R.string.police2), "http://www.alameen.ae/en/default.aspx", "http://www.alameen.ae/ar/", false));
        links.add(new Link(getResources().getString(R.string.police4), getResources().getString(R.string.police4), "http://www.onlinedubai.com/health/pharmacies/service-open-24-hours/", "http://www.onlinedubai.com/health/pharmacies/service-open-24-hours/", false));
        links.add(new Link(getResources().getString(R.string.police3), getResources().getString(R.string.police3), "http://m.yellowpages.ae/c/advs/dubai/hospitals.html", "http://m.yellowpages.ae/c/advs/dubai/hospitals.html", false));
        links.add(new Link(getResources().getString(R.string.police5), getResources().getString(R.string.police5), "http://www.roadsideassistancedubai.com/", "http://www.roadsideassistancedubai.com/", false));
        // add goverment
        links.add(new Link(getResources().getString(R.string.goverment), getResources().getString(R.string.goverment), "", "", true));
        links.add(new Link(getResources().getString(R.string.goverment1), getResources().getString(R.string.goverment1), "http://www.visitdubai.com/en/visiting/at-a-glance/events-calendar", "http://www.visitdubai.com/ar-ae/visiting/at-a-glance/events-calendar", false));
        links.add(new Link(getResources().getString(R.string.goverment2), getResources().getString(R.string.goverment2), "http://www.dubaicalendar.ae/en", "http://www.dubaicalendar.ae/ar", false));
        links.add(new Link(getResources().getString(R.string.goverment3), getResources().getString(R.string.goverment3), "https://login.dm.gov.ae/wps/portal/mycity", "https://login.dm.gov.ae/wps/portal/mycity_ar", false));
        links.add(new Link(getResources().getString(R.string.goverment4), getResources().getString(R.string.goverment4), "https://www.makani.ae", "https://www.makani.ae/desktop/?lang=A&timestemp=1447144285727", false));
        links.add(new Link(getResources().getString(R.string.goverment5), getResources().getString(R.string.goverment5), "http://www.dubaiairports.ae/flight-status", "http://www.dubaiairports.ae/ar/flight-status#min-150", false));
        links.add(new Link(getResources().getString(R.string.goverment6), getResources().getString(R.string.goverment6), "http://services.iacad.gov.ae/SmartPortal/Timings", "http://services.iacad.gov.ae/SmartPortal/Timings", false));
        links.add(new Link(getResources().getString(R.string.goverment7), getResources().getString(R.string.goverment7), "https://expo2020dubai.ae/en/", "https://expo2020dubai.ae/ar/", false));
        // The adapter and click listener are attached only when the fragment has an activity and
        // the list view was found. Otherwise the links are built but never shown.
        if (getActivity() != null && useful_listView != null) {
            System.out.println("Favorate_fragment.AddUsufullData");
            useful_listView.setAdapter(new useful_adapter(links, getActivity()));
            useful_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //get click
                    final Link pressed_item = links.get(position);
                    System.out.println("pressed is  = " + pressed_item.toString());
                    // if not title
                    if (!pressed_item.is_title()) {
                        String url;
                        // When RTA.lang is 0 the first URL is used; any other value uses the
                        // Arabic URL. For example, the calendar row opens its "/en" address in the
                        // first case and its "/ar" address in the second.
                        if (RTA.lang == 0)
                            url = pressed_item.getUrl();
                        else
                            url = pressed_item.getUrl_ar();

                        // startActivity throws ActivityNotFoundException when no installed app can
                        // handle the VIEW intent. The catch keeps such a click from crashing the
                        // screen.
                        try {
                            Intent i  = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse( url));
                            startActivity(i);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } else {
            System.out.println("Favorate_fragment.AddUsufullData");
        }


    }

    private void reloadFavoriteList() {
        // The icon spins until one of the callbacks below clears the animation.
        reload_tile_image_view.startAnimation(rotateAnimation);
        FavoriteConnection_model favoriteConnection_model = new FavoriteConnection_model(RTA.getContext());
        favoriteConnection_model.set_favoriteConnection_delegate(new FavoriteConnection_model.FavoriteConnection_Delegate() {
            @Override
            public void OnFavorite_success(final String response) {
                // Both callbacks post to the main looper, so the view updates run on the UI thread
                // whatever thread the model delivers on.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        // The flag is set before the response is parsed; a parse failure clears it
                        // again through OnFavorite_failure. onSelect reads it to decide whether to
                        // offer the reload tile again.
                        FavoriteConnection_model.FavoriteRequestState = true;
                        try {
                            // The cache is cleared first, so the server's result replaces the
                            // local favorites instead of being merged with them.
                            CashUtils.ClearFavourite();
                            JSONObject obj = new JSONObject(response);
                            JSONArray jsonArray = obj.getJSONArray("resultSet");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each entry's "id" is turned into a tile type and a sub-service
                                // type. The pair is stored so that a later click can launch that
                                // exact service.
                                String ID = jsonArray.getJSONObject(i).getString("id");
                                ServicesTypes servicesTypes = ServicesTypes.getServiceTypeByCodeNumber(ID);
                                TilesTypes tilesTypes = ServicesTypes.getTileTypeByCodeNumber(ID);
                                FavoriteModel favoriteModel = new FavoriteModel();
                                favoriteModel.setServicesType(tilesTypes);
                                favoriteModel.setSubServicesType(servicesTypes);
                                CashUtils.SaveFavoriteToCash(favoriteModel);
                            }
                            reload_tile_image_view.clearAnimation();
                            tap_to_reload_container.setVisibility(View.GONE);

                            // The visible list is rebuilt from the cache rather than from the
                            // parsed array. The screen therefore shows exactly what was stored.
                            ArrayList<FavoriteModel> favoriteModels = CashUtils.GetFavoriteFromCash();
                            if (favoriteModels != null && favoriteModels.size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                                favorite_list_header.setVisibility(View.VISIBLE);

                                favorite_emptyView.setVisibility(View.GONE);
                                Favorate_fragment.this.favoriteModels = favoriteModels;
                                // An existing adapter is refreshed in place. One is created only
                                // when onCreateView found the cache empty and skipped creating it.
                                if (customAdapter != null)
                                    customAdapter.refreshData(favoriteModels);
                                else {
                                    initialize_favorite_list();
                                }
                            } else {
                                listView.setVisibility(View.GONE);
                                favorite_list_header.setVisibility(View.GONE);
                                favorite_emptyView.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed response goes through the failure path. That path clears
                            // the flag, stops the spinner, shows the reload tile again and falls
                            // back to whatever the cache now holds.
                            OnFavorite_failure(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void OnFavorite_failure(String error) {
                // Logs the error, then shows the cached favorites with the reload tile visible so
                // the user can retry.
                Log.i("Favorite_fragment", "OnSalikOperation_failure: " + error);

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        FavoriteConnection_model.FavoriteRequestState = false;
                        reload_tile_image_view.clearAnimation();
                        tap_to_reload_container.setVisibility(View.VISIBLE);
                        ArrayList<FavoriteModel> favoriteModels = CashUtils.GetFavoriteFromCash();
                        if (favoriteModels != null && favoriteModels.size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            favorite_list_header.setVisibility(View.VISIBLE);
                            favorite_emptyView.setVisibility(View.GONE);
                            // The adapter is created here only when none exists yet.
                            Favorate_fragment.this.favoriteModels = favoriteModels;
                            if (customAdapter != null)
                                customAdapter.refreshData(favoriteModels);
                            else {
                                initialize_favorite_list();
                            }
                        } else {
                            listView.setVisibility(View.GONE);
                            favorite_list_header.setVisibility(View.GONE);
                            favorite_emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });


            }
        });
        // The request is sent only after the delegate is registered, so the result always has a
        // receiver.
        favoriteConnection_model.getUserFavorite();
    }

    @Override
    public void onSelect(Boolean b) {

        // Checked for null because onSelect can be called before onCreateView has assigned the
        // views.
        if (search_container != null)
            search_container.setFocusable(true);

        if (b) {
            // When the last reload did not succeed, the tile is offered again each time the tab is
            // selected.
            if (!FavoriteConnection_model.FavoriteRequestState && tap_to_reload_container != null)
                tap_to_reload_container.setVisibility(View.VISIBLE);

            System.out.println("Favorate_fragment.onSelect");
            // The refresh is wrapped in a catch-all, so an error while reading the cache or
            // updating views is logged and does not crash the tab switch.
            try {
                favoriteModels = CashUtils.GetFavoriteFromCash();
                if (favoriteModels != null && favoriteModels.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    favorite_list_header.setVisibility(View.VISIBLE);
                    favorite_emptyView.setVisibility(View.GONE);
                    listView.setFocusable(false);
                    if (customAdapter == null) {
                        Log.e("favotie", "null list");
                        initialize_favorite_list();

                    } else {
                        Log.e("favotie", "notified list");

                        customAdapter.refreshData(favoriteModels);
                    }

                    listView.setFocusable(false);
                    // Scrolls back to the top on every selection, in both the filled and the empty
                    // case.
                    scroll.scrollTo(0, 0);

                } else {
                    listView.setVisibility(View.GONE);
                    favorite_list_header.setVisibility(View.GONE);
                    favorite_emptyView.setVisibility(View.VISIBLE);
                    listView.setFocusable(false);
                    scroll.scrollTo(0, 0);


                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }


    }

    /**
     * Set by setUserVisibleHint and read only in onResume.
     */
    boolean visible;

    @Override
    public void onResume() {
        super.onResume();
        if (visible) {
            // The stored locales "en", "ru" and "hi" pass 0 to FooterController; every other
            // locale passes 7. The footer is built only while this page is the visible one.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout), ((Dashboard1) getActivity()).dash_pager_adapter, 0).SetUpView_pager_dashbaord(v);
            else
                FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout), ((Dashboard1) getActivity()).dash_pager_adapter, 7).SetUpView_pager_dashbaord(v);
        }
    }


    public void wheather() {
        Log.e("ressttt", "wheather");
        // The error view doubles as a retry button. A tap hides it, shows the spinner and runs a
        // new task, because an AsyncTask instance can execute only once.
        wheather_connection_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wheather_connection_error.setVisibility(View.GONE);
                loaderRel.setVisibility(View.VISIBLE);
                new WeatherTask("", "").execute();
            }
        });

        new WeatherTask("", "").execute();

    }

    /**
     * Runs the weather fetch off the UI thread and applies the result in onPostExecute. The
     * constructor's url and header are stored, but doInBackground requests its own fixed address.
     */
    class WeatherTask extends AsyncTask<String, Void, String> {

        private String url, header;
        String response;

        public WeatherTask(String url, String header) {
            this.url = url;
            this.header = header;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("ressttt", "onPreExecute");
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Returns the raw response body, which onPostExecute treats as failed when it is null
            // or empty.
            return serviceCall.getJSONString("http://api.openweathermap.org/data/2.5/weather?id=292223&appid=YOUR_OPENWEATHERMAP_APP_ID");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            response = result;
            Log.e("ressttt", "onPostExecute" + result);

            System.out.println("Weather , on post execute and response is  : " + result);
            // A null or empty body hides the weather details and shows the retry view. The checks
            // cover a fragment that has been detached or not yet laid out.
            if (result == null || result.equals("")) {
                Log.e("ressttt", "result == null || result.equals('')");
                if (getActivity() != null) {
                    Log.e("ressttt", "getActivity() != null");
                    // The details are shown before parsing. A parse error in the catch below
                    // switches the view back to the error state.
                    if (weather_inner_details_container != null && wheather_connection_error != null) {
                        Log.e("ressttt", "2getActivity() != null");
                        loaderRel.setVisibility(View.GONE);
                        weather_inner_details_container.setVisibility(View.GONE);
                        wheather_connection_error.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                Log.e("ressttt", "! result == null || result.equals('')");
                if (getActivity() != null) {
                    Log.e("ressttt", "getActivity() != null");
                    if (weather_inner_details_container != null && wheather_connection_error != null) {
                        Log.e("ressttt", "weather_inner_details_container != null && wheather_connection_error != null");
                        loaderRel.setVisibility(View.GONE);
                        weather_inner_details_container.setVisibility(View.VISIBLE);
                        wheather_connection_error.setVisibility(View.GONE);
                    }
                }
                try {
                    JSONObject responseJSON = new JSONObject(response);
                    JSONArray array = responseJSON.getJSONArray("weather");
                    // Uses the first element of "weather" for the upper-cased main label, the icon
                    // code and the description. The icon code is put into an image URL and loaded
                    // with Glide.
                    String desc = array.getJSONObject(0).getString("main").toUpperCase();
                    String temp = responseJSON.getJSONObject("main").getString("temp_max");
                    String image_url = "http://openweathermap.org/img/w/" + array.getJSONObject(0).getString("icon") + ".png";
                    String WeatherDescription = array.getJSONObject(0).getString("description");

                    if (getActivity() != null) {
                        Log.e("ressttt", clouds + " , " + desc + " , " + temp);
                        Glide.with(getActivity()).load(image_url).into(clouds);
                        if (temp_desc_textView != null)
                            temp_desc_textView.setText(desc);

                        // Keeps the first three characters of temp_max before converting. For
                        // example, "303.15" becomes "303", which converts to 29.
                        temp = temp.substring(0, 3);
                        if (temp_textView != null)
                            temp_textView.setText(String.valueOf(convertFahrenheitToCelcius(Double.valueOf(temp))));

                        // The free-text description is the key for the second request, which
                        // supplies the localized message.
                        new WeatherMessage(WeatherDescription).execute();
                    }
                    System.out.println("Weather , about to send request of message . . . .");
                } catch (JSONException e) {
                    System.out.println(e.toString());
                    Log.e("ressttt", "exe");
                    if (getActivity() != null && weather_inner_details_container != null && wheather_connection_error != null) {
                        loaderRel.setVisibility(View.GONE);
                        weather_inner_details_container.setVisibility(View.GONE);
                        wheather_connection_error.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    // the API returns Kelvin; this converts it to whole degrees Celsius
    private Integer convertFahrenheitToCelcius(Double temp) {
        // Multiplying by 10 and dividing by 10.0 leaves the value unchanged. The int cast then
        // truncates toward zero: 303.0 gives 29.85, which becomes 29, and 272.0 gives -1.15, which
        // becomes -1.
        return (int) (((temp - 273.15) * 10) / 10.0);
    }


    /**
     * Second weather request, started only after the first one succeeds. It looks up a message by
     * the description text.
     */
    class WeatherMessage extends AsyncTask<String, Void, String> {
        String wantedStats;

        public WeatherMessage(String w) {
            wantedStats = w;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("Weather , in Pre execute ...");
        }

        @Override
        protected String doInBackground(String... arg0) {
            String result = wantedStats;
            // Spaces are encoded for the query string, so "light rain" is sent as "light%20rain".
            // No other character is escaped.
            result = result.replace(" ", "%20");
            System.out.println("Weather message about to send Message request : url = " + "http://weather-status.example/weather_api/status?title=" + result);
            return serviceCall.getJSONString("http://weather-status.example/weather_api/status?title=" + result);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            System.out.println("Weather ON Post execute of Weather message with responsee  : " + result);

            try {
                // Expects a JSON array and uses only its first object. A null or unexpected body
                // lands in the catch and leaves the text unchanged.
                JSONArray jsonArray = new JSONArray(result);
                JSONObject Detail = jsonArray.getJSONObject(0);
                // The text is set only when weather_desc is non-null. The locales "en", "ru" and
                // "hi" read field_weather_description, and all others read description_ar.
                if (weather_desc != null)
                    if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                        weather_desc.setText(Detail.getString("field_weather_description"));
                    else
                        weather_desc.setText(Detail.getString("description_ar"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Creates a new adapter over the current favoriteModels and binds it. Callers reuse an
     * existing adapter through refreshData and call this only when none exists yet.
     */
    public void initialize_favorite_list() {

        customAdapter = new FavoritesListViewAdapter(getActivity(), favoriteModels);

        listView.setVisibility(View.VISIBLE);

        favorite_list_header.setVisibility(View.VISIBLE);
        listView.setAdapter(customAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("favotie", "list_clicked");
                // The listener reads the fragment's favoriteModels field at click time, so the
                // reference replaced after a reload is the one indexed by position i.
                TilesTypes tilesTypes = favoriteModels.get(i).getServicesType();
                ServicesTypes servicesTypes = favoriteModels.get(i).getSubServicesType();
                Services.LaunchServiceIntent(getActivity(), tilesTypes, servicesTypes);

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records the visibility for onResume; any exception from the superclass call is
        // swallowed.
        try {
            super.setUserVisibleHint(isVisibleToUser);
            visible = isVisibleToUser;

        } catch (Exception ex) {
        }
    }
}
