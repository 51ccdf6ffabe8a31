/*
 * Shows one point of interest on a map with a slide-up details panel. onCreateView inflates an
 * English or _ar layout depending on RTA.lang, binds the panel views, and wires the close,
 * list-switch and back buttons to the host POI_Main_viewer activity. onActivityCreated then makes
 * sure a SupportMapFragment sits in the poi_detailes_map container. On each onResume, setupMap
 * fetches the GoogleMap once, places a category-specific marker for item and centres the camera on
 * it, then fills and slides in the panel after a 300 ms delay. Marker taps show the panel again,
 * and the close button or any map tap hides it.
 */
package com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.m4b.maps.CameraUpdate;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

import java.lang.reflect.Field;
import java.util.List;

@SuppressLint("ValidFragment")
public class POI_map_detailes extends Fragment {
/**
 * The point shown. Only the constructor sets it, and setupMap skips all marker and panel work when
 * it is null.
 */
POI_item item;
	CustomFontTextView distance;
	ImageView icon;
	ImageView close;
	RelativeLayout bottom_view;
	CustomFontTextView loc;
	CustomFontTextView name;
	CustomFontTextView away;
	/**
	 * Takes the point directly; the class-level SuppressLint silences the lint check about
	 * fragments with non-default constructors.
	 */
	public POI_map_detailes(POI_item item) {
		this.item = item;
	}
	SupportMapFragment fragment;
	View v;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// RTA.lang 0 picks fragment_poi_map_detailes and any other value picks the _ar variant.
		// Both layouts must contain every id looked up below, or the casts and listener calls fail
		// on null.
		if (RTA.lang == 0){
			v = inflater.inflate(R.layout.fragment_poi_map_detailes,
					container, false);
		}
		else {
			v = inflater.inflate(R.layout.fragment_poi_map_detailes_ar,
					container, false);
		}
		RelativeLayout back = (RelativeLayout) v.findViewById(R.id.back);
		RelativeLayout mapview = (RelativeLayout) v.findViewById(R.id.switch_list_view);
		// bottom_view is the slide-up panel. Its GONE/VISIBLE state drives the marker and map
		// click handlers in setupMap.
		bottom_view = (RelativeLayout) v.findViewById(R.id.frame_bottom);
		icon = (ImageView) v.findViewById(R.id.airport);
		loc = (CustomFontTextView) v.findViewById(R.id.airport_loc);
		distance =  (CustomFontTextView) v.findViewById(R.id.farfrom);
		away =  (CustomFontTextView) v.findViewById(R.id.away);
		name =  (CustomFontTextView) v.findViewById(R.id.airport_name);

		close = (ImageView) v.findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Slides the panel out. It becomes GONE only when the animation ends, so until
				// then it still reads as VISIBLE.
				Animation bottomdown = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_out);
				bottom_view.startAnimation(bottomdown);
				bottomdown.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						bottom_view.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
			}
		});

		// Switches the host's poi_pager_2 to page 1 without animation, then calls back().
		// getActivity() must be a POI_Main_viewer, or the cast throws ClassCastException.
		mapview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((POI_Main_viewer)getActivity()).poi_pager_2.setCurrentItem(1,false);
				((POI_Main_viewer)getActivity()).back();
			}
		});
		// Leaves this screen through the host activity's back(), with the same cast requirement as
		// above.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((POI_Main_viewer)getActivity()).back();
				System.out.println("back pressed");
			}
		});
		return v;
	}

	/**
	 * Runs after onCreateView, so the poi_detailes_map container exists. A map fragment the child
	 * manager already holds is reused, and a new one is created and committed only when none is
	 * found. setupMap relies on fragment being set here before onResume.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentManager fm = getChildFragmentManager();
		fragment = (SupportMapFragment) fm.findFragmentById(R.id.poi_detailes_map);

		if (fragment == null) {
			fragment = SupportMapFragment.newInstance();
			fm.beginTransaction().replace(R.id.poi_detailes_map, fragment).commit();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drop the child fragment manager so a re-attached fragment does not reuse a stale one
		try {
			// Reflection on the support library's private field. If the field is missing or
			// inaccessible, the checked exception is rethrown as a RuntimeException and the detach
			// crashes.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Null until setupMap obtains it. Once it is non-null, later setupMap calls do nothing.
	 */
	private GoogleMap map;

	/**
	 * getMap can return null while the map is not ready. In that case map stays null and the next
	 * onResume retries the whole setup.
	 */
	private void setupMap() {
		if ((map == null)) {
			map = fragment.getMap();
			if (map != null) {
				// Enabling the my-location layer is what puts the built-in location button on the
				// map, so it must come before the button is looked up below.
				map.setMyLocationEnabled(true);
				map.getUiSettings().setRotateGesturesEnabled(false);

				// look up the map's built-in my-location button
				View locationButton = ((View) fragment.getView().findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("4"));
// and next place it, for exemple, on bottom right (as Google Maps app)
				RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
// position on right bottom
				rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
				// Anchors the button to the bottom instead of the top, 30 px from the right and 80
				// dp above the bottom. For example, at density 2.0 pxFromDp gives 160 px.
				rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				rlp.setMargins(0, 0, 30, (int) pxFromDp(getActivity(), 80));

				if (item != null) {

					MarkerOptions markerOptions = new MarkerOptions();
					// The Y coordinate is used as latitude and X as longitude. Each string must
					// parse as a double, or setup stops with an exception.
					markerOptions.position(new LatLng(Double.parseDouble(item.getY_coordination()), Double.parseDouble(item.getX_coordination())));
					// Any saved locale other than en, ru or hi takes the Arabic name, prefixed
					// with U+200E, a left-to-right mark. Those three locales use the plain name.
					if(!RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
					{
						markerOptions.title("\u200E" + item.getAr_name());
					}
					else
					{
						markerOptions.title(item.getName());

					}
					CameraUpdate center =
							CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(item.getY_coordination()), Double.parseDouble(item.getX_coordination())));
					// Zoom level 10 is applied with animation after the instant move to center.
					CameraUpdate zoom = CameraUpdateFactory.zoomTo(10);
					if(!RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
					{
						markerOptions.title("\u200E" + item.getAr_name());
					}
					else
					{
						markerOptions.title(item.getName());

					}

					// A case-insensitive category match picks both the marker pin and the panel
					// icon, and some branches also resize the icon in dp. A category that matches
					// no branch keeps the default marker and the icon from the layout.
					if (item.getCategory().equalsIgnoreCase("Airport")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.airports_pin));
						icon.setImageResource(R.drawable.cat_airport);
					} else if (item.getCategory().equalsIgnoreCase("Amusement Park")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.park_pin));
						icon.setImageResource(R.drawable.cat_park);
					} else if (item.getCategory().equalsIgnoreCase("Automotive Dealer")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.automotive_pin));
						icon.setImageResource(R.drawable.cat_dealler);
						// Only the height is overridden here; the width stays as the layout set
						// it.
						icon.getLayoutParams().height =(int) pxFromDp(getActivity(),17.5f);
					} else if (item.getCategory().equalsIgnoreCase("Bank")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.bank_pin));
						icon.setImageResource(R.drawable.cat_bank);
					} else if (item.getCategory().equalsIgnoreCase("Café/Pub") || item.getCategory().equalsIgnoreCase("Restaurant")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.resturant_pin));
						icon.setImageResource(R.drawable.resturant_icon);
					} else if (item.getCategory().equalsIgnoreCase("Cinema")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.cinema_pin));
						icon.setImageResource(R.drawable.cenima_icon);
					} else if (item.getCategory().equalsIgnoreCase("College/University")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.college_pin));
						icon.setImageResource(R.drawable.collage_icon);
						icon.getLayoutParams().height =(int) pxFromDp(getActivity(),15.0f);
					} else if (item.getCategory().equalsIgnoreCase("Company")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.company_pin));
						icon.setImageResource(R.drawable.company_icon);
						icon.getLayoutParams().height =(int) pxFromDp(getActivity(),22.0f);
						icon.getLayoutParams().width =(int) pxFromDp(getActivity(),14.5f);
					} else if (item.getCategory().equalsIgnoreCase("Department Stores")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.store_pin));
						icon.setImageResource(R.drawable.store_icon);
					} else if (item.getCategory().equalsIgnoreCase("Embassy")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.embassy_pin));
						icon.setImageResource(R.drawable.empassy_icon);
					} else if (item.getCategory().equalsIgnoreCase("Exchange Center")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.exchange_center_pin));
						icon.setImageResource(R.drawable.exchange_center);
					} else if (item.getCategory().equalsIgnoreCase("Exchange Centre")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.exchange_center_pin));
						icon.setImageResource(R.drawable.exchange_center);
					} else if (item.getCategory().equalsIgnoreCase("Exhibition &amp; Convention Center")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.exhibition_pin));
						icon.setImageResource(R.drawable.exhibition_icon);
					} else if (item.getCategory().equalsIgnoreCase("Fire Station")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.fire_station_pin));
						icon.setImageResource(R.drawable.fire_station_icon);
					} else if (item.getCategory().equalsIgnoreCase("Golf Course")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.golf_course_pin));
						icon.setImageResource(R.drawable.golf_course_icon);
					} else if (item.getCategory().equalsIgnoreCase("Government")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.government_pin));
						icon.setImageResource(R.drawable.government_icon);
						icon.getLayoutParams().height =(int) pxFromDp(getActivity(),22.5f);
					} else if (item.getCategory().equalsIgnoreCase("Government Office")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.government_pin));
						icon.setImageResource(R.drawable.government_icon);
						icon.getLayoutParams().height =(int) pxFromDp(getActivity(),22.5f);
					} else if (item.getCategory().equalsIgnoreCase("Holiday Rental")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.holiday_rental_pin));
						icon.setImageResource(R.drawable.holiday_rental_icon);
					} else if (item.getCategory().equalsIgnoreCase("Hospital/Polyclinic")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.hospital_pin));
						icon.setImageResource(R.drawable.hospital_icon);
					} else if (item.getCategory().equalsIgnoreCase("Hotel/Motel")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.hotel_pin));
						icon.setImageResource(R.drawable.hotel_icon);
					} else if (item.getCategory().equalsIgnoreCase("Library")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.library_pin));
						icon.setImageResource(R.drawable.library_icon);
					} else if (item.getCategory().equalsIgnoreCase("Marina")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.marina_pin));
						icon.setImageResource(R.drawable.marina_icon);
					} else if (item.getCategory().equalsIgnoreCase("Market")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.store_pin));
						icon.setImageResource(R.drawable.store_icon);
					} else if (item.getCategory().equalsIgnoreCase("Petrol Station")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.petrol_station_pin));
						icon.setImageResource(R.drawable.petrol_station_icon);
					} else if (item.getCategory().equalsIgnoreCase("Place of Worship")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.mosque_pin));
						icon.setImageResource(R.drawable.mosque_icon);
					} else if (item.getCategory().equalsIgnoreCase("Police Station")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.police_station_pin));
						icon.setImageResource(R.drawable.police_station_icon);
					} else if (item.getCategory().equalsIgnoreCase("Post Office")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.post_office_pin));
						icon.setImageResource(R.drawable.post_office_icon);
						icon.getLayoutParams().height =(int) pxFromDp(getActivity(),15.0f);
					} else if (item.getCategory().equalsIgnoreCase("Public Amenities")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.public_animities_pin));
						icon.setImageResource(R.drawable.public_aminities_icon);
						icon.getLayoutParams().width =(int) pxFromDp(getActivity(),15.5f);
					} else if (item.getCategory().equalsIgnoreCase("Rent-a-Car Facility")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.rent_a_car_pin));
						icon.setImageResource(R.drawable.cat_airport);
						icon.getLayoutParams().height =(int) pxFromDp(getActivity(),25.0f);
					} else if (item.getCategory().equalsIgnoreCase("Repair Facility")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.repair_facility_pin));
						icon.setImageResource(R.drawable.repair_facility_icon);
					} else if (item.getCategory().equalsIgnoreCase("Residential Accomodation")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.residintial_pin));
						icon.setImageResource(R.drawable.residintial_icon);
					} else if (item.getCategory().equalsIgnoreCase("Restaurant")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.resturant_pin));
						icon.setImageResource(R.drawable.resturant_icon);
					} else if (item.getCategory().equalsIgnoreCase("School")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.school_pin));
						icon.setImageResource(R.drawable.school_icon);
					} else if (item.getCategory().equalsIgnoreCase("Shop")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.store_pin));
						icon.setImageResource(R.drawable.store_icon);
					} else if (item.getCategory().equalsIgnoreCase("Shopping Center")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.store_pin));
						icon.setImageResource(R.drawable.store_icon);
					} else if (item.getCategory().equalsIgnoreCase("Sports Center")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.sport_center_pin));
						icon.setImageResource(R.drawable.sport_center_icon);
					} else if (item.getCategory().equalsIgnoreCase("Stadium")) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.stadium_pin));
						icon.setImageResource(R.drawable.stadium_icon);
					}
					// Moves first and then animates the zoom, so the zoom happens around the point
					// rather than the previous camera target.
					map.moveCamera(center);
					map.animateCamera(zoom);
					map.addMarker(markerOptions);
					map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
						@Override
						public boolean onMarkerClick(Marker marker) {
							// Slides in only when hidden, so repeated marker taps do not replay
							// the animation.
							if (bottom_view.getVisibility() == View.GONE) {
								Animation bottomUp = AnimationUtils.loadAnimation(getActivity(),
										R.anim.bottom_in);
								bottom_view.startAnimation(bottomUp);
								bottom_view.setVisibility(View.VISIBLE);
							}

							// Returning false lets the map also run its default marker behaviour:
							// it shows the title's info window and centres on the marker.
							return false;
						}
					});
					map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
						@Override
						public void onMapClick(LatLng latLng) {
							if (bottom_view.getVisibility() == View.VISIBLE) {
								// Reuses the close button's slide-out logic instead of hiding the
								// panel directly.
								close.performClick();
							}
						}
					});




					// Fills and slides in the panel 300 ms after setup. The getActivity check
					// skips this if the fragment was detached in the meantime.
					bottom_view.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (getActivity() == null) {
								return;
							}
							if(RTA.lang == 0){ name.setText(item.getName());}else{
							name.setText(item.getAr_name());}
							System.out.println("the marker is clicked");
							try {
								// Only a non-zero distance is shown. Because -0.0d equals 0.0
								// under ==, a plain zero is skipped too.
								if (item.getFarFromMe() != -0.0d) {
									String temp = String.valueOf(item.getFarFromMe());
									// Cuts the text one digit after the decimal point (char code
									// 46 is '.'), truncating rather than rounding, so 12.3456
									// gives "12.3". Any exception in this block is swallowed and
									// leaves distance and away unchanged.
									temp = temp.substring(0, temp.indexOf(46) + 2);
									if (RTA.lang == 0) {
										distance.setText(temp + " km");
									} else {
										distance.setText(temp + " كلم");
										// Only the Arabic branch sets the away label's text. The
										// English branch keeps the layout's text.
										away.setText("بعيدا");
									}
									away.setVisibility(View.VISIBLE);
								}
							} catch (Exception e) {
							}
							// Arabic mode shows a fixed Arabic place name instead of the item's
							// loc_name.
							if (RTA.lang == 0){loc.setText(item.getLoc_name());}else{
							loc.setText("دبي");}

							Animation bottomUp = AnimationUtils.loadAnimation(getActivity(),
									R.anim.bottom_in);
							bottom_view.startAnimation(bottomUp);
							bottom_view.setVisibility(View.VISIBLE);
						}
					},300);


				}
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		setupMap();
	}

	/**
	 * Checks the cached fix of every enabled provider and keeps the one with the smallest accuracy
	 * radius; for example, gps at 8 m beats network at 30 m. Returns null when no provider has a
	 * fix, and never requests a new location.
	 */
	private Location getLastKnownLocation() {
		LocationManager locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = locationManager.getProviders(true);
		Location bestLocation = null;
		for (String provider : providers) {
			Location l = locationManager.getLastKnownLocation(provider);
			if (l == null) {
				continue;
			}
			if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
				bestLocation = l;
			}
		}
		if (bestLocation == null) {
			return null;
		}
		return bestLocation;
	}

	/**
	 * Removes all markers from the map and does nothing before setupMap has obtained it. map stays
	 * set, so a later onResume will not add the marker again.
	 */
	public void Clear() {
		if (map != null)
			map.clear();
	}
	/**
	 * Converts dp to pixels by screen density; for example, 17.5 dp at density 3.0 is 52.5, which
	 * the callers' int casts truncate to 52. A null context, as when the fragment is detached,
	 * yields 0.
	 */
	public float pxFromDp(final Context context, final float dp) {

		if (context != null) {
			return dp * context.getResources().getDisplayMetrics().density;
		} else {
			return 0;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Looks the map fragment up in this fragment's own FragmentManager, not the child manager
		// used in onActivityCreated, and removes it if it is found there.
		SupportMapFragment f = (SupportMapFragment) getFragmentManager()
				.findFragmentById(R.id.poi_detailes_map);
		if (f != null)
			getFragmentManager().beginTransaction().remove(f).commit();
	}
}
