/*
 * Shows one nearby station as a distance figure and a name in the chosen language. Its direction
 * button opens Navigator with the current GPS position and the station's coordinates. Through the
 * endanimation callback, the distance badge pulses: a 150 ms scale up to 1.5 chains into a 150 ms
 * scale back to 1. The host activity must implement OnFragmentInteractionListener, or onAttach
 * throws. The views and both animations are created in onCreateView, which has to run before the
 * animation callback or the direction click.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.endanimation;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Public_nearest_inner_fra#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Public_nearest_inner_fra extends Fragment implements endanimation {
    /**
     * Station shown. Only the one-argument constructor sets it. When it is null, the distance and
     * name keep their layout text, and a tap on direction returns early because getLat throws and
     * the exception is caught.
     */
    public NearbyStationItem my_content;
    private RelativeLayout number_lay;
    /**
     * Built in onCreateView. onAnimationEnd(Boolean) needs this field and number_lay set first.
     */
    ScaleAnimation numberAnimation;
    TextView away, number;
    TextView station;

    private ImageView direction;

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public Public_nearest_inner_fra() {
    }

    /**
     * Fields set here are lost when the platform recreates the fragment through the empty
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public Public_nearest_inner_fra(NearbyStationItem content) {
        my_content = content;
    }

    // TODO: Rename and change types and number of parameters
    public static Public_nearest_inner_fra newInstance(String param1, String param2) {
        Public_nearest_inner_fra fragment = new Public_nearest_inner_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_public_nearest_inner_fra, container, false);

        number_lay = (RelativeLayout) v.findViewById(R.id.number_lay);
        number = (TextView) v.findViewById(R.id.number);
        // If station_name is missing, the exception is swallowed and station stays null. The later
        // setText calls on it are also wrapped, so they do nothing.
        try {
            station = (TextView) v.findViewById(R.id.station_name);
            station.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        } catch (Exception ex) {

        }
        // These lookups are not wrapped, so a missing away or number view makes onCreateView
        // throw.
        away = (TextView) v.findViewById(R.id.away);
        away.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        number.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));

        direction = (ImageView) v.findViewById(R.id.direction);
        direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current position is taken as GPSTracker reports it, at the moment of the
                // tap.
                GPSTracker gps = new GPSTracker(getActivity());
                Double currentLattitude = gps.getLatitude();
                Double currentLongitude = gps.getLongitude();
                Double wantedLat, wantedLong;
                // An unparsable or null station coordinate cancels navigation.
                try {
                    wantedLat = Double.valueOf(my_content.getLat());
                    wantedLong = Double.valueOf(my_content.getLongt());
                } catch (Exception ex) {
                    return;
                }

                try {
                    Intent intent = new Intent(getActivity(), Navigator.class);
                    // The order is current position first, then the station. Example: 25.2, 55.3
                    // to 25.25, 55.35 gives "25.2,55.3,25.25,55.35".
                    String locations_data = currentLattitude + "," + currentLongitude + "," + wantedLat + "," + wantedLong;
                    intent.putExtra("markers", locations_data);
                    // en, ru and hi send the English name, and every other locale sends the Arabic
                    // name. The station label below gives the Arabic name only for "ar".
                    if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        intent.putExtra("name", my_content.getName());
                    } else {

                        intent.putExtra("name", my_content.getAr_name());

                    }

                    startActivity(intent);
                    // This is called right after startActivity, so the custom transition applies
                    // to the Navigator launch.
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        if (my_content != null) {
            NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
            // The currency format rounds to two decimals and adds a leading "$", which
            // substring(1) removes. Example: 1234.5 becomes "$1,234.50", then "1,234.50".
            String balance_result = nf.format(new BigDecimal(my_content.getDistence())).substring(1);
            number.setText(balance_result);
            Log.d("Public_fra", " Public_nearest_inner_fra onCreateView: " );

            // A locale outside en, ru, hi and ar leaves the station label at its layout text.
            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                try {
                    station.setText(my_content.getName());

                } catch (Exception ex) {

                }
            } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                try {
                    station.setText(my_content.getAr_name());

                } catch (Exception ex) {

                }
            }

        }

        // Shrinks from 1.5 to 1 around the badge's center in 150 ms. When it ends, it makes the
        // badge visible again and clears the animation, so the badge is left at normal size.
        final ScaleAnimation numberback = new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        numberback.setDuration(150);
        numberback.setFillAfter(false);
        numberback.setFillBefore(true);
        numberback.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                number_lay.setVisibility(View.VISIBLE);
                number_lay.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Grows from 1 to 1.5 around the center in 150 ms. Its start sets the badge INVISIBLE,
        // which keeps its space in the layout. Its end starts numberback, so one full pulse takes
        // 300 ms.
        numberAnimation = new ScaleAnimation(1f, 1.5f,
                1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        numberAnimation.setDuration(150);
        // fillAfter holds the 1.5 scale between the two halves until numberback takes over.
        numberAnimation.setFillAfter(true);
        numberAnimation.setFillBefore(true);
        numberAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                number_lay.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                number_lay.startAnimation(numberback);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        return v;
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * If the host activity does not implement the listener, this throws a ClassCastException whose
     * message includes the activity's toString.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, the listener is cleared, so onButtonPressed does nothing.
        mListener = null;
    }

    @Override
    public void onAnimationEnd(Boolean status) {
        number_lay.startAnimation(numberAnimation);
    }

    /**
     * applyPattern("##") replaces the "00" pattern, so output has no zero padding and no fraction,
     * rounded half-even. Examples: 850.6 gives "851 m", 999.6 gives "1000 m", 2500 gives 2.5 km,
     * which rounds to "2 Km", and 3500 gives 3.5 km, which rounds to "4 Km". Under "ar" the Arabic
     * unit suffixes are used instead.
     */
    private String formatDistance(double meters) {
        String distance_value = "";
        DecimalFormat dF = new DecimalFormat("00");
        dF.applyPattern("##");
        if (meters < 1000) {
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                distance_value = dF.format(meters) + " م";
            } else {
                distance_value = dF.format(meters) + " m";
            }
        } else {
            double Km = (meters / 1000);
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                distance_value = dF.format(Km) + " كلم";
            } else {
                distance_value = dF.format(Km) + " Km";
            }

        }

        return distance_value;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
