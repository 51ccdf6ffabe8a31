/*
 * Shows a chosen destination with a drive summary, a pb summary and a ViewPager holding one detail
 * page for each. The six-argument constructor supplies both route lists, the title, the selected
 * index in each list and the starting mode. onCreateView then fills the summaries and ties the tab
 * clicks, footers and pager together. Page order follows RTA.lang: when it is 0, the drive page is
 * index 0; otherwise the two pages are swapped. Both detail fragments receive Navigation.this, and
 * update_navigation refreshes a summary and asks the Navigator activity to redraw a route.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.Interfaces.UpdateNavigation;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.landscapeScreens.ALHares.Hares_parent;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

import java.util.ArrayList;

public class Navigation extends Fragment implements UpdateNavigation{
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * selected_drive indexes into this list. A null list or a bad index is caught in onCreateView,
	 * which then blanks the drive labels.
	 */
	ArrayList<Route> routes;
	/**
	 * A null or empty list means the pager has one page, the transport tab ignores clicks, and the
	 * tab is painted a fixed dark colour.
	 */
	ArrayList<pb_Route> pb_routes;
	String title;
	private ImageView back;
	private CustomFontTextView yourLocation;
	private CustomFontTextView toLocation;
	private String mParam1;
	private String mParam2;
	int selected_drive;
	int selected_pb;
	/**
	 * When false, onCreateView opens on the pb page with its footer shown and the drive footer
	 * hidden.
	 */
	boolean drive_mode;
	private RelativeLayout myLocLay;
	private RelativeLayout drive;
	private ImageView driveIcon;
	private CustomFontTextView driveTime;
	private CustomFontTextView driveDistance;
	private ImageView pbIcon;
	private CustomFontTextView pbTime;
	private CustomFontTextView pbDistance;
	private View driveFooter;
	private View pbFooter;
	private RelativeLayout transport;
	private ViewPager viewpager;
	private RelativeLayout toLay;
	private CustomFontTextView to;
	private CustomFontTextView from;

	public Navigation() {
		// Required empty public constructor
	}
	/**
	 * These values live only in fields, not in the arguments Bundle, so an instance recreated
	 * through the empty constructor has them null or zero.
	 */
	@SuppressLint("ValidFragment")
	public Navigation(ArrayList<Route> routes, ArrayList<pb_Route> pb_routes, String title, int selected_drive, int selected_pb, boolean drive_mode) {
		this.routes=routes;
		this.pb_routes=pb_routes;
		this.title=title;
		this.selected_drive=selected_drive;
		this.selected_pb=selected_pb;
		this.drive_mode=drive_mode;
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment Navigation.
	 */
	public static Navigation newInstance(String param1, String param2) {
		Navigation fragment = new Navigation();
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

	private void findViews(View v) {
		myLocLay=v.findViewById(R.id.my_loc_lay);
		back=v.findViewById(R.id.back);
		from=v.findViewById(R.id.from);
		yourLocation=v.findViewById(R.id.yourLocation);
		toLay=v.findViewById(R.id.to_lay);
		to=v.findViewById(R.id.to);
		toLocation=v.findViewById(R.id.toLocation);
		drive=v.findViewById(R.id.drive);
		driveIcon=v.findViewById(R.id.drive_icon);
		driveTime=v.findViewById(R.id.drive_time);
		driveDistance=v.findViewById(R.id.drive_distance);
		transport=v.findViewById(R.id.transport);
		pbIcon=v.findViewById(R.id.pb_icon);
		pbTime=v.findViewById(R.id.pb_time);
		pbDistance=v.findViewById(R.id.pb_distance);
		driveFooter=v.findViewById(R.id.drive_footer);
		pbFooter=v.findViewById(R.id.pb_footer);
		viewpager=v.findViewById(R.id.viewpager);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v;
		// A lang of 0 selects the default layout; any other value selects the _ar layout.
		if(RTA.lang==0){
			v= inflater.inflate(R.layout.fragment_navigation, container, false);
		}else {
			v= inflater.inflate(R.layout.fragment_navigation_ar, container, false);
		}

		findViews(v);


		drive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

              driveFooter.setVisibility(View.VISIBLE);
				// The drive page is index 0 when lang is 0 and index 1 otherwise.
				if(RTA.lang==0) {
					viewpager.setCurrentItem(0,true);
				}else {
					viewpager.setCurrentItem(1,true);
				}
			}
		});

		transport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // With no pb routes there is only one page, so the click does nothing.
                if(pb_routes!=null && pb_routes.size()>0) {
                    pbFooter.setVisibility(View.VISIBLE);
                    driveFooter.setVisibility(View.GONE);
                    if(RTA.lang==0) {
                        viewpager.setCurrentItem(1,true);
                    }else {
                        viewpager.setCurrentItem(0,true);
                    }
                }
			}
		});

		// The adapter is set before the setCurrentItem calls below, so their indices refer to real
		// pages.
		viewpager.setAdapter(new Pager_adapter(getChildFragmentManager()));
		toLocation.setText(title);
		// Any failure reading the selected drive route, such as null routes or an out-of-range
		// index, leaves both drive labels empty.
		try {
			driveTime.setText(routes.get(selected_drive).getDuration_in_traffic());
			driveDistance.setText("("+routes.get(selected_drive).getDistance()+")");
		}catch (Exception e){
			driveTime.setText("");
			driveDistance.setText("");
		}
        if(pb_routes!=null && pb_routes.size()>0) {
			pbTime.setText(pb_routes.get(selected_pb).getDuration());
			// A quotient by 1000 that is at most 1 is shown as 1. For example, 800 yields a label
			// of 1 followed by points_nav. Larger values show the quotient itself.
			if (pb_routes.get(selected_pb).getDistance_value() / 1000 <= 1) {
				pbDistance.setText("(1" + getString(R.string.points_nav) + ")");
			} else {
				pbDistance.setText("(" + pb_routes.get(selected_pb).getDistance_value() / 1000 + getString(R.string.points_nav) + ")");
			}
		}else {
			pbTime.setText("");
			pbDistance.setText("");
			transport.setBackgroundColor(Color.parseColor("#3d3a4b"));
			pbFooter.setBackgroundColor(Color.parseColor("#3d3a4b"));
		}
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		from.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		yourLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		// With a non-zero lang the drive page sits at index 1, so the pager starts there.
		if(RTA.lang!=0) {
			viewpager.setCurrentItem(1);
		}

		// drive_mode false moves the pager to the pb page, which is index 1 for lang 0 and index 0
		// otherwise.
		if(!drive_mode){
		    pbFooter.setVisibility(View.VISIBLE);
		    driveFooter.setVisibility(View.GONE);
		    if(RTA.lang==0) {
				viewpager.setCurrentItem(1);
			}else {
				viewpager.setCurrentItem(0);
			}
		}
		// The listener is added after the initial setCurrentItem calls, so those first moves do
		// not reach onPageSelected.
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Maps the position back to a mode using the same lang rule as the tab clicks and
				// shows the matching footer.
				if(position==0) {
					if(RTA.lang==0) {
						driveFooter.setVisibility(View.VISIBLE);
					}else {
						pbFooter.setVisibility(View.VISIBLE);
						driveFooter.setVisibility(View.GONE);
					}
				}else {
					if(RTA.lang==0) {
						pbFooter.setVisibility(View.VISIBLE);
						driveFooter.setVisibility(View.GONE);
					}else {
						driveFooter.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		return v;
	}

	class Pager_adapter extends FragmentPagerAdapter{
		/**
		 * Each detail fragment is created once per adapter with this fragment as its callback, and
		 * getItem returns these same instances.
		 */
		Drive_details drive_details=new Drive_details(routes,Navigation.this);
		Pb_details pb_details=new Pb_details(pb_routes,Navigation.this);
		public Pager_adapter(FragmentManager fm) {
			super(fm);
		}

		public Pager_adapter(FragmentManager childFragmentManager, Hares_parent hares_parent) {

			super(childFragmentManager);
		}

		@Override
		public Fragment getItem(int pos) {
			Fragment f = null;
			switch (pos){
				case 0:
					// With a non-zero lang and no pb routes, the count is 1 and page 0 falls back
					// to drive_details, so a lone page always shows drive details.
					if(RTA.lang==0) {
						f=drive_details;
					}else {
						if(pb_routes!=null && pb_routes.size()>0) {
							f = pb_details;
						}else {
                            f=drive_details;
						}
					}
					break;

				case 1:
					if(RTA.lang==0) {
						f=pb_details;
					}else {
						f=drive_details;
					}
					break;

			}
			return f;
		}

		@Override
		public int getCount() {
				try {
					// A null pb_routes throws on size() and the exception is caught, so a null
					// list and an empty list both give one page.
					if(pb_routes.size()>0){
						return 2;
					}else {
					    return 1;
					}
				}
				catch (Exception e){
					return 1;
				}
			}
	}

	public void onButtonPressed(Uri uri) {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}


	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void update_navigation(int i, boolean drive) {

		if(drive){
			driveTime.setText(routes.get(i).getDuration_in_traffic());
			driveDistance.setText("("+routes.get(i).getDistance()+")");
			getActivity().onBackPressed();
			((Navigator)getActivity()).drawRoutes(true,i);

		}else {
			((Navigator)getActivity()).drawRoutes(false,i);
			pbTime.setText(pb_routes.get(i).getDuration());
			// Uses the same rule as onCreateView: a quotient of at most 1 is shown as 1.
			if(pb_routes.get(i).getDistance_value()/1000<=1){
				pbDistance.setText("(1"+getString(R.string.points_nav)+")");
			}else {
				pbDistance.setText("(" + pb_routes.get(i).getDistance_value() / 1000 + getString(R.string.points_nav) + ")");
			}
		}
	}

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}

}
