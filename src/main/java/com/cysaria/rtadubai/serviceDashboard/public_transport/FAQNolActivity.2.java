package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.FAQ_item;
import com.cysaria.rtadubai.backend.Entity.RTA_Language;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that serves the Hindi and Russian FAQ entries from bundled JSON assets and keeps the
 * shared notification counter and footer current while it is shown.
 */
public class FAQNolActivity extends Dashboard1 {
	private ImageView notifbubble;
	private TextView notification_counter;
	private ArrayList<Notification_item> notification_entities;
	private View v;
	/**
	 * Returns null rather than an empty list for every failure, for an empty file, and for any
	 * locale other than "hi" or "ru", so callers must check for null.
	 */
	private ArrayList<FAQ_item> Get_FAQ_items() {

		String public_faq_answer = CashUtils.loadJSONfileAsset("public_faq_answer.json");
		String public_faq_question = CashUtils.loadJSONfileAsset("public_faq_question.json");

		ArrayList<FAQ_item>file_items = new ArrayList<>();

		if (public_faq_answer != null && public_faq_question != null && public_faq_answer.length()>0 && public_faq_question.length()>0) {
			if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
				// first of all , we should check the hindi answers
				try{
					// getJSONArray throws when the key is absent, so a missing locale key ends up
					// in the catch block below and not in the length check.
					JSONArray publicAnswerHi = (new JSONObject(public_faq_answer).getJSONArray("hi"));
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
					JSONArray publicQuesitionHi = (new JSONObject(public_faq_question).getJSONArray("hi"));

					// file_items cannot be empty at this point because the answer branch returns
					// early on an empty array, so this check only fails on the question side.
					if(publicQuesitionHi != null && publicQuesitionHi.length()>0 && file_items != null && file_items.size()>0){
						for(int i = 0 ; i < publicQuesitionHi.length() ; i++){
							try {
								// Questions are paired with answers by index. Questions beyond the
								// answer count throw here and are skipped one at a time, so the
								// list keeps its answer count and some items can have no question.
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
						// One missing or empty question array drops every answer that was already
						// parsed.
						file_items = null;
					}

				}
				catch(Exception ex){
					ex.printStackTrace();
					System.out.println("FAQNolActivity.Get_FAQ_items ff ");
					file_items = null;
				}

			} else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
				// first of all , we should check the russian answers
				try{
					JSONArray publicAnswerHi = (new JSONObject(public_faq_answer).getJSONArray("ru"));
					if(publicAnswerHi!= null && publicAnswerHi.length()>0){
						for(int i = 0 ; i < publicAnswerHi.length() ; i++){
							FAQ_item item = new FAQ_item();
							// Russian items are tagged with the same language value as the Hindi
							// ones, so anything that filters on getLanguage cannot tell them
							// apart.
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
				file_items = null;
			}
		} else {
			System.out.println("FAQNolActivity.Get_FAQ_items,  here to  return null , file is null or empty ...");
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
		// Finishes the activity directly without calling super, so that the custom exit animation
		// below is used for the transition.
		finish();
		overridePendingTransition(R.anim.defff, R.anim.right_out);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Marks the app as in the background, and onResume and onStart set it back. The flag is
		// only as accurate as this pairing of lifecycle calls.
		RTA.Inforeground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		RTA.Inforeground = true;
		System.out.println("push , not in the resume  .....");
		try{
			// A null list or a missing view throws inside this try, and the exception is logged
			// and swallowed, so the footer below is still set up.
			notification_entities = CashUtils.GetNotificatios();
			if (notification_entities.size() > 0) {
				empty_notif.setVisibility(View.GONE);
			} else {
				empty_notif.setVisibility(View.VISIBLE);
			}
			// The counter and bubble are only ever shown here and never hidden, so when the count
			// drops to zero they keep whatever state they had before.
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

		RTA.Inforeground = true;
	}

}
