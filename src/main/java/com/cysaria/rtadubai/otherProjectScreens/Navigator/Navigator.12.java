package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.cysaria.rtadubai.Interfaces.Change_Navigator_Fragment;
import com.cysaria.rtadubai.Interfaces.Navigation_view_delegate;
import com.cysaria.rtadubai.Interfaces.loadRoutes;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces.GetMetroStationDelegate;
import com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.POI_item;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Navigator extends Dashboard1 implements OnMapReadyCallback, Navigation_view_delegate, loadRoutes, Change_Navigator_Fragment, GetMetroStationDelegate{

	private ProgressDialog pdia;
	private ServiceCall serviceCall;

	ArrayList<POI_item> POI_airport = new ArrayList();
	ArrayList<POI_item> POI_park = new ArrayList();
	ArrayList<POI_item> POI_dealer = new ArrayList();
	ArrayList<POI_item> POI_bank = new ArrayList();
	ArrayList<POI_item> POI_cafe = new ArrayList();
	ArrayList<POI_item> POI_cinema = new ArrayList();
	ArrayList<POI_item> POI_college = new ArrayList();
	ArrayList<POI_item> POI_company = new ArrayList();
	ArrayList<POI_item> POI_department = new ArrayList();
	ArrayList<POI_item> POI_embassy = new ArrayList();
	ArrayList<POI_item> POI_ex_center = new ArrayList();
	ArrayList<POI_item> POI_ex_centre = new ArrayList();
	ArrayList<POI_item> POI_exhibition = new ArrayList();
	ArrayList<POI_item> POI_fire = new ArrayList();
	ArrayList<POI_item> POI_golf = new ArrayList();
	ArrayList<POI_item> POI_gov = new ArrayList();
	ArrayList<POI_item> POI_gov_office = new ArrayList();
	ArrayList<POI_item> POI_Holiday = new ArrayList();
	ArrayList<POI_item> POI_Hospital = new ArrayList();
	ArrayList<POI_item> POI_Hotel = new ArrayList();
	ArrayList<POI_item> POI_Library = new ArrayList();
	ArrayList<POI_item> POI_Marina = new ArrayList();
	ArrayList<POI_item> POI_Market = new ArrayList();
	ArrayList<POI_item> POI_Petrol = new ArrayList();
	ArrayList<POI_item> POI_Worship = new ArrayList();
	ArrayList<POI_item> POI_Police = new ArrayList();
	ArrayList<POI_item> POI_Post = new ArrayList();
	ArrayList<POI_item> POI_Amenities = new ArrayList();
	ArrayList<POI_item> POI_Rent = new ArrayList();
	ArrayList<POI_item> POI_Repair = new ArrayList();
	ArrayList<POI_item> POI_Residential = new ArrayList();

	ArrayList<POI_item> POI_Restaurant = new ArrayList();
	ArrayList<POI_item> POI_School = new ArrayList();
	ArrayList<POI_item> POI_Shop = new ArrayList();
	ArrayList<POI_item> POI_Shopping = new ArrayList();
	ArrayList<POI_item> POI_Sports = new ArrayList();
	ArrayList<POI_item> POI_Stadium = new ArrayList();

	private double lat = 0;
	private double lon = 0;


	private boolean PointOfInterestWanted = false;
	private boolean RTA_Locations_Wanted 	= false;

	private class GetPOItask extends AsyncTask<String, Void, String>
	{
		String Category;
		ArrayList<POI_item> POI_list = new ArrayList<>();

		/**
		 * Default category query; the constructor always replaces or extends it, so the category
		 * text is appended here only for action 1.
		 */
		private String url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=1000&category=";

		int action; // 1: category, otherwise search

		/**
		 * action 1 treats Category as a category name; any other value treats it as a name search,
		 * and both encode it as UTF-8 into the query.
		 */
		public GetPOItask (int action , String Category)
		{
			this.action = action;
			if (action == 1) // if get the point of interest
			{
				this.Category = Category;
				// This category arrives with its ampersand still HTML-escaped, so the URL is
				// written out with the decoded "&" already percent-encoded instead of encoding the
				// escaped text.
				if (Category.equalsIgnoreCase("Exhibition &amp; Convention Center"))
				{
					url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=1000&category=Exhibition%20%26%20Convention%20Center";
				}
				else
				{

					try {
						url = url + URLEncoder.encode(Category , "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}

			else // if search
			{

				// English, Russian and Hindi locales search the "name" field; every other locale
				// searches "ar_name". Search results are capped at 600, category results at 1000.
				if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en") ||
				RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
				RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
				{
					url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=600&name_contains=";
				}
				else
				{
					url = getResources().getString(R.string.base_url) + "poi_api/v1/poi?limit=600&ar_name_contains=";
				}

				try {
					url = url + URLEncoder.encode(Category , "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (pdia == null)
			{
				pdia = CustomProgressDialog.ctor(Navigator.this);
			}

			pdia.setCancelable(false);

			// Only category loads show the dialog; searches run without a visible progress
			// indicator, though onPostExecute still dismisses it.
			if (action == 1)
			{
				try {
					pdia.show();
				}catch (Exception e){
					// If the dialog cannot be shown, the screen is backed out of while the task
					// keeps running.
					onBackPressed();
				}
			}
		}

		@Override
		protected String doInBackground(String... params) {
			ServiceCall serviceCall = new ServiceCall();

				String jsonString = serviceCall.getJSONString(url);

			// A null or empty response counts as a failure and skips parsing; the task then
			// returns Category, which is null for a search that was never given a category.
			if (jsonString != null && jsonString.length() != 0)
			{
				try {
					JSONArray poi_list = new JSONArray(jsonString);
					System.out.println("parking poi_list   = " + poi_list);
					System.out.println("parking poi_list size = " + poi_list.length());

					for (int i = 0; i < poi_list.length(); i++ )
					{
						JSONObject item = poi_list.getJSONObject(i);
						System.out.println("parking the item is " + item);
						String name = 		Html.fromHtml(item.getString("name")).toString();
						String ar_name = 	Html.fromHtml(item.getString("ar_name")).toString();
						String Loc_name = 	item.getString("locname");
						String x_coordination = item.getString("x_coord");
						String y_coordination = item.getString("y_coord");
						String category = item.getString("category");

						POI_item item_to_add = new POI_item();
						item_to_add.setName(name);
						item_to_add.setAr_name(ar_name);
						item_to_add.setCategory(category);
						item_to_add.setX_coordination(x_coordination);
						item_to_add.setY_coordination(y_coordination);
						item_to_add.setLoc_name(Loc_name);

						// A latitude of exactly 0 means no position is known, so the distance is
						// left null. Otherwise the metres returned are divided by 1000, e.g. 2500
						// becomes 2.5.
						if (lat != 0)
							item_to_add.setFarFromMe(CaclulateDistance.getDistanceBetweenTwoPoints(lat, lon, Double.parseDouble(x_coordination), Double.parseDouble(y_coordination)) / 1000);
						else
							item_to_add.setFarFromMe(null);

						System.out.println("parking the item sfter parsing is " + item_to_add.toString());

						POI_list.add(item_to_add);
					}

					System.out.println("parking the resulted array is " + POI_list.toString());

					// Search results are never stored in a category field; they reach the screen
					// only through the POI_list handed to update.
					if (action != 1) // if SEARCH
					{
						return "search";
					}

					// The fetched list replaces the stored field for its category, so fetching a
					// category again discards the earlier results. Unmatched names are cached
					// nowhere but are still passed to update.
					if (Category.equalsIgnoreCase("Airport")) {
						POI_airport = POI_list;
					} else if (Category.equalsIgnoreCase("Amusement Park")) {
						POI_park = POI_list;
					} else if (Category.equalsIgnoreCase("Automotive Dealer")) {
						POI_dealer = POI_list;
					} else if (Category.equalsIgnoreCase("Bank")) {
						POI_bank = POI_list;
					} else if (Category.equalsIgnoreCase("Caf\u00e9/Pub")) {
						POI_cafe = POI_list;
					} else if (Category.equalsIgnoreCase("Cinema")) {
						POI_cinema = POI_list;
					} else if (Category.equalsIgnoreCase("College/University")) {
						POI_college = POI_list;
					} else if (Category.equalsIgnoreCase("Company")) {
						POI_company = POI_list;
					} else if (Category.equalsIgnoreCase("Department Stores")) {
						POI_department = POI_list;
					} else if (Category.equalsIgnoreCase("Embassy")) {
						POI_embassy = POI_list;
					} else if (Category.equalsIgnoreCase("Exchange Center")) {
						POI_ex_center = POI_list;
					} else if (Category.equalsIgnoreCase("Exchange Centre")) {
						// Compared in its HTML-escaped form to match the Category string the
						// caller supplies.
						POI_ex_centre = POI_list;
					} else if (Category.equalsIgnoreCase("Exhibition &amp; Convention Center")) {
						POI_exhibition = POI_list;
					} else if (Category.equalsIgnoreCase("Fire Station")) {
						POI_fire = POI_list;
					} else if (Category.equalsIgnoreCase("Golf Course")) {
						POI_golf = POI_list;
					} else if (Category.equalsIgnoreCase("Government")) {
						POI_gov = POI_list;
					} else if (Category.equalsIgnoreCase("Government Office")) {
						POI_gov_office = POI_list;
					} else if (Category.equalsIgnoreCase("Holiday Rental")) {
						POI_Holiday = POI_list;
					} else if (Category.equalsIgnoreCase("Hospital/Polyclinic")) {
						POI_Hospital = POI_list;
					} else if (Category.equalsIgnoreCase("Hotel/Motel")) {
						POI_Hotel = POI_list;
					} else if (Category.equalsIgnoreCase("Library")) {
						POI_Library = POI_list;
					} else if (Category.equalsIgnoreCase("Marina")) {
						POI_Marina = POI_list;
					} else if (Category.equalsIgnoreCase("Market")) {
						POI_Market = POI_list;
					} else if (Category.equalsIgnoreCase("Petrol Station")) {
						POI_Petrol = POI_list;
					} else if (Category.equalsIgnoreCase("Place of Worship")) {
						POI_Worship = POI_list;
					} else if (Category.equalsIgnoreCase("Police Station")) {
						POI_Police = POI_list;
					} else if (Category.equalsIgnoreCase("Post Office")) {
						POI_Post = POI_list;
					} else if (Category.equalsIgnoreCase("Public Amenities")) {
						POI_Amenities = POI_list;
					} else if (Category.equalsIgnoreCase("Rent-a-Car Facility")) {
						POI_Rent = POI_list;
					} else if (Category.equalsIgnoreCase("Repair Facility")) {
						POI_Repair = POI_list;
					} else if (Category.equalsIgnoreCase("Residential Accomodation")) {
						POI_Residential = POI_list;
					} else if (Category.equalsIgnoreCase("Restaurant")) {
						POI_Restaurant = POI_list;
					} else if (Category.equalsIgnoreCase("School")) {
						POI_School = POI_list;
					} else if (Category.equalsIgnoreCase("Shop")) {
						POI_Shop = POI_list;
					} else if (Category.equalsIgnoreCase("Shopping Center")) {
						POI_Shopping = POI_list;
					} else if (Category.equalsIgnoreCase("Sports Center")) {
						POI_Sports = POI_list;
					} else if (Category.equalsIgnoreCase("Stadium")) {
						POI_Stadium = POI_list;
					}
				}
				catch (JSONException e)
				{
					// Parsing stops at the first malformed item; items already parsed stay in
					// POI_list and are still handed to update.
					e.printStackTrace();
					pdia.dismiss();
					PopUp.uiShowError_Portraite(Navigator.this , "" , "");
				}
			}
			else
			{
				if (action == 1)
					pdia.dismiss();
				PopUp.uiShowError_Portraite(Navigator.this , "" , "");
			}
			return Category;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			pdia.dismiss();

			System.out.println("_AIRPORT_ GetPOItask.onPostExecute the response is : "+ s);
			// The returned string tells update what POI_list holds: "search" for a search,
			// otherwise the category name.
			update(POI_list, s);
			// The search animation is reversed only when point-of-interest or RTA-location display
			// was requested; failures there are logged and ignored.
			if (RTA_Locations_Wanted || PointOfInterestWanted) {

				try {
					AnimateSearch(false);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

		}
	}
}
