/*
 * Runs the app's launch screen. onCreate resets or prunes locally cached data, starts a server
 * connection and plays a chain of view animations. The last animation asks the version-info model
 * for version details. The model answers through On_VersionSuccess or On_VersionFaillure, which
 * start the terms popup, the language screen on first run, the dashboard or the update screen, and
 * then finish this activity. The display height read in onCreate decides whether that navigation
 * waits 1100 ms behind the loader.
 */
package com.cysaria.rtadubai.MainDashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.tagmanager.TagManager;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.backend.ConnectionListener.MyConnectListener;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.TermsConditions_Policy_entity;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Terms_item;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.projectUtils.Services.OrientationService;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.animationUtils.AnimationUtils;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.L_NotificationUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.TermsConditions_Popup;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.models.FavoriteModel;
import com.worklight.wlclient.api.WLClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The listener passed to client.connect gets this activity as its delegate, and the version model
 * gets it as its version delegate; OnSuccess and OnFailure have empty bodies here.
 */
public class Splash extends FragmentActivity implements
		ViewDelegate, ConnectionDelegate, RTA_messageVersionInfo.Version_Delegate {
	private TagManager tagManager;
	private WLClient client;
	private static String hares_token;
	private static String madinati_token;
	private AlphaAnimation alphaAnimation8;
	private TranslateAnimation anim8;
	private GifImageView loader;
	private TranslateAnimation anim3;
	private AnimationDrawable frameAnimation;
	private ImageView rta_arrow;
	private ImageView rta_arrow_white;
	private Animation anim;
	private Animation anim1;
	/**
	 * Set at the start of onCreate from the screen-size class. isMobile_orientation_behavior reads
	 * it, so it must be assigned before that method runs.
	 */
	public boolean isTablet = false;
	private TextView mpr;
	/**
	 * Display height in pixels, read in onCreate; the first-run path delays navigation only when
	 * this is over 1000.
	 */
	private int height2;
	private boolean TabletScenrio = false ;
	private FrameLayout arrow_all;
	private RelativeLayout dubai_gov;
	/**
	 * The same display height, read a second time. It scales the animation distances and drives
	 * the delay check for returning users.
	 */
	private int height;
	private ImageView nomobile;
	private RelativeLayout hint;
	private TextView becare_en;
	private TextView becare_ar;
	private TextView ar_desc;
	private TextView en_desc;
	/**
	 * Set true only when the terms popup is launched; On_VersionSuccess then skips every other
	 * navigation, so only one next screen is started.
	 */
	private boolean Shown = false ;
	/**
	 * Created in onCreate with this activity as its delegate; GetVerisonDetails is called on it
	 * only when the last splash animation ends.
	 */
	private RTA_messageVersionInfo  rta_messageVersionInfo_model ;
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		// This must stay before the next line: isMobile_orientation_behavior branches on this
		// field, and with its default of false it would always report phone behavior.
		isTablet = isTablet(this);
		RTA.isMobileBehavior = isMobile_orientation_behavior(this);
		System.out.println("Rotate : isMobile_orientation_behavior return = " + isMobile_orientation_behavior(this));
	
		 rta_messageVersionInfo_model = new RTA_messageVersionInfo(this);
		 rta_messageVersionInfo_model.set_Version_delegate(this);
		 
		 
		 try{
			 int x = AnimationUtils.dpFromPx(200f, 1000);
			 System.out.println("Splash.onCreate , value is  : " + x );
		 }
		 catch (Exception ex)
		 {
			 ex.printStackTrace();
		 }
		 
		 
		 
		 try{
				PackageInfo pInfo = null;
				pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				String currentVersion = pInfo.versionName;
				if (currentVersion != null) {
					System.out.println("_logout Splash.onCreate : the current version is : " + currentVersion);
					
					boolean isOldUserLogedOut = CashUtils.GetoldUserStatus();
					// The saved login is cleared only for the two listed version names, and only
					// while the old-user status is false; any other version, or a user already
					// handled, keeps the login.
					if ((currentVersion.equalsIgnoreCase("2.9.0") || currentVersion.equalsIgnoreCase("2.9.1"))
							&& !isOldUserLogedOut) {
						System.out.println("_logout Splash.onCreate : here to call logout");
						CashUtils.ClearLoginUser();
					}
					 else {
						 System.out.println("_logout Splash.onCreate : here old users is loggedout or not at the current version");
					}

				}
				else
				{
					System.out.println("_logout Splash.onCreate : the current version = null ");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		
		 try{
			 // Runs on every launch; a failure is only printed, so start-up continues.
			 CashUtils.ClearMadinatiForm();
		    }
		    catch(Exception ex)
		    {
		    	ex.printStackTrace();
		    }
		 
		 // Locks the splash to portrait and stops OrientationService, so the layout and the
		 // height-based animation distances below are computed for one orientation.
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 getApplicationContext().stopService(new Intent(getApplicationContext(), OrientationService.class));
			
		// requestWindowFeature has to run before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_splash);
		getApplicationContext().stopService(new Intent(getApplicationContext(), OrientationService.class));

		L_NotificationUtils.InitCurrentNolShift();

		loader  = (GifImageView) findViewById(R.id.loader);
		
		int width2;
		Display display2 = getWindowManager().getDefaultDisplay();
	        Point size2 = new Point();
	        display2.getSize(size2);
	        width2 = size2.x;
	        // height2 is kept for the first-run delay check in the version callbacks.
	        height2 = size2.y;
	        
	        System.out.println("splash , height is : " + height2);
	        System.out.println("splash , width is : " + width2);
		
		
		try{
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			int versionCode = pInfo.versionCode;

			int OldUserCode = L_NotificationUtils.GetVersionCode();

			System.out.println("Local , Rate CurrentUserCode: " + OldUserCode);
			System.out.println("Local , Rate versionCode: "     + versionCode);
			// The rate event is scheduled once per upgrade: with a stored code of 40 and a current
			// code of 41 it is scheduled and 41 is stored, so the next launch finds them equal and
			// does nothing.
			if (versionCode > OldUserCode)
			{
				System.out.println("Local , Rate the app is updated");
				L_NotificationUtils.Scheduale_RateEvent(3);
				L_NotificationUtils.SetVersionCode(versionCode);
			} else {
				System.out.println("Local , Rate the app not updated ");
			}
		}
		catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		
		// Connects only when the shared connection flag is false; any exception from creating or
		// connecting the client is swallowed, and the splash carries on.
		if(!RTA.is_Connected)
		 {
		 
		 try{
			client = WLClient.createInstance(this.getApplicationContext());
			MyConnectListener myconnect = new MyConnectListener();
			myconnect.setConnectionDelegate(this);
			client.connect(myconnect);
			
		 }
		 catch(Exception e)
		 {
			 System.out.println("Worklight exception dell");
		 }
		 
		}
		

		// The pager index depends only on whether the saved locale is "ar": 6 for it, 1 for
		// anything else.
		if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase(
				"ar")) {

			RTA.pager_index = 6;

		} else {
			RTA.pager_index = 1;
		}

		mpr = (TextView) findViewById(R.id.mpr);
		mpr.setTypeface(Fonts.getTypeFace(Splash.this, "mpr"));

		TextView rcl = (TextView) findViewById(R.id.rcl);
		rcl.setTypeface(Fonts.getTypeFace(Splash.this, "rcl"));

		TextView arl = (TextView) findViewById(R.id.arialbd);
		arl.setTypeface(Fonts.getTypeFace(Splash.this, "arialbd"));

		arrow_all = (FrameLayout) findViewById(R.id.all_arrow);
		dubai_gov = (RelativeLayout) findViewById(R.id.dubai_gov_lay);
		
		nomobile = (ImageView) findViewById(R.id.nomobile);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) pxFromDp(this, 71), (int) pxFromDp(this, 74));
		params.setMargins(0,0,0,0);
		
		
			hint = (RelativeLayout) findViewById(R.id.hint);
			
			becare_en = (TextView) findViewById(R.id.be_safe_en);
			becare_ar = (TextView) findViewById(R.id.be_safe_ar);
			
			ar_desc = (TextView) findViewById(R.id.desc_ar);
			en_desc = (TextView) findViewById(R.id.desc_en);
			
			becare_en.setTypeface(Fonts.getTypeFace(Splash.this, "metabold"));
			becare_ar.setTypeface(Fonts.getTypeFace(Splash.this, "gsligh"));
			
			ar_desc.setTypeface(Fonts.getTypeFace(Splash.this, "gsligh"));
			en_desc.setTypeface(Fonts.getTypeFace(Splash.this, "metanormal"));
		
	        
	        Display display = getWindowManager().getDefaultDisplay();
	        Point size = new Point();
	        display.getSize(size);
	        int width = size.x;
	        height = size.y;
	        
	        if (RTA.isTablet()) {
				// On tablets the hint rises only 0.2% of the height; on phones it rises 4%, e.g.
				// -0.04 × 1920 = -76.8 px.
				anim8 = new TranslateAnimation(0, 0, 0, -0.002f * height);
			}
			
			else
			{
				anim8 = new TranslateAnimation(0, 0, 0, -0.04f * height);
			}
	        
			anim8.setRepeatCount(0);
			anim8.setFillAfter(true);
			anim8.setDuration(370);
			
			 alphaAnimation8= new AlphaAnimation(0.0f, 1.0f);
			 alphaAnimation8.setDuration(370);
			 alphaAnimation8.setFillAfter(true);
			
			 // Fade plus rise for the hint view. Its end is where navigation begins: it shows the
			 // loader and requests version details.
			 AnimationSet s = new AnimationSet(true);
				
				s.addAnimation(alphaAnimation8);
				s.addAnimation(anim8);
				
				s.setFillAfter(true);
				s.setInterpolator(new LinearInterpolator());
				
				s.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {

						loader.setVisibility(View.VISIBLE);
						
						// Navigation happens only in the version callbacks, so the splash stays up
						// until the whole animation chain has reached this point.
						rta_messageVersionInfo_model.GetVerisonDetails();
					}
				});
				
				
				// Scales nomobile from 0 to full size around its center while fading it in; when
				// this ends, set s starts on the hint.
				ScaleAnimation anim6 = new ScaleAnimation(0,1,0,1,
						Animation.RELATIVE_TO_SELF, 0.5f, 
						 Animation.RELATIVE_TO_SELF, 0.5f);
				
				anim6.setDuration(370);
				anim6.setFillAfter(true);
				
				
				AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
				alphaAnimation2.setDuration(370);
				alphaAnimation2.setFillAfter(true);
				
				AnimationSet s6 = new AnimationSet(true);
				
				s6.addAnimation(alphaAnimation2);
				s6.addAnimation(anim6);

				s6.setFillAfter(true);
				s6.setInterpolator(new LinearInterpolator());
				
				s6.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {

						hint.startAnimation(s);
						hint.setVisibility(View.VISIBLE);
					}
				});
				
				
			TranslateAnimation anim4;
	        
			 System.out.println("Splash.onCreate : the getY distance      = " +  (int) (height - getResources().getDimension(R.dimen.splash_dubai_gov_lay_margin_bottom))); 
			 // The two heights cancel, leaving roughly the bottom-margin dimension, which is then
			 // reduced by 10 dp. With height 1920, a dimension of 300.0 px and density 3:
			 // (int)(1620.0) = 1620, 1920 - 1620 = 300, and 300 - 30 = 270 px downward.
			 int y = height - (int) (height - getResources().getDimension(R.dimen.splash_dubai_gov_lay_margin_bottom));
			 y = y - (int) pxFromDp(this, 10);
			 System.out.println("Splash.onCreate : the wanted distance = " + y); 
			 System.out.println("Splash.onCreate : the old    distance = " + (0.12f * height)); 
			anim4 = new TranslateAnimation(0, 0, 0, y);
			
			
			anim4.setRepeatCount(0);
			anim4.setFillAfter(true);
			anim4.setDuration(370);
			
			AlphaAnimation alphaAnimation= new AlphaAnimation(0.0f, 1.0f);
			alphaAnimation.setDuration(370);
			alphaAnimation.setFillAfter(true);
			
			 AnimationSet s3 = new AnimationSet(true);
				
				s3.addAnimation(alphaAnimation);
				s3.addAnimation(anim4);
				
				s3.setFillAfter(true);
				s3.setInterpolator(new LinearInterpolator());
				
				// When dubai_gov finishes fading and sliding in, nomobile starts its scale-in set
				// s6.
				s3.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {

						nomobile.startAnimation(s6);
						nomobile.setVisibility(View.VISIBLE);
					}
				});
			
				
				// Moves the arrow group up by 41% of the display height, e.g. -0.41 × 1920 =
				// -787.2 px; when it ends, dubai_gov starts set s3.
				anim3 = new TranslateAnimation(0, 0, 0, -0.41f * height);
				anim3.setRepeatCount(0);
				anim3.setFillAfter(true);
				anim3.setDuration(370);		
				
				anim3.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {

						dubai_gov.startAnimation(s3);
						dubai_gov.setVisibility(View.VISIBLE);
					}
				});
				

				rta_arrow = (ImageView) findViewById(R.id.rta_arrow);
				
				runOnUiThread(new Runnable() {
				     public void run() {
				    	 
				    	 rta_arrow.setBackgroundResource(R.drawable.image_sequence);
				    	 
				     }
				 });
		        
		        
		 frameAnimation = (AnimationDrawable) rta_arrow.getBackground();
		        
		 // The start is posted to the view's queue so it runs after the view is attached, instead
		 // of calling start inside onCreate.
		 rta_arrow.post(new Runnable() {
		     public void run() {
		    	
		    	 frameAnimation.start();
		    	 rta_arrow.setVisibility(View.VISIBLE);
		     }
		 });
		        
		        anim1 = android.view.animation.AnimationUtils.loadAnimation(this,
						R.anim.alpha_anim);
		        
		        rta_arrow_white = (ImageView) findViewById(R.id.rta_arrow_white);
				
				
		        anim = android.view.animation.AnimationUtils.loadAnimation(this,
						R.anim.alpha_anim);
				anim.setFillAfter(true);

				anim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
					
						rta_arrow.startAnimation(anim1);
						rta_arrow.setVisibility(View.VISIBLE);
					}
				});
				
				
				Handler handler3 = new Handler();
				// After 1450 ms the arrow group starts anim3, which sets off the chain anim3 → s3
				// on dubai_gov → s6 on nomobile → s on the hint → version request.
				handler3.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						arrow_all.startAnimation(anim3);
					}
				},1450);
				
				
				// anim1 also starts anim3 when it ends; anim1 is started from the end listener of
				// anim.
				anim1.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						
						arrow_all.startAnimation(anim3);
					}
				});
				
				
				Calendar last_refresh =       CashUtils.Get_last_success_refresh();
			    
				if(last_refresh!=null)
				{
					Calendar now = Calendar.getInstance();							          	   
					// Cached data expires 14 days after the last successful refresh. A refresh on
					// day 0 gives a cutoff of day 14, so a launch on day 15 clears the caches,
					// while a launch on day 10 keeps them.
					last_refresh.add(Calendar.DATE, 14);
					
					System.out.println("Splash.onCreate , now is : "   + now.getTimeInMillis());
					System.out.println("Splash.onCreate , wanted date is : "  + last_refresh.getTimeInMillis());
					
					if(last_refresh.before(now))
					{
						
						CashUtils.Clear_LicenseInfo();
						CashUtils.Clear_Traffic();
						CashUtils.ClearDeletedVehicleVehice();
						CashUtils.ClearDeletedLicense();
						CashUtils.ClearAllLicense();
						CashUtils.Clear_vehicles();
						
						CacheUtils.configureCache(RTA.getContext());
						List<Plate_fines> myClassList22 = new ArrayList<Plate_fines>();
						// An empty list is written to the plate-fines cache file, so fines fetched
						// before the reset are not read back.
						CacheUtils.writeObjectFile(CACHE_FILE_FINES_BY_PLATE, myClassList22);
						
						
						System.out.println("Splash.onCreate , Reset is done now ......"  );				

					}
					else
					{
						System.out.println("Splash.onCreate , now is befor the wanted date . . . " );
					}
				}
				else
				{
					System.out.println("Splash.onCreate , wanted date is null . . .  " );
				} 						          
				
				
				// check if it's old user ..
				System.out.println("OLD_USER Splash.onCreate RTA.loggedin " + RTA.loggedin);
				// A user counts as logged in when a non-empty userName_en is stored.
				if(!isUserLoggedIn())
				{
					// create the default favorites . . . . 
					if(!CashUtils.CheckIfFavoriteCashed())
					{
						// The six default favorites are saved in this order, but only when no
						// favorites are cached yet and the shared loggedin flag is false.
						if(!RTA.loggedin)
						{
							FavoriteModel fav1 = new FavoriteModel();
							fav1.setServicesType(TilesTypes.PARKING);
							fav1.setSubServicesType(ServicesTypes.CLICK_AND_PARK);
							
							FavoriteModel fav2 = new FavoriteModel();
							fav2.setServicesType(TilesTypes.TAXI);
							fav2.setSubServicesType(ServicesTypes.CALL_TO_BOOK_A_TAXI);
							
							
							FavoriteModel fav3 = new FavoriteModel();
							fav3.setServicesType(TilesTypes.PUBLIC_TRANSPORT);
							fav3.setSubServicesType(ServicesTypes.TOP_UP_NOL_CARD);
							
							
							FavoriteModel fav4 = new FavoriteModel();
							fav4.setServicesType(TilesTypes.SALIK);
							fav4.setSubServicesType(ServicesTypes.TOP_UP_SALIK);
							
							
							FavoriteModel fav5 = new FavoriteModel();
							fav5.setServicesType(TilesTypes.VEHICLES_AND_FINES);
							fav5.setSubServicesType(ServicesTypes.VIEW_FINES_AND_PAY);
							
							
							FavoriteModel fav6 = new FavoriteModel();
							fav6.setServicesType(TilesTypes.VEHICLES_AND_FINES);
							fav6.setSubServicesType(ServicesTypes.RENEW_VEHICLE_REGISTRATION);
							
							
							CashUtils.SaveFavoriteToCash(fav1);
							CashUtils.SaveFavoriteToCash(fav2);
							CashUtils.SaveFavoriteToCash(fav3);
							CashUtils.SaveFavoriteToCash(fav4);
							CashUtils.SaveFavoriteToCash(fav5);
							CashUtils.SaveFavoriteToCash(fav6);
							
						}
	                    
					}
				}
				else
				{
					System.out.println("OLD_USER Splash.onCreate");
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
					
					// A missing key yields "OLD_USER". A missing or empty nationality id means the
					// stored login predates that field, so it is cleared.
					String nationality_id = sp.getString("nationality_id", "OLD_USER");
					System.out.println("Splash.onCreate");
					
					if(nationality_id.equalsIgnoreCase("OLD_USER") || nationality_id.equalsIgnoreCase(""))
					{
						
						// clear the stored user data
						CashUtils.ClearLoginUser();
						
					}
				}
				
				
	}

	
/**
 * Reads userName_en from the default shared preferences; a missing key reads as "", which returns
 * false.
 */
private boolean isUserLoggedIn() {
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
		String userName_en   =  sp.getString("userName_en", "");
		if(!userName_en.equalsIgnoreCase(""))
		{
			return true;
		}
		return false;
	}


	 /** This method converts device specific pixels to density independent pixels.
    *
    * @param px      A value in px (pixels) unit. Which we need to convert into db
    * @param context Context to get resources and device specific display metrics
    * @return A float value to represent dp equivalent to px value
    */
   public float dpFromPx(final Context context, final float px) {
       // For example, 300 px at density 2.0 gives 150 dp.
       return px / context.getResources().getDisplayMetrics().density;
   }

   /** This method converts dp unit to equivalent pixels, depending on device density.
    *
    * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
    * @param context Context to get resources and device specific display metrics
    * @return A float value to represent px equivalent to dp depending on device density
    */
   public float pxFromDp(final Context context, final float dp) {
       // For example, 71 dp at density 3.0 gives 213 px.
       return dp * context.getResources().getDisplayMetrics().density;
   }
	
	
		@Override
		protected void onDestroy() {
			super.onDestroy();
			
			
		}
		/**
		 * Connection success needs no action on the splash.
		 */
		@Override
	public void onSuccess() {
		}

		private void logout_currnet_user()
		{

		}

		@Override
	public void onFailure(String error) {
			// Shows the portrait error popup when the connection attempt fails.
			PopUp.uiShowError_Portraite(this, "", "");
		}

		
		
		@Override
		protected void onResume() {
			super.onResume();
			
			
			// The service is stopped again on each resume, so it stays off while the splash is in
			// front.
			getApplicationContext().stopService(new Intent(getApplicationContext(), OrientationService.class));
			
			
		}

@Override
public void  OnSuccess() throws JSONException, IOException {
				
			}


@Override
public void OnFailure(String error) {
			
			}

@Override
protected void onStop() {
	super.onStop();
	// Asks the VM for a garbage collection each time the activity stops; the VM may ignore the
	// request.
	System.gc();
}

/**
 * A device counts as a tablet when its screen-size class is LARGE or XLARGE; NORMAL, SMALL and
 * undefined sizes return false.
 */
@SuppressWarnings("deprecation")
public boolean isTablet(Context context) {
    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
            || (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
}


/**
 Returns true when the device should behave like a phone: always on phones,
 and on tablets when the natural-orientation width is not greater than the height.
 * @param actividad
 */
public Boolean isMobile_orientation_behavior(Activity actividad){

	Boolean tag = true;
	int buildVersionSDK = Build.VERSION.SDK_INT;
	int width; int height;
	
	System.out.println("Rotate : inside isMobile_orientation_behavior");
	
	Display display = ((WindowManager) actividad.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	
	int screenOrientation=0;
	// getRotation needs API level 8; on older systems the rotation stays 0 and is treated like
	// ROTATION_0.
	if (buildVersionSDK>=8) screenOrientation = display.getRotation();
	
	
	if (!isTablet)
	{
	System.out.println("Rotate : it's Mobile ");
	
	tag = true;
	}
	else
	{
	
	
	// At 90 and 270 degrees the reported width and height are swapped to recover the
	// natural-orientation size. A portrait-natural tablet held landscape reports 1280×800, which
	// becomes width 800 and height 1280, so the result is phone behavior.
	switch (screenOrientation) {
	case Surface.ROTATION_0:
		 width = display.getWidth();
		 height = display.getHeight();
		 
		 break;
	case Surface.ROTATION_90: /// === LANDSCAPE
		 width = display.getHeight();  /// swap
		 height = display.getWidth();
		 
		 break;
	case Surface.ROTATION_180:
		 width = display.getWidth();
		 height = display.getHeight();
		
		 break;
	case Surface.ROTATION_270:  ///=== LANDSCAPE
		width = display.getHeight();   /// swap
		height = display.getWidth();
		
		break;
	 
	// we assume that no phone or tablet has square screen. So only need 1 case per option
	
	default:
		// An unknown rotation leaves both sizes at 0, so width > height is false and phone
		// behavior is returned.
		width = height = 0; // just initialize the vars, although we should never get here.
		break;
	}
	
	if (width > height) {
		
		System.out.println("Rotate : Tablet behavior");
		tag = false;
		
	} else {
		
		System.out.println("Rotate : Mobile behavior");
		tag = true;
	}
	}
	
	return tag;

}


@Override
public void On_VersionSuccess(boolean isSuccess, String result) {
	System.out.println("On_VersionSuccess");
	
	
	try{
	
		// Builds the terms entity from the raw version result; any parsing exception is printed,
		// and navigation below still runs.
		TermsConditions_Policy_entity term = TermsConditions_Policy_entity.GetTermsConfitionItem(result);
		if(term != null)
		{
			// Check if old 
			TermsConditions_Policy_entity Cashed = CashUtils.Get_Cashed_termsConditions();
			
			// When nothing is cached yet, or the cached version string matches the new one
			// ignoring case, the new terms are stored. A different version instead launches the
			// popup with the raw result and finishes this activity.
			if(Cashed == null)
			{
				// Case 1 , should cashed and go to next stage
				CashUtils.Cash_termsConditions(term);
			}
			else if(Cashed.getVersion().equalsIgnoreCase(term.getVersion()))
			{
				// Case 2 , still cashed and go to next stage
				System.out.println("Splash.On_VersionSuccess , No thing to Do Here , the old version i the same of the new Version");
				CashUtils.Cash_termsConditions(term);
				
			}
			else
			{
				System.out.println("Splash.On_VersionSuccess , there is different at the versions , here to show PopUp . . . .");
				
				// This must be set before the navigation block, which checks it to avoid starting
				// a second screen after the popup.
				Shown = true;
				Intent intent = new Intent(this,TermsConditions_Popup.class);
				intent.putExtra("result", result);
				startActivity(intent);
				overridePendingTransition(R.anim.up_in, R.anim.defff);
				finish();
			}
		}
		else
		{
			System.out.println("Splash.On_VersionSuccess , the New Terms and conditions item is null ... That's too bad . . . ");
		}
	}
	catch(Exception ex)
	{
		System.out.println("Splash.On_VersionSuccess , Exception happen at the Terms Condition parsing item . . .");
		ex.printStackTrace();
	}
	
	
	// When the "isFirstRun" key is absent from the "PREFERENCE" file, this defaults to true and
	// the language screen is chosen.
	Boolean isFirstRun = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
		    .getBoolean("isFirstRun", true);
	
	
	// A successful version check leads to the language screen or the dashboard, while isSuccess
	// false leads to the update screen.
	if(!Shown)
	{
		if(isSuccess)
		{
			if (isFirstRun) 
			{
				// The watch connector is initialised and sent the user state only on the first-run
				// path.
				WatchAPIConnector.init();
				WatchAPIConnector.send_userState();
		         //		SHOW LANGUEGE PAGE
		         if(height2 > 1000)
				{
		        	// Displays taller than 1000 px show the loader and navigate after 1100 ms;
		        	// smaller displays navigate at once.
		        	loader.setVisibility(View.VISIBLE);
		        	 
		        	 Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								startActivity(new Intent(Splash.this, Language.class));
								finish();
							}
						},1100);
				}
				else
				{
					startActivity(new Intent(Splash.this, Language.class));
			        finish();
				}
		       
		        
			}
			else 
			{
												
				if(height > 1000)
				{
					loader.setVisibility(View.VISIBLE);
//					SHOW DASHBOARD
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() 
						{
							// An exception while starting the dashboard is only printed, which
							// would leave the splash on screen.
							try {
								Intent intent = new Intent(Splash.this,Dashboard1.class);
								startActivity(intent);
								overridePendingTransition(R.anim.up_in, R.anim.defff);
								finish();
							} catch (Exception ex) {
								ex.printStackTrace();
							}

						}
					}, 1100);
				} 
				else
				{
//					SHOW DASHBOARD
					Intent intent = new Intent(Splash.this,Dashboard1.class);
					startActivity(intent);
					overridePendingTransition(R.anim.up_in, R.anim.defff);
					finish();
				}
			}
		}
		else
		{
			// A version check that reports isSuccess false sends the user to the update screen.
			startActivity(new Intent(this, updateSceen.class));
			finish();
		}
	}
	
}



/**
 * Returns an empty list for a null result or on any top-level parse failure. Only the "terms_en"
 * string of the first array element is read.
 */
@SuppressWarnings("unused")
private ArrayList<Terms_item> GetAllTermsConditions(String result) {
	
	ArrayList<Terms_item> AllItems = new ArrayList<Terms_item>();
	if(result != null)
	{
		try{
			
			System.out.println("Splash.GetAllTermsConditions , Exeption .  .  .");
			
			JSONArray all = new JSONArray(result);
			JSONObject selected = all.getJSONObject(0);
			String terms_txt = selected.getString("terms_en");
			
			// The terms field holds JSON with escaped quotes, so &quot; is turned back into "
			// before it is parsed.
			JSONArray all_terms = new JSONArray(terms_txt.replaceAll("&quot;", "\""));
			
			
			if(all_terms != null && all_terms.length() > 0)
			{
				for (int i = 0; i < all_terms.length(); i++) {
					
					try {
						JSONObject tempObj =  all_terms.getJSONObject(i);

							
						Terms_item item = new Terms_item();

						// Each item's id is its index in the terms array. An element missing a
						// field is skipped by the inner catch, so ids can have gaps: if element 1
						// fails, the list holds ids 0 and 2.
						item.setId(i);
						item.setDescription(tempObj.getString("description"));
						item.setMainTitle(   tempObj.getString("mainTitle"));
						item.setTerm_flag(true);

						
							AllItems.add(item);
						

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				
				System.out.println("Splash.GetAllTermsConditions , not null ");
			}
			else
			{
				System.out.println("Splash.GetAllTermsConditions , null or zero . . . .  .");
			}
		}
		catch(Exception ex)
		{
			System.out.println("Splash.GetAllTermsConditions , Exeption .  .  .");
			ex.printStackTrace();
		}
		
	}
	
	
	return AllItems;
}



@Override
public void On_VersionFaillure(String result) {
	System.out.println("On_VersionFailler");
	// Follows the same first-run and returning-user branches as On_VersionSuccess, without the
	// terms check. A failed version request therefore still moves on to the language screen or the
	// dashboard, never to the update screen.
	Boolean isFirstRun = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
		    .getBoolean("isFirstRun", true);
	
			if (isFirstRun) 
			{
						
				WatchAPIConnector.init();
				WatchAPIConnector.send_userState();
		         //		SHOW LANGUEGE PAGE
		         if(height2 > 1000)
				{
		        	loader.setVisibility(View.VISIBLE);
		        	 
		        	 Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								startActivity(new Intent(Splash.this, Language.class));
								finish();
							}
						},1100);
				}
				else
				{
					startActivity(new Intent(Splash.this, Language.class));
			        finish();
				}
		       
		        
			}
			else 
			{
									
				if(height > 1000)
				{
					loader.setVisibility(View.VISIBLE);
//					SHOW DASHBOARD
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() 
						{
							try {
								Intent intent = new Intent(Splash.this,Dashboard1.class);
								startActivity(intent);
								overridePendingTransition(R.anim.up_in, R.anim.defff);
								finish();
							} catch (Exception ex) {
								ex.printStackTrace();
							}

						}
					}, 1100);
				} 
				else
				{
//					SHOW DASHBOARD
					Intent intent = new Intent(Splash.this,Dashboard1.class);
					startActivity(intent);
					overridePendingTransition(R.anim.up_in, R.anim.defff);
					finish();
				}
			}
	
}

/**
 * File name for the cached plate-fines list, overwritten with an empty list when the 14-day expiry
 * is reached.
 */
private static final String CACHE_FILE_FINES_BY_PLATE = "cache_file_fines_by_plate";

}
