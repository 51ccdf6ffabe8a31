/*
 * Runs the first step of the seasonal parking flow: a pager of three vehicle forms, with a row of
 * three numbered indicators showing which form is open. Tapping an indicator moves the pager, but
 * the second and third pages open only once the previous vehicle's plate number is held in the
 * public V1_/V2_ fields. ChangeView asks a yes/no question in a pop-up; on yes, onActivityResult
 * moves to the next vehicle, and otherwise it passes every stored plate field to the host activity
 * through ChangeSeasonalParkingView. A lookup chain loads emirates, plate codes and plate
 * categories one after another, and the first/second/third flags tell onFineNumberSucces which
 * request has just finished.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Screens;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangeSeasonalParkingView;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.EmirateItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCategoryItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCodeItem;
import com.cysaria.rtadubai.backend.Model.LookupsModel;
import com.cysaria.rtadubai.projectUtils.Utils.NonSwipeableViewPager;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp_choose;
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.AdaptersUtils.VehiclesFormAdapter;
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Seasonal_Parking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Implements FineNumberDelegate so that LookupsModel can call back into this fragment. The same
 * success callback serves all three lookup stages.
 */
public class Seasonal_Step1 extends Fragment implements FineNumberDelegate {

    /**
     * The V1_, V2_ and V3_ groups hold the first, second and third vehicle's plate data.
     * onActivityResult passes them to ChangeToCategory in the order V2, V3, V1.
     */
    public String V3_plateTYPE;
    public String V3_plateNUMBER;
    public String V3_plateCODE;
    public String V3_plateCAT;

    public String V1_plateTYPE;
    public String trafficFileId;
    public String trafficFilesNumber;
    public String trafficFileOwner;
    public String applicantName;

    public String V2_emirate;

    public String V3_plateCodeId;
    public String V3_plateCategoryId;
    public String V3_emirate;

    /**
     * data_loaded becomes true only when the third lookup stage finishes, and getData then does
     * nothing. At most one of first, second and third is true at a time, and it marks the stage
     * the next success callback handles.
     */
    boolean data_loaded = false;
    boolean first = true;
    boolean second = false;
    boolean third = false;
    /**
     * Page changes in this class happen only through setCurrentItem, called from the indicator
     * taps and from the pop-up result.
     */
    public NonSwipeableViewPager Step1_vehicle_pager;
    private LinearLayout indicator_linear,indicator_linear_ar;
    private VehiclesFormAdapter adapter;

    /**
     * findViews points these at either the left-to-right or the Arabic indicator views, so
     * select_indicator and the click listeners work unchanged for both layouts.
     */
    private ImageView _1_image, _2_image, _3_image;
    private TextView _number_1, _number_2, _number_3;

    private RelativeLayout rel1, rel2, rel3;
    private View v;

    private TextView publicplacedetail, publicplacedetail2, publicplacedetail3;

    public String V1_plateCodeId;
    public String V2_plateCodeId;

    public String V1_plateCategoryId;
    public String V2_plateNUMBER;

    public String V1_emirate;

    /**
     * Static, so every instance of this fragment shares the same dialog.
     */
    private static ProgressDialog progressDialog;

    /**
     * platecodes and platecodesID are parallel arrays: index i holds the description and the code
     * of the same filtered plate code.
     */
    private String[] platecodes;


    public String V2_plateCAT;

    public String V2_plateCODE ;
    public String V2_plateTYPE;
    public String V1_plateCODE ;
    public String V1_plateCAT;
    public String V1_plateNUMBER;

    public String V2_plateCategoryId;
    private String[] platecodesID;

    /**
     * Zero-based index of the page to show after a yes answer. Example: after ChangeView(1) and
     * yes, indicator 2 is highlighted, page 1 is shown and plate_index becomes 2.
     */
    private int plate_index = 0;
    /**
     * Each of these lists is replaced by the list LookupsModel returns for its stage.
     */
    private ArrayList<EmirateItem> licenseSources = new ArrayList<>();
    private ArrayList<PlateCodeItem> plateCodes = new ArrayList<>();
    private ArrayList<PlateCategoryItem> plateCategories = new ArrayList<>();

    /**
     * This is the only date passed on to ChangeToCategory.
     */
    public Date V1_expiryDate;

    /**
     * Records the target page and opens the PopUp_choose screen, with the host's shadow overlay
     * shown behind it. It runs through runOnUiThread, so it may be called from any thread, but it
     * needs an attached activity of type Seasonal_Parking.
     */
    public void ChangeView(final Integer index) {



        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                plate_index = index;
                ((Seasonal_Parking) getActivity()).shadow.setVisibility(View.VISIBLE);
                Intent intent = new Intent(getActivity(), PopUp_choose.class);
                // Request code 212 is the value onActivityResult checks before acting.
                startActivityForResult(intent, 212);
                // Called right after starting the activity, so that pop-up opens with the
                // bottom_in animation.
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

            }
        });


    }

    /**
     * The shadow is hidden before any check, so the overlay clears even on a cancel or an
     * unrelated result. Only RESULT_OK, with request 212 and non-null data, leads to further work.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("seasonal , OnActivity Result ");

        try{
            System.out.println("Seasonal , plate_index "+plate_index);

        }catch (Exception ex){
            ex.printStackTrace();
        }



        ((Seasonal_Parking) getActivity()).shadow.setVisibility(View.GONE);

        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == 212) {
                if (data != null) {
                    // The extra defaults to false, so a result without the yes flag takes the
                    // hand-off branch.
                    if (data.getBooleanExtra("yes", false)) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Indicators count from 1 and pager pages from 0, hence the +1.
                                select_indicator(plate_index + 1);
                                Step1_vehicle_pager.setCurrentItem(plate_index);
                                // After this, plate_index points one past the page shown, until
                                // ChangeView sets it again.
                                plate_index++;
                            }
                        });
                    } else {


                        try{
                            System.out.println("Test , Plate Source 1 : "+V1_plateCAT);

                            System.out.println("Test , Plate Source 2 : "+V2_plateCAT);

                            System.out.println("Test , Plate Source 3 : "+V3_plateCAT);

                            System.out.println("Test , Plate Source  id 1 : "+V1_plateCategoryId);



                        }catch (Exception ex){
                            ex.printStackTrace();
                        }


                        // The host activity must implement ChangeSeasonalParkingView as well as
                        // being a Seasonal_Parking, or this cast throws ClassCastException. The
                        // first argument passed is the fixed value 2.
                        ChangeSeasonalParkingView view = ((ChangeSeasonalParkingView) getActivity());
                        view.ChangeToCategory(2, V1_expiryDate, V2_plateNUMBER, V2_plateCODE, V2_plateCAT, V2_plateTYPE,
                                V2_plateCodeId, V2_plateCategoryId, V2_emirate,V3_plateNUMBER, V3_plateCODE,V3_plateCAT,V3_plateTYPE,V3_plateCodeId,
                                V3_plateCategoryId,V3_emirate, V1_plateNUMBER, V1_plateCODE,V1_plateCAT,V1_plateTYPE,
                                V1_plateCodeId, V1_plateCategoryId,V1_emirate,trafficFileId,trafficFilesNumber,trafficFileOwner,applicantName);
                    }
                } else {
                    System.out.println("here 0");
                }
            } else {
                System.out.println("here 1");
            }
        } else {
            System.out.println("here 2");
        }
    }

    /**
     * Must run after v is inflated. The indicator fields are assigned only when the stored locale
     * is en, ru, hi or ar.
     */
    private void findViews() {
        indicator_linear = (LinearLayout) v.findViewById(R.id.indicator_linear);
        indicator_linear_ar = (LinearLayout) v.findViewById(R.id.indicator_linear_ar);
        Step1_vehicle_pager = (NonSwipeableViewPager) v.findViewById(R.id.Step1_vehicle_pager);
        publicplacedetail3=(TextView)v.findViewById(R.id.publicplacedetail3);
        publicplacedetail=(TextView)v.findViewById(R.id.publicplacedetail);
        publicplacedetail2=(TextView)v.findViewById(R.id.publicplacedetail2);

        // Set before the locale check, so this text is applied in every locale.
        publicplacedetail3.setText(Html.fromHtml(getString(R.string.thisParking2)));

        // The locale comes from shared preferences through RTA and is compared without regard to
        // case.
        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            rel1 = (RelativeLayout) v.findViewById(R.id.rel1);
            _1_image = (ImageView) v.findViewById(R.id._1_image);
            _number_1 = (TextView) v.findViewById(R.id._number_1);

            rel2 = (RelativeLayout) v.findViewById(R.id.rel2);
            _2_image = (ImageView) v.findViewById(R.id._2_image);
            _number_2 = (TextView) v.findViewById(R.id._number_2);

            rel3 = (RelativeLayout) v.findViewById(R.id.rel3);
            _3_image = (ImageView) v.findViewById(R.id._3_image);
            _number_3 = (TextView) v.findViewById(R.id._number_3);


            indicator_linear.setVisibility(View.VISIBLE);
            indicator_linear_ar.setVisibility(View.GONE);

            indicator_linear.setVisibility(View.VISIBLE);
            indicator_linear_ar.setVisibility(View.GONE);

        }else if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")){
            rel1 = (RelativeLayout) v.findViewById(R.id.rel1_ar);
            _1_image = (ImageView) v.findViewById(R.id._1_image_ar);
            _number_1 = (TextView) v.findViewById(R.id._number_1_ar);


            rel2 = (RelativeLayout) v.findViewById(R.id.rel2_ar);
            _2_image = (ImageView) v.findViewById(R.id._2_image_ar);
            _number_2 = (TextView) v.findViewById(R.id._number_2_ar);


            rel3 = (RelativeLayout) v.findViewById(R.id.rel3_ar);
            _3_image = (ImageView) v.findViewById(R.id._3_image_ar);
            _number_3 = (TextView) v.findViewById(R.id._number_3_ar);


            indicator_linear.setVisibility(View.GONE);
            indicator_linear_ar.setVisibility(View.VISIBLE);

            indicator_linear.setVisibility(View.GONE);
            indicator_linear_ar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inflates the layout, binds the views, wires the three indicators and attaches the vehicle
     * adapter. The adapter is given the child fragment manager, so the fragments it manages belong
     * to this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_seasonal__step1, container,
                false);
        findViews();

        // The third page is reachable only after the second vehicle has a plate number. Otherwise
        // an error pop-up is shown and the page stays where it is.
        rel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (V2_plateNUMBER == null) {
                    PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.pleaseSelectTHeSEcondPLate));
                } else {
                    select_indicator(3);
                    Step1_vehicle_pager.setCurrentItem(2);
                }
            }
        });

        // Same gate for the second page, keyed on the first vehicle's plate number.
        rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (V1_plateNUMBER == null) {
                    PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.pleaseSelectthefirstPlate));
                } else {
                    select_indicator(2);
                    Step1_vehicle_pager.setCurrentItem(1);
                }
            }
        });

        // The first page is always reachable.
        rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_indicator(1);
                Step1_vehicle_pager.setCurrentItem(0);
            }
        });


        adapter = new VehiclesFormAdapter(getChildFragmentManager());
        Step1_vehicle_pager.setAdapter(adapter);

        return v;
    }

    /**
     * Every resume schedules an adapter refresh through delayedStart with no delay.
     */
    @Override
    public void onResume() {
        super.onResume();

        System.out.println("override Onresume........");

        delayedStart(0);
    }

    /**
     * The Handler is created on the calling thread, the main thread when called from onResume, so
     * its Looper runs the posted work. The background thread only posts that work after delay
     * milliseconds. A calling thread without a Looper makes new Handler() throw.
     */
    public void delayedStart(final int delay) {
        final Handler handler=new Handler();

        Runnable BuildUi = new Runnable() {
            public void run() {
                try {

                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {


                            try {
                                System.out.println("override , Onresume about to upldate ......");
                                // Runs on the Handler's thread, so the adapter refresh and the
                                // pager changes happen there rather than on the worker thread.
                                adapter.VehiclesFormAdapterEdit();

                                try{
                                    // With three pages, a limit of 3 keeps every page alive, so
                                    // entries on pages not in view keep their views.
                                    Step1_vehicle_pager.setOffscreenPageLimit(3);

                                }catch (Exception ex){
                                    System.out.println("override , exception 0 happen...");
                                    ex.printStackTrace();
                                }



                            }catch (Exception exc){
                                exc.printStackTrace();
                                System.out.println("override , exception 1 happen...");
                            }
                        }
                    }, delay);
                }catch (Exception exc){
                    exc.printStackTrace();
                    System.out.println("override , exception 2 happen...");
                }

            }
        };
        Thread BuildUi_Thread=new Thread(BuildUi);
        BuildUi_Thread.start();
    }



    /**
     * For i from 1 to 3, that step gets the red number and the selected drawable, and the other
     * two turn grey with the unselected image. Any other value changes nothing. It is posted to
     * the UI thread, so callers on any thread may use it.
     */
    private void select_indicator(final int i) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (i == 1) {
                    _number_1.setTextColor(Color.parseColor("#ee0000"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));

                    _1_image.setImageResource(R.drawable.border_from_one_side_selected_orange);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable._image_unselected);

                } else if (i == 2) {
                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#ee0000"));
                    _number_3.setTextColor(Color.parseColor("#cecece"));

                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable.border_from_one_side_selected_orange);
                    _3_image.setImageResource(R.drawable._image_unselected);

                } else if (i == 3) {
                    _number_1.setTextColor(Color.parseColor("#cecece"));
                    _number_2.setTextColor(Color.parseColor("#cecece"));
                    _number_3.setTextColor(Color.parseColor("#ee0000"));

                    _1_image.setImageResource(R.drawable._image_unselected);
                    _2_image.setImageResource(R.drawable._image_unselected);
                    _3_image.setImageResource(R.drawable.border_from_one_side_selected_orange);

                }
            }
        });



    }

    /**
     * Starts the lookup chain only when data_loaded is false, showing the shared dialog unless it
     * is already up. The list returned for emirates is kept in licenseSources, which the first
     * stage of onFineNumberSucces reads.
     */
    private final void getData() {


        if (!data_loaded) {

            if(!progressDialog.isShowing()){

                progressDialog.show();
            }

            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(this);
            licenseSources = lm.getEmiratesList();
        }
    }
    /**
     * Steps through the lookups as a chain of three stages. Stage first requests plate codes,
     * stage second requests plate categories, and stage third filters the results and ends the
     * chain.
     */
    @Override
    public void onFineNumberSucces() {

        if (first) {
            String[] licSou = new String[licenseSources.size()];
            // Arabic descriptions are used whenever the locale string contains "ar", and English
            // descriptions otherwise.
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int i = 0; i < licenseSources.size(); i++)
                    licSou[i] = licenseSources.get(i).getDescriptionA();
            } else {
                for (int i = 0; i < licenseSources.size(); i++)
                    licSou[i] = licenseSources.get(i).getDescriptionE();
            }
            // Gives the current thread a Looper before the next LookupsModel request is created on
            // it, for callbacks that arrive off the main thread.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // The flags move before the next request is made, so its callback, even one arriving
            // synchronously, goes to the second stage.
            first = false;
            second = true;
            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(this);
            plateCodes = lm.getPlateCodeList();

        } else if (second) {
            String[] plCd = new String[plateCodes.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int i = 0; i < plateCodes.size(); i++)
                    plCd[i] = plateCodes.get(i).getDescriptionA();
            } else {
                for (int i = 0; i < plateCodes.size(); i++)
                    plCd[i] = plateCodes.get(i).getDescriptionE();
            }
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // This local ArrayAdapter hides the field of the same name, so the VehiclesFormAdapter
            // held in that field is not touched here.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, plCd);
            adapter.notifyDataSetChanged();
            second = false;
            third = true;
            LookupsModel lm = new LookupsModel(getActivity());
            lm.setFineDelegate(this);

            plateCategories = lm.getPlateCategoriesList();
        } else if (third) {
            String[] plCa = new String[plateCategories.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int i = 0; i < plateCategories.size(); i++)
                    plCa[i] = plateCategories.get(i).getDescriptionA();
            } else {
                // Plate categories use getDescription for non-Arabic text, where emirates and
                // codes use getDescriptionE.
                for (int i = 0; i < plateCategories.size(); i++)
                    plCa[i] = plateCategories.get(i).getDescription();
            }
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, plCa);
            adapter.notifyDataSetChanged();
            third = false;
            // Keeps only the categories whose emirate code equals that of the emirate at index 1.
            // This needs at least two emirates in licenseSources.
            final ArrayList<PlateCategoryItem> temp = new ArrayList<PlateCategoryItem>();
            for (int i = 0; i < plateCategories.size(); i++) {
                if (plateCategories.get(i).getEmiCode().equals(licenseSources.get(1).getCode())) {
                    temp.add(plateCategories.get(i));
                }
            }
            final String[] plCa22 = new String[temp.size()];
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int i = 0; i < temp.size(); i++)
                    plCa22[i] = temp.get(i).getDescriptionA();
            } else {
                for (int i = 0; i < temp.size(); i++)
                    plCa22[i] = temp.get(i).getDescription();
            }
            // Keeps the plate codes whose emirate code and CFI category match the category at
            // index 4 of temp. This needs at least five categories in temp, or get(4) throws
            // IndexOutOfBoundsException.
            ArrayList<PlateCodeItem> tempCodes = new ArrayList<PlateCodeItem>();
            for (int i = 0; i < plateCodes.size(); i++) {
                if (plateCodes.get(i).getPlcEmiCode().equals(temp.get(4).getEmiCode()) && plateCodes.get(i).getPlateCategoryCfiCode().equalsIgnoreCase(temp.get(4).getCFIPlateCategory()) && plateCodes.get(i).getPlcEmiCode().equalsIgnoreCase(temp.get(4).getEmiCode()))
                    tempCodes.add(plateCodes.get(i));
            }

            final String[] plCd33 = new String[tempCodes.size()];
            platecodes = new String[tempCodes.size()];
            platecodesID = new String[tempCodes.size()];

            // Fills the three arrays in one pass, so index i in each refers to the same tempCodes
            // entry.
            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                for (int i = 0; i < tempCodes.size(); i++) {
                    plCd33[i] = tempCodes.get(i).getDescriptionA();
                    platecodesID[i] = tempCodes.get(i).getCode();
                    platecodes[i] = plCd33[i];
                }

            } else {
                for (int i = 0; i < tempCodes.size(); i++) {
                    plCd33[i] = tempCodes.get(i).getDescriptionE();
                    platecodesID[i] = tempCodes.get(i).getCode();
                    platecodes[i] = plCd33[i];

                }
            }

            // Only plCd33 is sorted. platecodes is a separate array filled before the sort, so it
            // stays aligned with platecodesID.
            Arrays.sort(plCd33);
            // Ends the chain: the dialog closes, and data_loaded blocks any later getData from
            // reloading.
            progressDialog.dismiss();
            data_loaded = true;

        }
    }

    /**
     * These two callbacks are required by FineNumberDelegate, and this fragment does nothing when
     * they are called.
     */
    @Override
    public void onRetrieveFinesSuccess() {

    }

    @Override
    public void onRetrieveFinesFailure() {

    }

    /**
     * Any lookup failure stops the chain and allows getData to run again. The flags are reset, so
     * a retry starts again from the first stage.
     */
    @Override
    public void onFineNumberFailure() {
        progressDialog.dismiss();
        // The error pop-up is shown with an empty title and an empty message.
        PopUp.uiShowError_Portraite(getActivity(), "", "");
        data_loaded = false;
        first = true;
        second = false;
        third = false;
    }
}
