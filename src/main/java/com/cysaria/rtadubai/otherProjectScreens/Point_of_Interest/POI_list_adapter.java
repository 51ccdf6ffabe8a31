/*
 * Turns a list of POI_item into list rows. Each row shows a name and location chosen by the saved
 * locale, and a distance cut to one decimal place with a unit chosen by RTA.lang. Each row also
 * gets an icon chosen by the single category string given to the constructor. The list and
 * category are set only in the constructor, so every row shares the same icon. pxFromDp converts
 * the dp sizes that some categories use into pixels for the icon's layout params.
 */
package com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

import java.util.ArrayList;

public class POI_list_adapter extends BaseAdapter {
	ArrayList<POI_item> data=new ArrayList<POI_item>();
	Context context;
	String category;

	public POI_list_adapter(Context context,
			ArrayList<POI_item> data, String cat) {
		this.context = context;
		// The list is kept by reference, so getCount and getView see any later changes the caller
		// makes to it.
		this.data = data;
		this.category= cat;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			// RTA.lang of 0 inflates dealer_list_item, and any other value inflates the _ar
			// layout. This choice is made only when a new view is created, so a recycled view
			// keeps the layout it was first inflated with.
			if (RTA.lang== 0) {
				convertView = mInflater.inflate(R.layout.dealer_list_item, null);
			} else {
				convertView = mInflater.inflate(R.layout.dealer_list_item_ar, null);
			}
		} else {
			viewholder holder = (viewholder) convertView.getTag();
		}

		// The child views are looked up again on every call, whether the row view is new or
		// recycled.
		final viewholder holder = new viewholder();
		holder.text = ((TextView) convertView.findViewById(R.id.airport_name));
		holder.loc = ((TextView) convertView.findViewById(R.id.airport_loc));
		holder.distance = ((TextView) convertView.findViewById(R.id.farfrom));
		holder.icon = ((ImageView) convertView.findViewById(R.id.airport));
		holder.away = ((TextView) convertView.findViewById(R.id.away));
	
		
		// locales other than en/ru/hi show the Arabic name
		if (!(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en")
				|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
						|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")))
		{
			holder.text.setText(data.get(position).getAr_name());
			// In this branch the location line always shows a fixed Arabic text instead of the
			// item's location name.
			holder.loc.setText("دبي");
		} else {
			holder.text.setText(data.get(position).getName());
		holder.loc.setText(data.get(position).getLoc_name());
		}
		
		System.out.println(data.get(position).toString());

			try{
				// In Java, -0.00 == 0.0, so a distance of exactly zero skips this block and clears
				// the distance and hides the away view.
				if(data.get(position).getFarFromMe()!=-0.00){
					 String temp = String.valueOf(data.get(position).getFarFromMe());
				        // Keeps everything up to one digit after the point, without rounding. For
				        // example, "12.37" has its point at index 2, so substring(0, 4) gives
				        // "12.3".
				        temp = temp.substring(0, temp.indexOf('.')+2);
				        // With lang 0 only the distance gets the km suffix and away keeps its
				        // layout text. With any other value, both views get Arabic text.
				        if(RTA.lang== 0){
						holder.distance.setText(temp+" km");
				       }else{
				    	   holder.distance.setText(temp+" كلم");
				    	   holder.away.setText("بعيدا" );
				       }
				  
			        
					holder.away.setVisibility(View.VISIBLE);
					}else{
						holder.distance.setText("");
						holder.away.setVisibility(View.GONE);
					}
			}catch(Exception e){
				e.printStackTrace();
			}
		
		
		// Since category is fixed for the adapter, this chain gives every row the same icon.
		// Matching ignores case, and a category with no branch leaves the icon's background as it
		// was.
		if(category.equalsIgnoreCase("Airport")){
			holder.icon.setBackgroundResource(R.drawable.cat_airport);
		}else if(category.equalsIgnoreCase("Amusement Park")){
			holder.icon.setBackgroundResource(R.drawable.cat_park);
		}else if(category.equalsIgnoreCase("Automotive Dealer")){
			holder.icon.setBackgroundResource(R.drawable.cat_dealler);
			// Some categories also resize the icon. For example, 17.5 dp at density 2.0 becomes 35
			// px.
			holder.icon.getLayoutParams().height=(int)pxFromDp(context, 17.5f);
		}else if(category.equalsIgnoreCase("Bank")){
			holder.icon.setBackgroundResource(R.drawable.cat_bank);
		}else if(category.equalsIgnoreCase("Café/Pub")){
			holder.icon.setBackgroundResource(R.drawable.resturant_icon);
		}else if(category.equalsIgnoreCase("Cinema")){
			holder.icon.setBackgroundResource(R.drawable.cenima_icon);
		}else if(category.equalsIgnoreCase("College/University")){
			holder.icon.setBackgroundResource(R.drawable.collage_icon);
			holder.icon.getLayoutParams().height=(int)pxFromDp(context, 15f);
		}else if(category.equalsIgnoreCase("Company")){
			holder.icon.setBackgroundResource(R.drawable.company_icon);
			holder.icon.getLayoutParams().height=(int)pxFromDp(context, 22f);
			holder.icon.getLayoutParams().width=(int)pxFromDp(context, 14.5f);
		}else if(category.equalsIgnoreCase("Department Stores")){
			holder.icon.setBackgroundResource(R.drawable.store_icon);
		}else if(category.equalsIgnoreCase("Market")){
			holder.icon.setBackgroundResource(R.drawable.store_icon);
		}else if(category.equalsIgnoreCase("Shop")){
			holder.icon.setBackgroundResource(R.drawable.store_icon);
		}else if(category.equalsIgnoreCase("Shopping Center")){
			holder.icon.setBackgroundResource(R.drawable.store_icon);
		}else if(category.equalsIgnoreCase("Embassy")){
			holder.icon.setBackgroundResource(R.drawable.empassy_icon);
		}else if(category.equalsIgnoreCase("Exchange Center")){
			// Both spellings, Center and Centre, lead to the same icon.
			holder.icon.setBackgroundResource(R.drawable.exchange_center);
			}else if(category.equalsIgnoreCase("Exchange Centre")){
			holder.icon.setBackgroundResource(R.drawable.exchange_center);	
		}else if(category.equalsIgnoreCase("Exhibition &amp; Convention Center")){
			holder.icon.setBackgroundResource(R.drawable.exhibition_icon);	
		}else if(category.equalsIgnoreCase("Fire Station")){
			holder.icon.setBackgroundResource(R.drawable.fire_station_icon);	
		}else if(category.equalsIgnoreCase("Golf Course")){
			holder.icon.setBackgroundResource(R.drawable.golf_course_icon);	
		}else if(category.equalsIgnoreCase("Government")){
			holder.icon.setBackgroundResource(R.drawable.government_icon);
			holder.icon.getLayoutParams().height=(int)pxFromDp(context, 22.5f);
		}else if(category.equalsIgnoreCase("Government Office")){
			holder.icon.setBackgroundResource(R.drawable.government_icon);
			holder.icon.getLayoutParams().height=(int)pxFromDp(context, 22.5f);
		}else if(category.equalsIgnoreCase("Holiday Rental")){
			holder.icon.setBackgroundResource(R.drawable.holiday_rental_icon);
			}else if(category.equalsIgnoreCase("Hospital/Polyclinic")){
			holder.icon.setBackgroundResource(R.drawable.hospital_icon);
			}else if(category.equalsIgnoreCase("Hotel/Motel")){
			holder.icon.setBackgroundResource(R.drawable.hotel_icon);
			}else if(category.equalsIgnoreCase("Library")){
			holder.icon.setBackgroundResource(R.drawable.library_icon);
			}else if(category.equalsIgnoreCase("Marina")){
			holder.icon.setBackgroundResource(R.drawable.marina_icon);
			
		}else if(category.equalsIgnoreCase("Petrol Station")){
			holder.icon.setBackgroundResource(R.drawable.petrol_station_icon);
		}else if(category.equalsIgnoreCase("Place of Worship")){
			holder.icon.setBackgroundResource(R.drawable.mosque_icon);
		}else if(category.equalsIgnoreCase("Police Station")){
			holder.icon.setBackgroundResource(R.drawable.police_station_icon);
		}else if(category.equalsIgnoreCase("Post Office")){
			holder.icon.setBackgroundResource(R.drawable.post_office_icon);
			holder.icon.getLayoutParams().height=(int)pxFromDp(context, 15f);
		}else if(category.equalsIgnoreCase("Public Amenities")){
			holder.icon.setBackgroundResource(R.drawable.public_aminities_icon);
			holder.icon.getLayoutParams().width=(int)pxFromDp(context, 15.5f);
			}else if(category.equalsIgnoreCase("Rent-a-Car Facility")){
			holder.icon.setBackgroundResource(R.drawable.rent_a_car_icon);	
			holder.icon.getLayoutParams().height=(int)pxFromDp(context, 25f);
			}else if(category.equalsIgnoreCase("Repair Facility")){
			holder.icon.setBackgroundResource(R.drawable.repair_facility_icon);		
			}else if(category.equalsIgnoreCase("Residential Accomodation")){
			holder.icon.setBackgroundResource(R.drawable.residintial_icon);		
			}else if(category.equalsIgnoreCase("Restaurant")){
			holder.icon.setBackgroundResource(R.drawable.resturant_icon);		
			}else if(category.equalsIgnoreCase("School")){
			holder.icon.setBackgroundResource(R.drawable.school_icon);		
			}else if(category.equalsIgnoreCase("Sports Center")){
			holder.icon.setBackgroundResource(R.drawable.sport_center_icon);		
			}else if(category.equalsIgnoreCase("Stadium")){
			holder.icon.setBackgroundResource(R.drawable.stadium_icon);		
			}
		
		
		
	return convertView;
	}
	/**
	 * Groups one row's child views. A fresh instance is filled on each getView call.
	 */
	static class viewholder {
		TextView distance;
		TextView away;
		TextView loc;
		TextView text;
		ImageView icon;
	}
	
	  /**
	   * Multiplies dp by the screen density. For example, 15 dp at density 1.5 gives 22.5, which
	   * callers cast to 22 px. A null context gives 0.
	   */
	  public float pxFromDp(final Context context, final float dp) {
	        return context != null ? dp * context.getResources().getDisplayMetrics().density : 0;
	    }
	
}
