/*
 * Opens and closes informational dialogs, each showing a fixed layout in one shared dialog style.
 * Each of the first six Show methods builds a fresh Dialog for the given Activity and keeps it in
 * a static field, and the matching Dismiss method closes whatever that field holds.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.app.Activity;

import com.rey.material.app.Dialog;
import com.cysaria.rtadubai.R;

public class Details_Popup {

    /**
     * Holds one static slot per dialog kind, shared across the whole process. Showing the same
     * kind again overwrites its slot, so the Dismiss method reaches only the latest dialog of that
     * kind.
     */
    public static Dialog GreenPointDialog,MRTOREPointDialog,HARESPointDialog
            ,MADINATIPointDialog,POIDialog,LINKSDialog,KITDialog,NAVDialog,CAREERDialog
            ,NUMDialog,WEATHERDialog;

    public  static  void  ShowGreenPointDetail(Activity activity){
        GreenPointDialog=new Dialog(activity);

        // cancelable(true) lets the user close the dialog without the matching Dismiss method
        // being called, so the field can still point to a closed dialog.
        GreenPointDialog.applyStyle(R.style.Material_App_Dialog_TimePicker)
                .contentView(R.layout.dialog_greenpoints)
                .cancelable(true)
                .show();
    }
    public  static  void  DismissGreenPoint(){
        // The null check covers Dismiss being called before the matching Show has ever run.
        if(GreenPointDialog!=null)
        GreenPointDialog.dismiss();
    }


    public  static  void  ShowMstore(Activity activity){
        MRTOREPointDialog=new Dialog(activity);

        MRTOREPointDialog.applyStyle(R.style.Material_App_Dialog_TimePicker)
                .contentView(R.layout.dialog_mstore)
                .cancelable(true)
                .show();
    }
    public  static  void  DismissMstore(){
        if(MRTOREPointDialog!=null)
        MRTOREPointDialog.dismiss();
    }


    public  static  void  ShowHares(Activity activity){
        HARESPointDialog=new Dialog(activity);

        HARESPointDialog.applyStyle(R.style.Material_App_Dialog_TimePicker)
                .contentView(R.layout.dialog_hares)
                .cancelable(true)
                .show();
    }
    public  static  void  DismissHares(){
        if(HARESPointDialog!=null)
        HARESPointDialog.dismiss();
    }


    public  static  void  ShowMadinati(Activity activity){
        MADINATIPointDialog=new Dialog(activity);

        MADINATIPointDialog.applyStyle(R.style.Material_App_Dialog_TimePicker)
                .contentView(R.layout.dialog_madinati)
                .cancelable(true)
                .show();
    }
    public  static  void  DismissMadinati(){
        if(MADINATIPointDialog!=null)
        MADINATIPointDialog.dismiss();
    }


    public  static  void  ShowPOI(Activity activity){
        POIDialog=new Dialog(activity);

        POIDialog.applyStyle(R.style.Material_App_Dialog_TimePicker)
                .contentView(R.layout.dialog_poi)
                .cancelable(true)
                .show();
    }
    public  static  void  DismissPOI(){
        if(POIDialog!=null)
        POIDialog.dismiss();
    }


    public  static  void  ShowLINKS(Activity activity){
        LINKSDialog=new Dialog(activity);

        LINKSDialog.applyStyle(R.style.Material_App_Dialog_TimePicker)
                .contentView(R.layout.dialog_links)
                .cancelable(true)
                .show();
    }
    public  static  void  DismissLINKS(){
        if(LINKSDialog!=null)
        LINKSDialog.dismiss();
    }



    public  static  void  ShowKIT(Activity activity){
    }
    public  static  void  DismissKIT(){
    }



    public  static  void  ShowNAV(Activity activity){
    }
    public  static  void  DismissNAV(){
    }


    public  static  void  ShowCAREER(Activity activity){
    }
    public  static  void  DismissCAREER(){
    }


    public  static  void  ShowNUM(Activity activity){
    }
    public  static  void  DismissNUM(){
    }


    public  static  void  ShowWEATHER(Activity activity){
    }
    public  static  void  DismissWEATHER(){
    }




}
