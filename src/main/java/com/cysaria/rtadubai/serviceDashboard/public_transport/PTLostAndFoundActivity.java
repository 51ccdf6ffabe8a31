/*
 * Shows the public-transport lost-and-found screen inside the Dashboard1 shell. onCreate inflates
 * a phone or tablet layout, wires the close, home, notification-drawer and menu controls, then
 * fills a three-row list whose rows can open the phone dialer. It shares state with the parent
 * class (main_view, shadow, mDrawerLayout, left_menu, empty_notif, main_menu) and with RTA
 * statics, which ties it to the app-wide drawers, locale and foreground flag. The notification
 * count is re-read from CashUtils in onCreate, whenever the left drawer closes, and on every
 * resume, so the badge and the empty-notification view stay in step. On tablets the header buttons
 * open PopoverView menus, and this activity is their delegate, tinting icons and toggling the
 * shadow.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Adapters.StaticTextContent_Adapter;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.StaticTextContentItem;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

public class PTLostAndFoundActivity extends Dashboard1  {

	private ListView lost_and_found_list;
	/**
	 * Holds the latest cached notifications. It is replaced on each refresh and is only used for
	 * its size.
	 */
	private ArrayList<Notification_item> notification_entities;
	/**
	 * Root of the inflated screen layout. Header, list and footer lookups go through it, and it is
	 * attached to main_view in onCreate.
	 */
	private View v;
	private LayoutInflater inflater;
	private StaticTextContent_Adapter lostAndFoundAdapter;
	private RelativeLayout Personal_menu ;
	private RelativeLayout more_info_menu;
	private RelativeLayout setting_menu;
	private ImageView icon_setting;
	private ImageView icon_personal;
	private ImageView icon_info;
	private ImageView icon_mainMenu;
	
	private ImageView backimage;

	private ImageView closeImage;
	private RelativeLayout sub_menu;
	private RelativeLayout sub_close_noti;
	private FrameLayout sub_notifmenu;
	/**
	 * The counter and bubble are first looked up in onCreate, after the list is built. The
	 * drawer-close and onResume refreshes depend on that lookup having run.
	 */
	private TextView notification_counter;
	private ImageView notifbubble;
	private TextView numberofnotifications;

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(savedInstanceState, outPersistentState);
		RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
		// Mirrors the save path: after restoring, it forces the stored locale again.
		super.onRestoreInstanceState(savedInstanceState, persistentState);
		RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
	}


	/**
	 * Only runs its wiring on tablets. It binds the four header buttons and their icons, and each
	 * button opens a PopoverView. On phones the icon fields stay unassigned.
	 */
	private void Apply_tablet_View(){
		if (RTA.isTablet()) {
			System.out.println("PTLostAndFoundActivity.Apply_tablet_View :  used is tablet ");


			/////////////////// connect ///////////////////////////////
			more_info_menu = (RelativeLayout)v.findViewById(R.id.menu);
			setting_menu = (RelativeLayout)v.findViewById(R.id.settings);
			Personal_menu = (RelativeLayout)v.findViewById(R.id.personal_menu);
			main_menu = (RelativeLayout)v.findViewById(R.id.main_menu);


			/////////////////connect icons/////////////////////////////////
			icon_info = (ImageView)v.findViewById(R.id.icon_info);
			icon_personal = (ImageView)v.findViewById(R.id.icon_personal);
			icon_setting = (ImageView)v.findViewById(R.id.icon_setting);

			icon_mainMenu = (ImageView)v.findViewById(R.id.icon_mainMenu);



			// Each header listener follows the same steps: build a PopoverView with a key ("info",
			// "setting", "personal", "mainMenu") and the shared popover layout, size it from RTA
			// constants, tint its icon grey, register this activity as delegate and show it
			// anchored to the tapped view inside the R.id.rel root.
			more_info_menu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), PTLostAndFoundActivity.this,RTA. getContext(), R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
					icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

					popoverView.setDelegate(PTLostAndFoundActivity.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
				}
			});

			setting_menu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), PTLostAndFoundActivity.this,RTA. getContext(), R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
					icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));

					popoverView.setDelegate(PTLostAndFoundActivity.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
				}
			});
			Personal_menu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), PTLostAndFoundActivity.this,RTA. getContext(), R.layout.popover_moreinfo);
					// The personal popover uses a different height for logged-in users than for
					// guests. The width is the same in both cases.
					if(RTA.loggedin) {
						popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
					}else{
						popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
					}
					icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));

					popoverView.setDelegate(PTLostAndFoundActivity.this);
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
				}
			});
			main_menu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rel);
					PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), PTLostAndFoundActivity.this,RTA. getContext(), R.layout.popover_moreinfo);
					popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

					// Here the delegate is set before the icon is tinted, which differs from the
					// other three listeners. Both steps still run before the popover is shown.
					popoverView.setDelegate(PTLostAndFoundActivity.this);
					icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
					popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
				}
			});
		}
		else {
			System.out.println("PTLostAndFoundActivity.Apply_tablet_View :  used is Mobile ");
		}

	}
	@Override
	public void popoverViewWillShow(PopoverView view) {
		System.out.println("PTLostAndFoundActivity.popoverViewWillShow");
		shadow.setVisibility(View.VISIBLE);
	}

	@Override
	public void popoverViewDidShow(PopoverView view) {
		System.out.println("PTLostAndFoundActivity.popoverViewDidShow");
	}

	@Override
	public void popoverViewWillDismiss(PopoverView view) {
		System.out.println("PTLostAndFoundActivity.popoverViewWillDismiss");
	}

	@Override
	public void popoverViewDidDismiss(PopoverView view) {
		System.out.println("PTLostAndFoundActivity.popoverViewDidDismiss");
		/////////////////reset icons/////////////////////////////////
		icon_info.setColorFilter(Color.parseColor("#ffffff"));
		icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
		icon_personal.setColorFilter(Color.parseColor("#ffffff"));
		icon_setting.setColorFilter(Color.parseColor("#ffffff"));
		shadow.setVisibility(View.GONE);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is inflated with a null parent before super.onCreate. It is only attached to
		// main_view after the parent's setup has run.
		inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (RTA.isTablet()){
			v=inflater.inflate(R.layout.activity_ptlost_and_found_tab, null, false);

		} else {
			v=inflater.inflate(R.layout.activity_ptlost_and_found, null, false);

		}
		super.onCreate(savedInstanceState);


		closeImage = (ImageView)v.findViewById(R.id.close);
		// Closing finishes the activity with the same exit animation as the back button.
		closeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.defff,R.anim.right_out);		
			}
		});

		RelativeLayout home = (RelativeLayout)v.findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the global pager index to the dashboard page before launching Dashboard1,
				// then finishes this screen so it is not left on the back stack.
				RTA.pager_index = RTA.index_Dashboard_fra;
				Intent i = new Intent(PTLostAndFoundActivity.this, Dashboard1.class);
				startActivity(i);
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
				finish();
			}
		});

		CustomFontTextView title = (CustomFontTextView)v.findViewById(R.id.title);




		// For Arabic, the title is moved from the left edge to the right and the close icon from
		// right to left. Calling addRule with 0 removes the earlier alignment rule before the
		// opposite one is added.
		if(RTA.getSharePrefrenceLocale(PTLostAndFoundActivity.this).equalsIgnoreCase("ar")){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)title.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)closeImage.getLayoutParams();
			params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
			params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}


		// Once v is attached, activity-level findViewById calls (as on the next lookups) can also
		// reach views inside it.
		main_view.addView(v);
		///////////////////////////////////////////////////////////////
		shadow = (RelativeLayout)v.findViewById(R.id.shadow);

		sub_notifmenu = (FrameLayout)findViewById(R.id.notifmenu);

		shadow = (RelativeLayout)v.findViewById(R.id.shadow);

		sub_close_noti =  (RelativeLayout)v.findViewById(R.id.closenotimenu);

		// Tapping the close area hides it and closes the left drawer. The notification area below
		// shows it again and opens that drawer.
		sub_close_noti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sub_close_noti.setVisibility(View.GONE);
				mDrawerLayout.closeDrawer(Gravity.LEFT);
			}
		});


		sub_menu =  (RelativeLayout)findViewById(R.id.menu);
		sub_notifmenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sub_close_noti.setVisibility(View.VISIBLE);
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
		});

		// Opens the right drawer, shows the shadow and tells the app-wide onMenuOpen listener that
		// the menu is open. The drawer-close handler undoes all three.
		sub_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.openDrawer(Gravity.RIGHT);
				shadow.setVisibility(View.VISIBLE);
				RTA.onMenuOpen.menuOpen(true);
			}
		});


		mDrawerLayout
				.setDrawerListener(new DrawerLayout.DrawerListener() {
					@Override
					public void onDrawerStateChanged(int newState) {
					}

					@Override
					public void onDrawerSlide(View drawerView, float slideOffset) {
					}

					@Override
					public void onDrawerOpened(View v) {


						if (v.getId() == left_menu.getId()) {
							GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
						} else {
							GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
						}
					}

					@Override
					public void onDrawerClosed(View v) {
						sub_close_noti.setVisibility(View.GONE);
						if (v.getId() == left_menu.getId()) {

							System.out.println("push , not in the notification closed   .....");

							// If the cache call throws, or returns null so that size() fails, the
							// exception is printed and the views keep their previous state.
							try {
								notification_entities = CashUtils.GetNotificatios();

								if (notification_entities.size() > 0) {
									empty_notif.setVisibility(View.GONE);
								} else {
									empty_notif.setVisibility(View.VISIBLE);
								}

								if (notification_entities.size() > 0) {
									notification_counter.setText(notification_entities.size() + "");
									notification_counter.setVisibility(View.VISIBLE);
									notifbubble.setVisibility(View.VISIBLE);
								} else {
									notification_counter.setVisibility(View.GONE);
									notifbubble.setVisibility(View.GONE);
								}
							} catch (Exception ex) {
								System.out.println("push , exception ...");
								ex.printStackTrace();
							}


						} else {

							onMenuOpen.menuOpen(false);
							shadow.setVisibility(View.GONE);
							main_menu.performClick();
						}
					}

				});

		// The tablet wiring runs after the drawer and menu listeners have been set.
		Apply_tablet_View();
		lost_and_found_list = (ListView)v.findViewById(R.id.lost_and_found_list);
		final ArrayList<StaticTextContentItem> my_list = new ArrayList<StaticTextContentItem>();


		// Row headings are hard-coded per locale: "en", "ru" and "hi" get their own text, and any
		// other value, including "ar", falls through to Arabic. The bodies always come from the
		// same three string resources.
		if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en")) {
			my_list.add(new StaticTextContentItem("For lost and found in RTA’s Bus and Taxi ", getResources().getText(R.string.taxi_list_item1)));
			my_list.add(new StaticTextContentItem("For lost and found in Marine Transport", getResources().getText(R.string.taxi_list_item2)));
			my_list.add(new StaticTextContentItem("For lost and found in Metro and Tram", getResources().getText(R.string.taxi_list_item3)));
		}
		else if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")){
			my_list.add(new StaticTextContentItem("для розыска потерянного багажа автобусных службах и службах такси УДТ", getResources().getText(R.string.taxi_list_item1)));
			my_list.add(new StaticTextContentItem("для розыска потерянного багажа на морском транспорте", getResources().getText(R.string.taxi_list_item2)));
			my_list.add(new StaticTextContentItem("для розыска потерянного багажа в метро и трамвае", getResources().getText(R.string.taxi_list_item3)));
		}
		else if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
			my_list.add(new StaticTextContentItem("RTA की बस व टैक्सी सेवाओं में खोया-पाया के लिए  ", getResources().getText(R.string.taxi_list_item1)));
			my_list.add(new StaticTextContentItem("समुद्री परिहवन में खोया-पाया के लिए ", getResources().getText(R.string.taxi_list_item2)));
			my_list.add(new StaticTextContentItem("मेट्रो व ट्रैम में खोया-पाया के लिए ", getResources().getText(R.string.taxi_list_item3)));

		}
		else{
			my_list.add(new StaticTextContentItem("للمفقودات والمعثورات في باصات وسيارات الأجرة في هيئة الطرق والمواصلات ", getResources().getText(R.string.taxi_list_item1)));
			my_list.add(new StaticTextContentItem("للمفقودات والمعثورات في النقل البحري", getResources().getText(R.string.taxi_list_item2)));
			my_list.add(new StaticTextContentItem("للمفقودات والمعثورات في المترو والترام", getResources().getText(R.string.taxi_list_item3)));
		}

		lostAndFoundAdapter = new StaticTextContent_Adapter(PTLostAndFoundActivity.this, my_list);
		lost_and_found_list.setAdapter(lostAndFoundAdapter);


		lost_and_found_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


				// position indexes my_list directly, and the row body's text is searched for a
				// digit sequence. A body containing the first sequence dials the first number even
				// if it also contains the second. Rows matching neither do nothing. Dialing uses
				// ACTION_DIAL, so the number is only pre-filled in the dialer.
				if (my_list.get(position).getContentSeq().toString().contains("8009090")) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:048009090"));
					startActivityForResult(intent, 111);
				}
				else if (my_list.get(position).getContentSeq().toString().contains("3573564")) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:043573564 "));
					startActivityForResult(intent, 111);
				}
			}
		});



		/*
		 * set notification_icon
		 */
		try {
			notification_entities = CashUtils.GetNotificatios();

			System.out.println("push , not and size : "+notification_entities.size());
			if (notification_entities.size() > 0) {
				empty_notif.setVisibility(View.GONE);
			} else {
				empty_notif.setVisibility(View.VISIBLE);
			}


			notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
			notification_counter = (TextView) v.findViewById(R.id.notification_counter);


			//update all the views
			if (notification_entities.size() > 0) {

				System.out.println("push , not and size 1: "+notification_entities.size());
				notification_counter.setText(notification_entities.size()+"");
				notification_counter.setVisibility(View.VISIBLE);
				notifbubble.setVisibility(View.VISIBLE);
			}else{

				System.out.println("push , not and size 2: "+notification_entities.size());

			}

		} catch (Exception ex) {

			ex.printStackTrace();
		}


		// The footer is built here and rebuilt on every resume.
		FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

	}

	@Override
	protected void onStop() {
		// Drawers are closed when the activity stops, so returning to it never shows a drawer left
		// open.
		super.onStop();
		mDrawerLayout.closeDrawers();
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.defff,R.anim.right_out);		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// RTA.Inforeground is a global flag: cleared on pause and set again in onStart and
		// onResume.
		RTA.Inforeground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		RTA.Inforeground = true;

		System.out.println("push , not in the resume  .....");



		/*
		* set menu icon
		*/
		try {
			// Refreshes the badge and empty view on every resume, so notifications that arrived
			// while the screen was hidden are counted. Unlike onCreate, an empty list hides the
			// counter and bubble.
			notification_entities = CashUtils.GetNotificatios();

			if (notification_entities.size() > 0) {
				empty_notif.setVisibility(View.GONE);
			} else {
				empty_notif.setVisibility(View.VISIBLE);
			}


			//update all the views
			if (notification_entities.size() > 0) {
				notification_counter.setText(notification_entities.size()+"");
				notification_counter.setVisibility(View.VISIBLE);
				notifbubble.setVisibility(View.VISIBLE);
			} else {
				notification_counter.setVisibility(View.GONE);
				notifbubble.setVisibility(View.GONE);
			}

		} catch (Exception ex) {

			System.out.println("push , exception ...");
			ex.printStackTrace();
		}


		try {
			// Footer setup is wrapped here so that a failure on resume is only printed.
			FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
		} catch (Exception ex) {

			ex.printStackTrace();
		}


	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("push , not onStart true");
		RTA.Inforeground = true;
	}


}
