package com.cysaria.rtadubai.serviceDashboard.salik;

import android.util.Log;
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

public class FAQSalikActivity extends Dashboard1 {

    private View v;
    private TextView notification_counter;
    private ImageView notifbubble;
    private ArrayList<Notification_item> notification_entities;
    @Override
    protected void onStop() {
        super.onStop();
        // Closing the drawers on stop means the screen reopens with the drawer shut.
        mDrawerLayout.closeDrawers();

    }

    @Override
    public void onBackPressed() {
        finish();
        // Must follow finish() so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }



    @Override
    protected void onPause() {
        super.onPause();
        // The foreground flag is cleared on pause and set again on start and resume, so it reads
        // true only while this screen is visible.
        RTA.Inforeground=false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground=true;

        try {
            notification_entities=CashUtils.GetNotificatios();
            // The empty placeholder toggles both ways on every resume.
            if(notification_entities.size()>0)
                empty_notif.setVisibility(View.GONE);
            else empty_notif.setVisibility(View.VISIBLE);

            // The counter and bubble are only ever shown here, never hidden. When the list becomes
            // empty they keep whatever visibility they had before.
            if (notification_entities.size() > 0) {
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){ex.printStackTrace();}
        try {
            FooterController.newInstance(FAQSalikActivity.this,v).SetUpView_StaticFooter(v);

        }catch (Exception ex){ex.printStackTrace();}
    }

    @Override
    protected void onStart() {
        super.onStart();
        RTA.Inforeground=true;

    }
    /**
     * Builds the FAQ list from two bundled JSON assets, each keyed by language code. It returns a
     * list only for the "hi" and "ru" locales, and only when both files load and are non-empty.
     * Every other case returns null, so callers must handle null rather than an empty list.
     */
    private ArrayList<FAQ_item> Get_FAQ_items() {
        String public_faq_answer = CashUtils.loadJSONfileAsset("public_faq_answer.json");
        String public_faq_question = CashUtils.loadJSONfileAsset("public_faq_question.json");

        ArrayList<FAQ_item> file_items = new ArrayList<FAQ_item>();
        // Both files must be present and non-empty. A missing file skips all parsing.
        if (public_faq_answer != null && public_faq_question != null && public_faq_answer.length() > 0 && public_faq_question.length() > 0) {
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                Log.d("FAQSalikActivity", "Get_FAQ_items: 1");

                try {
                    JSONArray publicAnswerHi = new JSONObject(public_faq_answer).getJSONArray("hi");
                    if (publicAnswerHi == null || publicAnswerHi.length() <= 0) {
                        System.out.println("FAQNolActivity.Get_FAQ_items 11 ");
                        return null;
                    } else {
                        FAQ_item item = null;
                        // The answers array sets how many items there are. One item is created per
                        // answer, in file order, and the questions are attached afterwards.
                        for (int i = 0; i < publicAnswerHi.length(); i++) {
                            item = new FAQ_item();
                            item.setLanguage(RTA_Language.HINDI);
                            item.setFaq_answer(publicAnswerHi.getString(i));
                            file_items.add(item);

                        }

                    }
                } catch (Exception ex) {
                    System.out.println("FAQNolActivity.Get_FAQ_items 12 ");

                    ex.printStackTrace();
                    return null;

                }
                try {

                    JSONArray publicQuesitionHi = new JSONObject(public_faq_question).getJSONArray("hi");
                    // An empty question array, or an empty item list, discards the answers already
                    // collected and yields null.
                    if (publicQuesitionHi != null && publicQuesitionHi.length() > 0 && file_items!=null && file_items.size()>0) {

                        for (int i = 0; i < publicQuesitionHi.length(); i++) {

                            try {
                                // Questions are matched to answers by index. A question beyond the
                                // last answer makes get(i) throw, which is caught here so that
                                // question is skipped. If there are fewer questions than answers,
                                // the remaining items keep no question.
                                file_items.get(i).setFaq_question(publicQuesitionHi.getString(i));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                        System.out.println("FAQNolActivity.Get_FAQ_items , here to return the whole items ");

                    } else {
                        System.out.println("FAQNolActivity.Get_FAQ_items");
                        file_items = null;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    System.out.println("FAQNolActivity.Get_FAQ_items ff ");
                    file_items = null;
                }

            }else  if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {

                try {
                    JSONArray publicAnswerHi = new JSONObject(public_faq_answer).getJSONArray("ru");
                    if (publicAnswerHi == null || publicAnswerHi.length() <= 0) {
                        System.out.println("FAQNolActivity.Get_FAQ_items 11 ");
                        return null;
                    } else {
                        FAQ_item item = null;
                        for (int i = 0; i < publicAnswerHi.length(); i++) {
                            item = new FAQ_item();
                            item.setLanguage(RTA_Language.HINDI);
                            item.setFaq_answer(publicAnswerHi.getString(i));
                            file_items.add(item);

                        }

                    }
                } catch (Exception ex) {
                    System.out.println("FAQNolActivity.Get_FAQ_items 12 ");

                    ex.printStackTrace();
                    return null;

                }
                try {

                    JSONArray publicQuesitionHi = new JSONObject(public_faq_question).getJSONArray("ru");
                    if (publicQuesitionHi != null && publicQuesitionHi.length() > 0 && file_items!=null && file_items.size()>0) {

                        for (int i = 0; i < publicQuesitionHi.length(); i++) {

                            try {
                                file_items.get(i).setFaq_question(publicQuesitionHi.getString(i));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                        System.out.println("FAQNolActivity.Get_FAQ_items , here to return the whole items ");

                    } else {
                        System.out.println("FAQNolActivity.Get_FAQ_items");
                        file_items = null;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    System.out.println("FAQNolActivity.Get_FAQ_items ff ");
                    file_items = null;
                }

            }

            else {


                System.out.println("FAQNolActivity.Get_FAQ_items,  here to  return null , it's just arabic or english");
                file_items = null;
            }
        } else {
            System.out.println("FAQNolActivity.Get_FAQ_items,  here to  return null , file is null or empty ...");
            file_items = null;
        }
        return file_items;


    }


}
