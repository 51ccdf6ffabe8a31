/*
 * Shows parking areas as markers on a map, placing each at the centroid of its geo-location points
 * and coloring it by the share of vacant regular spaces and by whether the area is on-street. The
 * parking list comes in through the constructor and is also saved as JSON in the arguments, so
 * onCreate can restore it after the system recreates the fragment. onActivityCreated finds or adds
 * the child SupportMapFragment, and onResume then calls setupMap. That method configures the map
 * once, adds the markers, schedules a camera move and installs a click listener that maps a marker
 * back to its item by recomputing centroids. The host activity is cast to Find_Parking to read its
 * coordinates and to open the detail screen.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Master_Parking;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.geoLocation;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Find_Parking;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Find_Parking_PA extends Fragment {

	/**
	 * Arguments key under which the parking list is stored as a JSON string.
	 */
	private static final String ARG_PLACES = "places";

	/**
	 * Set by the list constructor or restored from JSON in onCreate; it stays null when neither
	 * happens.
	 */
	private ArrayList<Master_Parking> Parkingitems;

	    private GoogleMap map;
	    private SupportMapFragment fragment;
	/**
	 * Camera target: the marker loop assigns it, and the delayed runnable always overwrites it
	 * before animating.
	 */
	private Double Lattitude, Longitude;
    private GPSTracker gps;
	private TextView lastUpdate;
	private View v;

		/**
		 * Plain arithmetic mean of the latitudes and longitudes, e.g. (25.0, 55.0) and (25.2,
		 * 55.4) give (25.1, 55.2); an empty list divides 0.0 by 0 and yields NaN for both values.
		 */
		public static Double[] centroid(ArrayList<geoLocation> points) {
			Double[] centroid = { 0.0, 0.0 };

			for (int i = 0; i < points.size(); i++) {
				centroid[0] += points.get(i).getLatitude();
				centroid[1] += points.get(i).getLongitude();
			}

			int totalPoints = points.size();
			centroid[0] = centroid[0] / totalPoints;
			centroid[1] = centroid[1] / totalPoints;

			return centroid;
		}

	// constructor
	public Find_Parking_PA() {
	}

	// constructor; also stores the list in the arguments bundle, so a fragment the system
	// recreates with the empty constructor restores it in onCreate
	@SuppressLint("ValidFragment")
	public Find_Parking_PA(ArrayList<Master_Parking> Parkingitems) {
		this.Parkingitems = Parkingitems;
		Bundle placesArgs = new Bundle();
		placesArgs.putString(ARG_PLACES, new Gson().toJson(Parkingitems));
		setArguments(placesArgs);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment rebuilt through the empty constructor has a null list, so it is parsed from
		// the arguments; a list set by the other constructor is kept.
		if (Parkingitems == null && getArguments() != null) {
			String placesJson = getArguments().getString(ARG_PLACES);
			if (placesJson != null) {
				// The anonymous TypeToken carries the generic element type, so Gson builds
				// Master_Parking objects instead of generic maps.
				Parkingitems = new Gson().fromJson(placesJson, new TypeToken<ArrayList<Master_Parking>>() {
				}.getType());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_find__parking_, container,
				false);
		lastUpdate = (TextView) v.findViewById(R.id.lastUpdate);

		Calendar now = Calendar.getInstance(); // Gets the current date and
		// time
		SimpleDateFormat sdf = new SimpleDateFormat("dd'/'MM'/'yyyy hh:mm a",
				Locale.US);

		lastUpdate.setText(getResources().getString(R.string.lastupdate) + " "
				+ sdf.format(now.getTime()));
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// the SupportMapFragment is retrieved via the child FragmentManager
		FragmentManager fm = getChildFragmentManager();
		// An existing child map fragment is reused, so a recreated fragment does not add a second
		// one to the container.
		fragment = (SupportMapFragment) fm
				.findFragmentById(R.id.Parking_publicArea);
		if (fragment == null) {
			fragment = SupportMapFragment.newInstance();
			fm.beginTransaction().replace(R.id.Parking_publicArea, fragment)
					.commit();
		}
	}

	// clears the child fragment manager through reflection on detach
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// If the field cannot be found or set, the exception is rethrown unchecked and
			// detaching fails.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}

    @Override
    public void onResume() {
        super.onResume();

        setupMap();
    }

    private void setupMap() {

        if (map == null) {
            // The fragment was set in onActivityCreated, which runs before onResume; if getMap
            // returns null nothing is set up, and the next onResume tries again because map is
            // still null.
            map = fragment.getMap();
            if (map != null) {

				map.getUiSettings().setRotateGesturesEnabled(true);
				map.getUiSettings().setAllGesturesEnabled(true);
				map.getUiSettings().setMyLocationButtonEnabled(true);
				map.getUiSettings().setCompassEnabled(true);
				map.getUiSettings().setMapToolbarEnabled(false);


                Integer availabled = 0;

                if (Parkingitems != null) {
					for (int i = 0; i < Parkingitems.size(); i++) {

						Double[] loglatArray = centroid(Parkingitems.get(i).getGeoLocations());

						// With five or more items the target is the fifth item's centroid (index
						// 4); with fewer than four it ends as the last item's. With exactly four
						// no index 4 exists, so the loop does not set it.
						if(Parkingitems.size() >= 4)
						{
							if(i == 4)
							{
								Lattitude = loglatArray[0];
								Longitude = loglatArray[1];
							}
						}
						else
						{
							Lattitude = loglatArray[0];
							Longitude = loglatArray[1];
						}

						MarkerOptions markerOptions = new MarkerOptions();
						markerOptions
								.position(new LatLng(loglatArray[0], loglatArray[1]));

						try {

							// Integer percentage of regular spaces that are vacant, truncated: 30
							// vacant and 70 occupied give 3000 / 100 = 30. Any exception here,
							// such as a null availability item, leaves the value at 0.
							availabled = ((Parkingitems.get(i).getAvailabiltyItem().getREGULAR_vacant() * 100) / (Parkingitems.get(i).getAvailabiltyItem().getREGULAR_vacant() + Parkingitems
									.get(i).getAvailabiltyItem().getREGULAR_occupied()));


						} catch (Exception e) {
							e.printStackTrace();
							availabled  = 0;
						}


						try {
							if(availabled < 0 ) availabled = 0;
						} catch (Exception e) {
						}

						if(availabled != null) {
							try {
								// Below 10 gives red, 10 to 69 orange and 70 or more green, e.g.
								// 30 is orange. ON_STREET areas get the plain pin and all other
								// types the "_1" variant; an exception in this block, such as a
								// null location type, falls back to the plain orange pin.
								if (availabled >= 10 && availabled < 70) {

									if (Parkingitems.get(i).getLocationType().equalsIgnoreCase("ON_STREET"))
										markerOptions.icon(BitmapDescriptorFactory
												.fromResource(R.drawable.pin_orange));
									else
										markerOptions.icon(BitmapDescriptorFactory
												.fromResource(R.drawable.pin_orange_1));

								} else if (availabled >= 70) {

									if (Parkingitems.get(i).getLocationType().equalsIgnoreCase("ON_STREET"))
										markerOptions.icon(BitmapDescriptorFactory
												.fromResource(R.drawable.pin_green));
									else
										markerOptions.icon(BitmapDescriptorFactory
												.fromResource(R.drawable.pin_green_1));

								} else {
									if (Parkingitems.get(i).getLocationType().equalsIgnoreCase("ON_STREET"))
										markerOptions.icon(BitmapDescriptorFactory
												.fromResource(R.drawable.pin_red));
									else
										markerOptions.icon(BitmapDescriptorFactory
												.fromResource(R.drawable.pin_red_1));

								}
							} catch (Exception e) {
								markerOptions.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.pin_orange));
							}
						}else
						{
							markerOptions.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.pin_orange));
						}
						map.addMarker(markerOptions);
					}

					// The Handler posts to the thread running onResume, and the camera moves after
					// 500 ms. It is only scheduled when a list exists.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							// animate camera
							try {
								
								// The host's coordinates are used only when both are non-null and
								// non-zero; otherwise fixed fallback coordinates are used. Any
								// exception, for example from a detached activity, is printed and
								// the camera stays put.
								if(((Find_Parking)getActivity()).latitude != null &&
								   ((Find_Parking)getActivity()).longitude != null &&
								   ((Find_Parking)getActivity()).latitude != 0 &&
								   ((Find_Parking)getActivity()).longitude != 0)
								{
									Lattitude = ((Find_Parking)getActivity()).latitude;
									Longitude = ((Find_Parking)getActivity()).longitude;
									System.out.println("Find_Parking_PA.run inside if ["+Lattitude+","+Longitude+"]");
								}else
								{
									Lattitude = 25.2125;
									Longitude = 55.2760;
									System.out.println("Find_Parking_PA.run inside else ["+Lattitude+","+Longitude+"]");
								}
								
								CameraPosition cameraPosition = new CameraPosition.Builder()
										.target(new LatLng(Lattitude, Longitude))
										.zoom(15).tilt(40).build();

								map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
								
							} catch (Exception e) {
								System.out.println("FindParking : error during animate camera");
								e.printStackTrace();
							}

						}
					}, 500);

				}

                // Items are matched by exact equality between the recomputed centroid and the
                // marker position; if several items share a centroid, the last match wins.
                // Returning false keeps the map's default marker-click behavior.
                map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

                    @Override
                    public boolean onMarkerClick(Marker marker) {
						Master_Parking item = null;
						for (int i = 0; i < Parkingitems.size(); i++) {

							Double[] temp_arr = centroid(Parkingitems.get(i).getGeoLocations());

							if(temp_arr[0].equals(marker.getPosition().latitude) && temp_arr[1].equals(marker.getPosition().longitude))
							{
								item =  Parkingitems.get(i);
							}
						}
						if(item!=null)
							((Find_Parking) getActivity()).GetDetailFragment(item,1);
						return false;
                    }
                });

            }
        }
    }


}
