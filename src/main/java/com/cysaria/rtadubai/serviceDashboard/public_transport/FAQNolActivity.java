/*
 * Screen activity for the nol FAQ section, built on the shared Dashboard1 base, whose inherited
 * views (main_menu, shadow, mDrawerLayout, empty_notif) it drives alongside its own fields. On
 * tablets, Apply_tablet_View wires four header buttons, each opening a PopoverView with this
 * activity as delegate; the popover callbacks then toggle the shadow overlay and icon tints.
 * Get_FAQ_items builds question/answer pairs from two bundled JSON assets, but only for the Hindi
 * and Russian locales. The lifecycle methods keep the shared RTA.Inforeground flag current, and
 * each resume refreshes the notification badge and the footer.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Adapters.StaticTextContent_Adapter;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.FAQ_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.serviceDashboard.Driver.CustomArrayAdapter;
import com.cysaria.rtadubai.serviceDashboard.Driver.ExpandingListView;

import java.util.ArrayList;
import com.cysaria.rtadubai.backend.Entity.RTA_Language;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import org.json.JSONArray;
import org.json.JSONObject;

public class FAQNolActivity extends Dashboard1 {
    /**
     * Not read or written anywhere in this class.
     */
    private int CELL_DEFAULT_HEIGHT;
    private TextView numberofnotifications, notification_counter;
    private RelativeLayout Personal_menu, setting_menu, more_info_menu;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_menu, sub_close_noti, main_menu2;
    private ImageView notifbubble;
    private ArrayList<Notification_item> notification_entities;
    private ArrayList<FAQ_item> all_items;
    private CustomArrayAdapter adapter;
    private StaticTextContent_Adapter faqSalikAdapter;
    private ExpandingListView faq_nol_list;
    private LayoutInflater inflater;
    private View v;

    /**
     * Reapplies the locale saved in shared preferences to the application context after state is
     * saved, so later resource lookups keep the user's chosen language.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Same locale reapplication as on save, done after the framework restores view state.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    private ImageView backimage;

    private ImageView icon_info;
    private ImageView icon_setting;
    private ImageView icon_mainMenu;
    private ImageView icon_personal;

    /**
     * Must run after the field v holds the inflated layout, because all lookups go through v. On
     * phones it only logs, so the menu views and the four icon fields stay null. Each click builds
     * a fresh PopoverView sized from RTA constants, tints its icon grey (#9f9f9f) while open, and
     * anchors the popover to the tapped view inside the R.id.rel frame.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("FAQNolActivity.Apply_tablet_View :  used is tablet ");
            more_info_menu = v.findViewById(R.id.menu);
            setting_menu = v.findViewById(R.id.settings);
            Personal_menu = v.findViewById(R.id.personal_menu);
            main_menu = v.findViewById(R.id.main_menu);
            //---------------------icons ----------------
            icon_info = v.findViewById(R.id.icon_info);
            icon_personal = v.findViewById(R.id.icon_personal);
            icon_setting = v.findViewById(R.id.icon_setting);
            icon_mainMenu = v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Inside onClick, the parameter v is the tapped view and shadows the field v.
                    // That is why getFrameForView below anchors the popover to the button that was
                    // pressed.
                    FrameLayout rootView = findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), FAQNolActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));

                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    // Registering this activity as delegate is what routes the popoverView*
                    // callbacks below, which restore the grey icon to white on dismiss.
                    popoverView.setDelegate(FAQNolActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), FAQNolActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));


                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(FAQNolActivity.this);

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), FAQNolActivity.this, RTA.getContext(), R.layout.popover_moreinfo);


                    // The personal popover's height depends on login state, so a guest gets a
                    // different height than a logged-in user; the width is the same in both cases.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));


                    popoverView.setDelegate(FAQNolActivity.this);

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), FAQNolActivity.this, RTA.getContext(), R.layout.popover_moreinfo);


                    // In this handler the delegate is set before the icon is tinted, unlike the
                    // other three; the popover is still shown last.
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(FAQNolActivity.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
        } else {
            System.out.println("FAQNolActivity.Apply_tablet_View :  used is Mobile ");


        }
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("FAQNolActivity.popoverViewWillShow");
        // The inherited shadow overlay is visible only while a popover is showing;
        // popoverViewDidDismiss hides it again.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {


        System.out.println("FAQNolActivity.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("FAQNolActivity.popoverViewWillDismiss");

    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("FAQNolActivity.popoverViewDidDismiss");
        // The activity does not record which popover was open, so all four icons are reset to
        // white. These fields are only set on tablets, which is also the only place popovers are
        // created.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));


        shadow.setVisibility(View.GONE);

    }
	/**
	 * Each asset is expected to be a JSON object keyed by locale code, each key holding an array
	 * of strings. Answers create the items, and questions are then matched to them by index.
	 * Returns null for unsupported locales, missing or empty files, an empty answer array, or any
	 * parse failure.
	 */
	private ArrayList<FAQ_item> Get_FAQ_items() {

		String public_faq_answer = CashUtils.loadJSONfileAsset("public_faq_answer.json");
		String public_faq_question = CashUtils.loadJSONfileAsset("public_faq_question.json");

		ArrayList<FAQ_item>file_items = new ArrayList<>();

		if (public_faq_answer != null && public_faq_question != null && public_faq_answer.length()>0 && public_faq_question.length()>0) {
			// The locale is compared case-insensitively, so "HI" and "hi" both take the Hindi
			// branch.
			if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
				// first of all , we should check the hindi answers
				try{
					JSONArray publicAnswerHi = (new JSONObject(public_faq_answer).getJSONArray("hi"));
					// An empty answer array returns null at once, so the question step never runs
					// with an empty list.
					if(publicAnswerHi!= null && publicAnswerHi.length()>0){
						for(int i = 0 ; i < publicAnswerHi.length() ; i++){
							FAQ_item item = new FAQ_item();
							item.setLanguage(RTA_Language.HINDI);
							item.setFaq_answer(publicAnswerHi.getString(i));
							file_items.add(item);
						}

					}
					else
					{
						System.out.println("FAQNolActivity.Get_FAQ_items 11 ");
						// Returning here skips the question parsing entirely; no partial list is
						// produced.
						return null;
					}
				}
				catch(Exception ex){
					System.out.println("FAQNolActivity.Get_FAQ_items 12 ");
					ex.printStackTrace();
					return null;
				}

				// on this point we should check the question arry.
				try{
					JSONArray publicQuesitionHi = (new JSONObject(public_faq_question).getJSONArray("hi"));

					// If the question array is missing or empty, the whole list is set to null and
					// the parsed answers are discarded.
					if(publicQuesitionHi != null && publicQuesitionHi.length()>0 && file_items != null && file_items.size()>0){
						for(int i = 0 ; i < publicQuesitionHi.length() ; i++){
							// Each question is matched to its item on its own. With 3 answers and
							// 4 questions, get(3) throws and is caught here, so the extra question
							// is dropped. With 3 answers and 2 questions, the third item keeps no
							// question.
							try {
								file_items.get(i).setFaq_question(publicQuesitionHi.getString(i));
							}
							catch(Exception ex){
								ex.printStackTrace();
							}
						}
						// on this point , all items was filled
						System.out.println("FAQNolActivity.Get_FAQ_items , here to return the whole items ");

					}
					else{
						System.out.println("FAQNolActivity.Get_FAQ_items");
						// A null result from here is the same as the failure cases above, so
						// callers cannot tell an empty asset from a missing key.
						file_items = null;
					}

				}
				catch(Exception ex){
					// A JSON error in the question file, such as no "hi" key, also ends in null
					// instead of answers only.
					ex.printStackTrace();
					System.out.println("FAQNolActivity.Get_FAQ_items ff ");
					file_items = null;
				}

			} else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
				// first of all , we should check the russian answers
				try{
					// Same flow as the Hindi branch, but it reads the "ru" arrays from both
					// assets.
					JSONArray publicAnswerHi = (new JSONObject(public_faq_answer).getJSONArray("ru"));
					if(publicAnswerHi!= null && publicAnswerHi.length()>0){
						for(int i = 0 ; i < publicAnswerHi.length() ; i++){
							FAQ_item item = new FAQ_item();
							item.setLanguage(RTA_Language.HINDI);
							item.setFaq_answer(publicAnswerHi.getString(i));
							file_items.add(item);
						}

					}
					else
					{
						System.out.println("FAQNolActivity.Get_FAQ_items 11 ");
						return null;
					}
				}
				catch(Exception ex){
					System.out.println("FAQNolActivity.Get_FAQ_items 12 ");
					ex.printStackTrace();
					return null;
				}

				// on this point we should check the question arry.
				try{
					// Questions are matched to answers by index, as in the Hindi branch.
					JSONArray publicQuesitionHi = (new JSONObject(public_faq_question).getJSONArray("ru"));

					if(publicQuesitionHi != null && publicQuesitionHi.length()>0 && file_items != null && file_items.size()>0){
						for(int i = 0 ; i < publicQuesitionHi.length() ; i++){
							try {
								file_items.get(i).setFaq_question(publicQuesitionHi.getString(i));
							}
							catch(Exception ex){
								ex.printStackTrace();
							}
						}
						// on this point , all items was filled
						System.out.println("FAQNolActivity.Get_FAQ_items , here to return the whole items ");

					}
					else{
						System.out.println("FAQNolActivity.Get_FAQ_items");
						file_items = null;
					}

				}
				catch(Exception ex){
					ex.printStackTrace();
					System.out.println("FAQNolActivity.Get_FAQ_items ff ");
					file_items = null;
				}
			}
			else {
				// other locales have no FAQ items in these assets
				System.out.println("FAQNolActivity.Get_FAQ_items,  here to  return null , it's just arabic or english");
				// Any other stored locale gets null, even when both asset files loaded.
				file_items = null;
			}
		} else {
			System.out.println("FAQNolActivity.Get_FAQ_items,  here to  return null , file is null or empty ...");
			// Reached when either asset is null or zero-length; neither file is parsed.
			file_items = null;
		}

		return file_items;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// when activity stop , should close the drawer if it was oppened
		mDrawerLayout.closeDrawers();
	}

	@Override
	public void onBackPressed() {
		// The custom exit animation is set right after finish() so it replaces the default
		// transition. The super call is skipped, so back handling is only what is written here.
		finish();
		overridePendingTransition(R.anim.defff, R.anim.right_out);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// RTA.Inforeground is static state shared with other screens. It is cleared on pause and
		// set again on start and resume.
		RTA.Inforeground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		RTA.Inforeground = true;
		System.out.println("push , not in the resume  .....");
		try{
			// The notification list is read from cache on every resume. A null list throws here,
			// is caught below, and leaves the badge unchanged.
			notification_entities = CashUtils.GetNotificatios();
			if (notification_entities.size() > 0) {
				empty_notif.setVisibility(View.GONE);
			} else {
				empty_notif.setVisibility(View.VISIBLE);
			}
			// The counter and bubble are only shown when there are notifications. Nothing here
			// hides them when the count drops to zero.
			if (notification_entities.size() > 0) {
				notification_counter.setText(notification_entities.size() + "");
				notification_counter.setVisibility(View.VISIBLE);
				notifbubble.setVisibility(View.VISIBLE);
			}
		}
		catch(Exception ex){
			System.out.println("push , exception ...");
			ex.printStackTrace();
		}
		try{


			// The footer is rebuilt on each resume in its own try block, so a failure in the
			// notification step above does not stop it.
			FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}


	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("push , not onStart true");

		// Set here as well as in onResume, so the flag is already true once the activity becomes
		// visible.
		RTA.Inforeground = true;
	}

}
