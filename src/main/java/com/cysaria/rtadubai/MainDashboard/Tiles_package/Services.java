/*
 * Routes a dashboard tile tap to the screen or action for one service: LaunchServiceIntent picks a
 * group handler by TilesTypes, and that handler picks a branch by ServicesTypes. Most branches
 * start an activity from ctx and then cast ctx to Activity to set the slide-in transition, so ctx
 * must be an Activity. Some branches first check login state, stored preferences or a list size,
 * and show an error pop-up instead of opening a screen. Instances only hold a tile's label
 * resource id and its two types. Launching itself is static and uses the find-parking delegate
 * stored through setFindParking_delegate.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.NolHistory_Model;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.RTA_webview;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.Driver.Renew_license;
import com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Replace_License;
import com.cysaria.rtadubai.serviceDashboard.Parking.RememberMyLocation;
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Seasonal_Parking;
import com.cysaria.rtadubai.serviceDashboard.Parking.Top_up_parking_account;
import com.cysaria.rtadubai.serviceDashboard.Parking.click_add;
import com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi.BookTaxi;
import com.cysaria.rtadubai.serviceDashboard.Taxi.viewPastBooking.ViewPastBookingActivity;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.GreenPoint.green_point_calc;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.GreenPoint.green_points_view;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.NewDubaiPlate.Platenumber;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration.Renew_registration;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Replace_registeration;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.View_fines_pay;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Buy_plate;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;
import com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.PersonlizeNolCard;
import com.cysaria.rtadubai.serviceDashboard.public_transport.TopUpNol;
import com.cysaria.rtadubai.serviceDashboard.public_transport.nol_history;
import com.cysaria.rtadubai.serviceDashboard.public_transport.view_nol_balance;
import com.cysaria.rtadubai.serviceDashboard.salik.Check_balance.view_salik_balance;
import com.cysaria.rtadubai.serviceDashboard.salik.Top_up_salik;

/**
 * Each instance pairs one service type with its tile group and label, and its getters give the two
 * values that LaunchServiceIntent takes.
 */
public class Services
{
	/**
	 * String resource id for the service's label, stored as given with no check that it names a
	 * real resource.
	 */
	private int string_name_resource_ID;
	private TilesTypes tilesTypes;
	private ServicesTypes servicesTypes;
	
	/**
	 * Static, so one delegate is shared by all instances and callers. A FIND_PRKING launch through
	 * LaunchServiceIntent passes whatever was last stored here, which is null until
	 * setFindParking_delegate is called.
	 */
	private static  FindParkingModel.FindParking_Delegate findParking_delegate_ref;
	
	
	/**
	 * Stores the three values through the setters as given, with no null checks on either type.
	 */
	public Services(int string_resource , TilesTypes tilesTypes, ServicesTypes servicesTypes)
	{
		setString_name_resource_ID(string_resource);
		setTilesTypes(tilesTypes);
		setServicesTypes(servicesTypes);
	}

	/**
	 * Replaces the shared delegate for every later find-parking launch made through
	 * LaunchServiceIntent, whichever caller set it.
	 */
	public static void setFindParking_delegate(FindParkingModel.FindParking_Delegate findParking_delegate_ref) {
		Services.findParking_delegate_ref = findParking_delegate_ref;
	}

	/**
	 * Dispatch is by tile group only, and a TilesTypes value matching none of the six branches,
	 * null included, does nothing. The same ServicesTypes can mean different things per group. For
	 * example, YOUR_GREEN_POINTS opens the green points view with View_green_by set to public,
	 * vehicle or driver depending on the tile it came from.
	 */
	public static void LaunchServiceIntent(Context ctx , TilesTypes tilesTypes,ServicesTypes servicesTypes){
		if(tilesTypes == TilesTypes.SALIK){
			salik_actions(ctx, servicesTypes);

		}
		else if(tilesTypes == TilesTypes.PARKING ){

			// Only the parking group needs the stored delegate, and it is read at call time, so
			// the latest one set is used.
			parking_actions(ctx , servicesTypes , findParking_delegate_ref);
		}
		else if(tilesTypes == TilesTypes.PUBLIC_TRANSPORT){
			public_transport_actions(ctx , servicesTypes);

		}
		else if( tilesTypes == TilesTypes.VEHICLES_AND_FINES){
			vehicles_and_fines_actions(ctx , servicesTypes);

		}
		else if(tilesTypes == TilesTypes.DRIVER_AND_LICENSING){
			driver_and_licensing_actions(ctx, servicesTypes);

		}
		else if(tilesTypes == TilesTypes.TAXI){
			// TAXI goes to text_actions, which opens past bookings for any service type other than
			// the call-to-book one.
			text_actions(ctx , servicesTypes);

		}

	}



	/**
	 * Service types other than the two salik ones fall through with no action.
	 */
	public static void salik_actions(Context ctx, ServicesTypes servicesTypes){
		if (servicesTypes == ServicesTypes.CHECK_SALIK_BALANCE) {
			// Each branch builds an explicit intent for its activity, starts it from ctx, then
			// overrides the transition with the bottom_in and defff animations.
			Intent testSalik_in = new Intent(ctx, view_salik_balance.class);
			ctx.startActivity(testSalik_in);
			// A non-Activity ctx throws ClassCastException here, after startActivity has already
			// been called.
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
		else if (servicesTypes == ServicesTypes.TOP_UP_SALIK) {
			Intent top_up_salik_in = new Intent(ctx, Top_up_salik.class);
			ctx.startActivity(top_up_salik_in);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
	}

	/**
	 * Takes the delegate as a parameter, so a caller other than LaunchServiceIntent can pass its
	 * own instead of the stored one.
	 */
	public static void parking_actions(Context ctx, ServicesTypes servicesTypes, FindParkingModel.FindParking_Delegate findParking_delegate){
		if (servicesTypes == ServicesTypes.CLICK_AND_PARK) {
			// Blocks a new click-and-park entry when the shared vehicle list is absent or holds
			// more than 20 entries. For example, 21 entries shows the max_parking pop-up, while 20
			// still opens click_add.
			if((RTA.my_parking_vehicle == null) || (RTA.my_parking_vehicle.size() > 20))
			{
				PopUp.uiShowError_Portraite(ctx,
						ctx.getResources().getString(R.string.sorry)
						, ctx.getString(R.string.max_parking));
			}
			else
			{

				Intent click_add_in = new Intent(ctx,click_add.class);
				ctx.startActivity(click_add_in);
				Activity act_r = (Activity) ctx;
				act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
			}
		}
		else if (servicesTypes == ServicesTypes.REMEMBER_MY_LOCATION) {
			Intent in = new Intent(ctx,	RememberMyLocation.class);
			ctx.startActivity(in);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);

		}
		else if (servicesTypes == ServicesTypes.TOP_UP_PARKING_ACCOUNT) {

			// Two gates in order: login first, then a stored linkage id. Each failure shows its
			// own pop-up, and no screen opens.
			if(RTA.loggedin)
			{
				// Preferences come from the context returned by RTA.getContext(), not from ctx.
				SharedPreferences settingsq = PreferenceManager
						.getDefaultSharedPreferences(RTA.getContext());
				settingsq.getString("mail", "");
				settingsq.getString("mail", "");

				settingsq.getString("last_name_en", "");
				settingsq.getString("userName_en", "");
				settingsq.getString("middlename_ar", "");

				settingsq.getString("first_name_ar", "");
				settingsq.getString("last_name_ar", "");
				settingsq.getString("nationality_ar", "");

				settingsq.getString("nationality_en", "");
				settingsq.getString("mobile", "");
				// An empty string, the default when the key is absent, counts as not linked and
				// leads to the please_link pop-up.
				String linkageID 			= settingsq.getString("linkageID", "");



				// topping up requires a linked parking account
				if((linkageID != null) && (linkageID.length() > 0))
				{
					System.out.println("TopUpParking  , there is Linkage .view here value here . . .  . ");
					Intent top_up_parking_in = new Intent(ctx,Top_up_parking_account.class);
					ctx.startActivity(top_up_parking_in);
					Activity act_r = (Activity) ctx;
					act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
				}

				else
				{
					System.out.println("TopUpParking  ,  there is no linkage id ..");

					PopUp.uiShowError_Portraite(ctx,
							ctx.getResources()
							.getString(R.string.sorry), ctx.getResources()
								.getString(R.string.please_link_your_parking_account));
				}

			}
			else
			{
				System.out.println("TopUpParking  ,  Login Required ....");
				PopUp.uiShowError_Portraite(ctx,
						ctx.getResources()
						.getString(R.string.sorry),
						ctx.getResources()
						.getString(R.string.login_required));
			}
		}
		else if (servicesTypes == ServicesTypes.FIND_PRKING) {
			// The dialog is shown before the request and handed to the model with the delegate, so
			// the model holds both before GetMasterData runs. Nothing in this method dismisses the
			// dialog.
			ProgressDialog pDialog = CustomProgressDialog.ctor(ctx);
			pDialog.show();

			FindParkingModel findParkingModel = new FindParkingModel(ctx);
			findParkingModel.set_FindParking_delegate(findParking_delegate,pDialog);

			findParkingModel.GetMasterData();
		}
		else if (servicesTypes == ServicesTypes.APPLAY_FOR_SEASONAL_PARKING_PERMIT) {
			Intent ii = new Intent(ctx, Seasonal_Parking.class);
			ctx.startActivity(ii);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}

	}

	/**
	 * Service types not matched by any branch here do nothing.
	 */
	public static void public_transport_actions(Context ctx, ServicesTypes servicesTypes){
		if (servicesTypes == ServicesTypes.CHECK_YOUR_NOL_BALANCE) {
			Intent view_nol_balance_in = new Intent(ctx,
					view_nol_balance.class);
			ctx.startActivity(view_nol_balance_in);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
		else if (servicesTypes == ServicesTypes.TOP_UP_NOL_CARD) {

			Intent in = new Intent(ctx, TopUpNol.class);
			ctx.startActivity(in);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
		else if (servicesTypes == ServicesTypes.VIEW_PAST_TRANSACTIONS_ANDTRIPS) {
			Intent nol_history_in = new Intent(ctx, nol_history.class);
			ctx.startActivity(nol_history_in);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
		else if((servicesTypes == ServicesTypes.GREEN_POINTS_CALCULATOR) || (servicesTypes == ServicesTypes.YOUR_GREEN_POINTS)){

			// logged-in users see their green points, others get the calculator
			if(NolHistory_Model.isLogin(ctx))
			{
				// View_green_by is set before the launch to mark the public transport entry. The
				// vehicle and driver handlers set their own values for the same screen.
				RTA.View_green_by = "public";
				Intent green_points_view_in = new Intent(ctx,green_points_view.class);
				ctx.startActivity(green_points_view_in);
				Activity act_r = (Activity) ctx;
				act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
			}
			else
			{
				// When not logged in, either green points service type opens the calculator.
				Intent green_point_calc_in = new Intent(ctx,green_point_calc.class);
				ctx.startActivity(green_point_calc_in);
				Activity act_r = (Activity) ctx;
				act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
			}

		}
		else if (servicesTypes == ServicesTypes.WOJHAT_JOURNEY_PLANNER) {

			// open the journey planner in the store app, falling back to the web store
			try{
				// The first attempt targets the store app through its market scheme. Only
				// ActivityNotFoundException triggers the web fallback, and an error from the
				// fallback call itself is not caught.
				Intent intent = new Intent("android.intent.action.VIEW", 
						Uri.parse("market://details?id=com.mdv.DubaiCompanion&hl=en"));  
				ctx.startActivity(intent);  
			}catch(ActivityNotFoundException anfe){
				ctx.startActivity(new Intent("android.intent.action.VIEW", 
						Uri.parse("https://play.google.com/store/apps/details?id=com.mdv.DubaiCompanion&hl=en")));  
			}
		}
		else if(servicesTypes == ServicesTypes.PERSONALISE_NOL_CARD){
			Intent in = new Intent(ctx, PersonlizeNolCard.class);
			ctx.startActivity(in);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
	}


	/**
	 * Here YOUR_GREEN_POINTS opens the view directly with no login check, unlike the public
	 * transport path.
	 */
	public static void vehicles_and_fines_actions(Context ctx, ServicesTypes servicesTypes){
		if (servicesTypes == ServicesTypes.VIEW_FINES_AND_PAY) {
			Intent View_fines_pay_in = new Intent(ctx, View_fines_pay.class);
			// Stores 11 in the shared RTA field before View_fines_pay is started.
			RTA.wanted_fines_view = 11;
			ctx.startActivity(View_fines_pay_in);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
		else if (servicesTypes == ServicesTypes.GET_NEW_DUBAI_LOGO_PLATE_NUMBER) {
			Intent platenumber_in = new Intent(ctx, Platenumber.class);
			ctx.startActivity(platenumber_in);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
		else if (servicesTypes == ServicesTypes.RENEW_VEHICLE_REGISTRATION) {
			Intent ii = new Intent(ctx, Renew_registration.class);
			ctx.startActivity(ii);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
		else if (servicesTypes == ServicesTypes.REPLACE_VEHICLE_REGISTRATION_CARD) {
			Intent replace_registeration_in = new Intent(ctx, Replace_registeration.class);
			ctx.startActivity(replace_registeration_in);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
		else if (servicesTypes == ServicesTypes.BUY_DISTINGUISHED_PLATE_NUMBER) {
			Intent buy_plate_in = new Intent(ctx, Buy_plate.class);
			ctx.startActivity(buy_plate_in);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
		else if (servicesTypes == ServicesTypes.YOUR_GREEN_POINTS) {
			// Opens the same screen as the public transport and driver paths; only the
			// View_green_by value differs.
			RTA.View_green_by = "vehicle";
			Intent i = new Intent(ctx, green_points_view.class);
			ctx.startActivity(i);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}

	}

	/**
	 * Unmatched types do nothing. YOUR_GREEN_POINTS here sets View_green_by to driver.
	 */
	public static void driver_and_licensing_actions(Context ctx, ServicesTypes servicesTypes){
		if (servicesTypes == ServicesTypes.PRACTICE_THEORY_TEST) {
			String RTA_webview2 = "http://practice-test.example/theorytest/";
			
			
			// Opens the in-app web view rather than an external browser, passing the page address
			// and an index of 9 as extras.
			Intent browserIntent = new Intent(ctx, RTA_webview.class); 
			browserIntent.putExtra("url", RTA_webview2);
			browserIntent.putExtra("index", 9);
			ctx.startActivity(browserIntent);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);

		}
		else if (servicesTypes == ServicesTypes.RENEW_DRIVERS_LICENSE) {
			Intent ii = new Intent(ctx, Renew_license.class);
			ctx.startActivity(ii);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
		else if (servicesTypes == ServicesTypes.REPLACE_DRIVERS_LICENSE) {
			Intent replace_license_in = new Intent(ctx, Replace_License.class);
			ctx.startActivity(replace_license_in);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
		else if (servicesTypes == ServicesTypes.YOUR_GREEN_POINTS) {
			RTA.View_green_by = "driver";
			Intent i = new Intent(ctx, green_points_view.class);
			ctx.startActivity(i);
			Activity act_r = (Activity) ctx;
			act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
		}
	}

	/**
	 * Only CALL_TO_BOOK_A_TAXI is tested, so every other service type, null included, opens the
	 * past bookings screen.
	 */
	public static void text_actions(Context ctx, ServicesTypes servicesTypes){

		// Any exception here, including a missing dialler or a non-Activity ctx, shows the
		// cannot_call pop-up.
		try{
			if (servicesTypes == ServicesTypes.CALL_TO_BOOK_A_TAXI) {
				// logged-in users book in the app, others call the taxi line
				if(RTA.loggedin)
				{
					Intent intent = new Intent(ctx, BookTaxi.class);
					ctx.startActivity(intent);
					Activity act_r = (Activity) ctx;
					act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
				}

				else
				{
					System.out.println("taxi_fra.onClick loggedout");
					// ACTION_DIAL opens the dialler with the number, which needs no permission.
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:042080808"));
					ctx.startActivity(intent);
				}

			}
			// taxi - View Past Bookings
			else 
			{
				Intent intent = new Intent(ctx, ViewPastBookingActivity.class);
				ctx.startActivity(intent);
				Activity act_r = (Activity) ctx;
				act_r.overridePendingTransition(R.anim.bottom_in, R.anim.defff);
			}
		}
		catch(Exception e)
		{
			PopUp.uiShowError_Portraite(ctx,
					ctx.getResources().getString(R.string.sorry),
					ctx.getResources().getString(R.string.cannot_call));
		}

	}



	
	public int getString_name_resource_ID() {
		return string_name_resource_ID;
	}

	/**
	 * Plain setters with no validation; the constructor also goes through them.
	 */
	public void setString_name_resource_ID(int string_name_resource_ID) {
		this.string_name_resource_ID = string_name_resource_ID;
	}

	public TilesTypes getTilesTypes() {
		return tilesTypes;
	}

	public void setTilesTypes(TilesTypes tilesTypes) {
		this.tilesTypes = tilesTypes;
	}

	public ServicesTypes getServicesTypes() {
		return servicesTypes;
	}

	public void setServicesTypes(ServicesTypes servicesTypes) {
		this.servicesTypes = servicesTypes;
	}

	


	
}
