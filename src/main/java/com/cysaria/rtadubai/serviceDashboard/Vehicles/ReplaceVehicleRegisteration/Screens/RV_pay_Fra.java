/*
 * Shows the payment step for a transaction. The constructor parses an XML response with SAX into a
 * list of Fee entries and a transaction total. onCreateView then builds a ListView with a header,
 * the fee rows through payment_adapter, a footer showing the total, and a second footer with pay,
 * mPay and terms controls. The footers and click handlers are attached in a posted Runnable that
 * runs after the view is returned. The pay button opens RTA_webview, mPay opens the mPay screen,
 * and the terms link opens TermsConditions. clear() needs onCreateView to have run first, because
 * it uses listView, the header and the footers.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Screens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cysaria.rtadubai.Adapters.payment_adapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Fee;
import com.cysaria.rtadubai.otherProjectScreens.mPay.mPay;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.RTA_webview;
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.TermsConditions;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RV_pay_Fra extends Fragment {

    public RV_pay_Fra() {
    }

    ListView listView;
    /**
     * Text of the last transactionTotalAmount element seen by the parser. It stays null if no such
     * element was parsed or parsing failed before reaching it.
     */
    String Amount;
    View footerView;
    View pay;
    View headerView;
    /**
     * Fee entries in document order, one added at each closing fee tag. The same list object is
     * handed to each payment_adapter until clear() replaces it.
     */
    ArrayList<Fee> fees = new ArrayList<>();
    /**
     * The Fee currently being filled. The parser replaces it at every opening fee tag, and amount
     * and description tags write into whichever one is current.
     */
    Fee fee = new Fee();
    String token;
    String xml;
    String sptrn;
    String tra_id;
    String tffn;


    String total;

    @SuppressLint("ValidFragment")
    public RV_pay_Fra(String xml, String token, String sptrn, String tra_id, String tffn) {
        this.token = token;
        this.xml = xml;
        this.sptrn = sptrn;
        this.tra_id = tra_id;
        this.tffn = tffn;
        System.out.println("Final data" + xml);


        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser saxParser = factory.newSAXParser();


            DefaultHandler handler = new DefaultHandler() {

                // Text collected since the most recent start tag. It is reset at every start tag,
                // so at the end tag of a leaf element it holds exactly that element's text, even
                // when characters() delivers it in several chunks.
                StringBuffer sbuffer;

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);

                    sbuffer = new StringBuffer();


                    // A new Fee starts at each opening fee tag, so values from the previous fee
                    // cannot leak into it.
                    if (qName.equalsIgnoreCase("fee")) {
                        fee = new Fee();

                    }

                }

                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    super.characters(ch, start, length);
                    sbuffer.append(new String(ch, start, length));
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);


                    // This check sits outside the if/else chain below, so the total is captured
                    // wherever that element appears.
                    if (qName.equalsIgnoreCase("transactionTotalAmount")) {
                        Amount = sbuffer.toString();

                    }

                    // For example,
                    // <fee><amount>50</amount><descriptionEn>Toll</descriptionEn></fee> sets
                    // amount "50" and title "Toll" on the current Fee, and the closing fee tag
                    // then appends it to fees.
                    if (qName.equalsIgnoreCase("fee")) {
                        fees.add(fee);

                    } else if (qName.equalsIgnoreCase("amount")) {


                        fee.setAmount(sbuffer.toString());
                    } else if (qName.equalsIgnoreCase("descriptionEn")) {

                        fee.setTitle(sbuffer.toString());


                    } else if (qName.equalsIgnoreCase("descriptionAr")) {
                        fee.setTitle_ar(sbuffer.toString());


                    }


                }


            };
            // Parsing runs synchronously in the constructor, so fees and Amount are ready before
            // onCreateView. On any exception the trace is printed, fees keeps only the entries
            // completed before the failure, and Amount may stay null.
            saxParser.parse(new InputSource(new StringReader(xml)), handler);


        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * The parameters are ignored and no XML is parsed, so the fragment has an empty fee list and a
     * null Amount.
     */
    public static RV_pay_Fra newInstance(String param1, String param2) {
        return new RV_pay_Fra();
    }

    /**
     * Points the list at a fresh empty fees list through a new adapter, then detaches both footers
     * and the header, leaving an empty list.
     */
    public void clear() {
        fees = new ArrayList<>();
        payment_adapter pay_adapter = new payment_adapter(getActivity(), fees);
        listView.setAdapter(pay_adapter);
        pay_adapter.notifyDataSetChanged();

        listView.removeFooterView(pay);
        listView.removeFooterView(footerView);
        listView.removeHeaderView(headerView);


    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renew__pay_fra, container, false);

        // Inflate the layout for this fragment


        listView = (ListView) view.findViewById(R.id.listview);
        // The first adapter shows the fees already parsed by the constructor; the posted Runnable
        // later sets a new adapter over the same list.
        listView.setAdapter(new payment_adapter(getActivity(), fees));
        headerView = inflater.inflate(R.layout.payment_header, null);
        listView.addHeaderView(headerView);

        // The locales en, ru and hi use the left-to-right footer layout; any other stored locale
        // gets payment_footer_ar.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {


            footerView = inflater.inflate(R.layout.payment_footer, null);
        } else {
            footerView = inflater.inflate(R.layout.payment_footer_ar, null);
        }
        ((CustomFontTextView) footerView.findViewById(R.id.amount)).setText(Amount);


        pay = inflater.inflate(R.layout.payment_footer2, null);
        final CustomFontTextView payButton = (CustomFontTextView) pay.findViewById(R.id.pay);
        CustomFontTextView mpayButton = (CustomFontTextView) pay.findViewById(R.id.mpay);
        TextView i_accept = (TextView) pay.findViewById(R.id.i_accept);
        TextView i_accept_ar = (TextView) pay.findViewById(R.id.i_accept_ar);
        // Declared final so the posted Runnable can capture it; it holds whichever terms link
        // matches the locale.
        final CustomFontTextView view1;
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            // Left-to-right locales show the termss link with the i_accept label and hide the
            // Arabic label.
            view1 = (CustomFontTextView) pay.findViewById(R.id.termss);
            i_accept_ar.setVisibility(View.GONE);
            i_accept.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);

        } else {
            // Other locales show termss_ar with the i_accept_ar label and hide the English label.
            view1 = (CustomFontTextView) pay.findViewById(R.id.termss_ar);
            i_accept_ar.setVisibility(View.VISIBLE);
            i_accept.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);

        }


        // With a delay of 0, this runs on a later pass of the UI message queue, after onCreateView
        // has returned. The footers are added here, after the header, so they sit below the fee
        // rows.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {


                listView.setAdapter(new payment_adapter(getActivity(), fees));
                listView.addFooterView(footerView);
                listView.addFooterView(pay);
                view1.setVisibility(View.VISIBLE);


                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(getActivity(), RTA_webview.class);
                        // The token string is passed as the page URL, together with the
                        // identifiers the web screen needs for this transaction.
                        browserIntent.putExtra("url", Uri.parse(token).toString());
                        browserIntent.putExtra("sptrn", sptrn);
                        browserIntent.putExtra("transactionId", tra_id);
                        browserIntent.putExtra("TFN", tffn);
                        // A fixed value for this screen's payments.
                        browserIntent.putExtra("RenewDriver", "8");
                        String amm = "0.0";
                        // This sends the parsed transaction total; "0.0" is tracked when no total
                        // was parsed.
                        if (Amount != null) {
                                browserIntent.putExtra("amount", Amount);
                                amm = Amount;
                            }
                        GTM manager = GTM.newInstance(RTA.getContext());
                        // Records the same value that was sent as the amount, or "0.0" when Amount
                        // is null.
                        manager.TrackPayment_Method(amm);
                        getActivity().startActivity(browserIntent);
                    }
                });
                // The mPay button text is forced to white here, overriding whatever colour the
                // layout sets.
                mpayButton.setTextColor(Color.parseColor("#ffffff"));
                mpayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getActivity(), mPay.class);

                        // mPay gets the parsed total, as the web payment does.
                        intent.putExtra("amount", Amount);
                        // Fixed service id for this flow; the other extras identify the
                        // transaction.
                        intent.putExtra("ServiceID", 222);
                        intent.putExtra("SPTRN", sptrn);
                        // Reads the static field cyphertxt_ of RV_delevery_fra at click time, so
                        // whatever value it holds at that moment is passed on.
                        intent.putExtra("EDATA", RV_delevery_fra.cyphertxt_);
                        intent.putExtra("TFN", tffn);
                        intent.putExtra("tra_id", tra_id);

                        getActivity().startActivity(intent);
                        // The slide animation follows reading direction: en, ru and hi slide in
                        // from the right, and other locales slide in from the left.
                        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                            getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                        else
                            getActivity().overridePendingTransition(R.anim.left_in, R.anim.defff);

                    }
                });
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent intent = new Intent(getActivity(), TermsConditions.class);
                        // This flag tells TermsConditions that it was opened from this flow.
                        intent.putExtra("isFromReplaceVehicle", true);

                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                    }
                });
            }
        }, 0);

        return view;
    }

}
