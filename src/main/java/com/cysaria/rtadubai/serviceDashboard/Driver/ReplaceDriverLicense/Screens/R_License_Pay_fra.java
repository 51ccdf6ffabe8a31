/*
 * Shows the fee breakdown and total for a driver licence replacement payment, and starts one of
 * three follow-up screens. The five-argument constructor parses the fee XML at once into fees and
 * Amount, so the data exists before any view does. onCreateView binds that list to a ListView with
 * a header, a total footer and a button footer, choosing the _ar layouts unless the saved locale
 * is en, ru or hi. The buttons pass token, sptrn, tra_id, tffn and Amount on to a web view, to
 * mPay or to the terms screen. clear() needs onCreateView to have run first, since it uses
 * listView and the inflated views.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Screens;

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

public class R_License_Pay_fra extends Fragment {

    ListView listView;
    View headerView;
    View footerView;
    /**
     * Filled by the SAX handler in the constructor and shown by payment_adapter; clear() swaps it
     * for a new empty list.
     */
    ArrayList<Fee> fees = new ArrayList<Fee>();
    /**
     * The Fee the handler is currently filling; it starts as a blank Fee, so amount or description
     * tags outside any fee tag write into it without it ever being added to fees.
     */
    Fee fee = new Fee();
    String token;
    String xml;
    String sptrn;
    String tra_id;
    String tffn;
    /**
     * Text of the last transactionTotalAmount element parsed; it stays null if the XML has none,
     * which changes what the card button sends.
     */
    String Amount;
    View pay;

    public R_License_Pay_fra() {

    }

    String total;

    /**
     * Parses the XML on the calling thread before the fragment is attached, so the list and total
     * are ready when onCreateView runs.
     */
    @SuppressLint("ValidFragment")
    public R_License_Pay_fra(String xml, String token, String sptrn, String tra_id, String tffn) {

        this.token = token;
        this.xml = xml;
        this.sptrn = sptrn;
        this.tra_id = tra_id;
        this.tffn = tffn;

        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser saxParser;
        try {
            saxParser = factory.newSAXParser();
            org.xml.sax.helpers.DefaultHandler handler = new org.xml.sax.helpers.DefaultHandler() {
                // Reset at every start tag, so at an end tag it holds only the text since the most
                // recent start tag; for an element with children that is just the text after its
                // last child.
                StringBuffer sbuffer;

                // External entities are never loaded
                @Override
                public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
                    return new InputSource(new StringReader(""));
                }

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    sbuffer = new StringBuffer();
                    // Each fee tag starts a new Fee. The field keeps the last one after parsing.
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
                    // Matching uses qName case-insensitively; the default factory is not namespace
                    // aware, so a prefixed name such as ns:fee would not match any branch.
                    if (qName.equalsIgnoreCase("transactionTotalAmount")) {
                        Amount = sbuffer.toString();
                    }
                    // Example: <fee><amount>50</amount><descriptionEn>Fine</descriptionEn></fee>
                    // creates a Fee, sets amount "50" and title "Fine", then adds it to fees when
                    // the fee tag closes.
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
            // Any exception is only printed, so fees keeps every fee closed before the failure and
            // Amount may stay null.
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
     * Drops the parsed fees and detaches the header and both footers; it throws if called before
     * onCreateView has set listView.
     */
    public void clear() {
        fees = new ArrayList<Fee>();
        payment_adapter adapter = new payment_adapter(getActivity(), fees);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.removeFooterView(pay);
        listView.removeFooterView(footerView);
        listView.removeHeaderView(headerView);
    }

    /**
     * Returns a fragment built with the empty constructor, so it has no fees, amount or token.
     */
    public static R_License_Pay_fra newInstance(String param1, String param2) {
        return new R_License_Pay_fra();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View vv = inflater.inflate(R.layout.fragment_renew__pay_fra, container, false);
        listView = (ListView) vv.findViewById(R.id.listview);
        listView.setAdapter(new payment_adapter(getActivity(), fees));
        headerView = inflater.inflate(R.layout.payment_header, null);
        listView.addHeaderView(headerView);
        // The first lookup reads the locale through the activity and the other two through
        // RTA.getContext(); any locale other than en, ru and hi gets the _ar footer.
        if (!RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            footerView = inflater.inflate(R.layout.payment_footer_ar, null);
        else
            footerView = inflater.inflate(R.layout.payment_footer, null);
        CustomFontTextView textView = (CustomFontTextView) footerView.findViewById(R.id.amount);
        // Shows the parsed total as text; if parsing found no total, Amount is null here.
        textView.setText(Amount);



        // Button footer holding the card pay button, the mPay button, and the accept text and
        // terms link in both language variants.
        pay = inflater.inflate(R.layout.payment_footer2, null);
        CustomFontTextView p = (CustomFontTextView) pay.findViewById(R.id.pay);
        CustomFontTextView mp = (CustomFontTextView) pay.findViewById(R.id.mpay);
        mp.setTextColor(Color.parseColor("#ffffff"));
        TextView i_accept = (TextView) pay.findViewById(R.id.i_accept);
        TextView i_accept_ar = (TextView) pay.findViewById(R.id.i_accept_ar);
        CustomFontTextView terms;

        if (!RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            terms = (CustomFontTextView) pay.findViewById(R.id.termss_ar);
            i_accept_ar.setVisibility(View.VISIBLE);
            i_accept.setVisibility(View.GONE);
            terms.setVisibility(View.VISIBLE);

        } else {

            terms = (CustomFontTextView) pay.findViewById(R.id.termss);
            i_accept_ar.setVisibility(View.GONE);
            i_accept.setVisibility(View.VISIBLE);
            terms.setVisibility(View.VISIBLE);
        }
        // Final copy so the anonymous Runnable and click listener can refer to the chosen terms
        // view.
        final CustomFontTextView view = terms;


        // A zero delay still queues the work on the view's message queue, so it runs after
        // onCreateView returns; it sets a fresh adapter over the same fees list and then appends
        // the total footer before the button footer.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setAdapter(new payment_adapter(getActivity(), fees));
                listView.addFooterView(footerView);
                listView.addFooterView(pay);
                view.setVisibility(View.VISIBLE);
                p.setBackgroundResource(R.drawable.roundedallsides_green);

                p.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(getActivity(), RTA_webview.class);
                        // Parsing the token as a Uri and turning it back into a string keeps the
                        // token text as the url extra.
                        browserIntent.putExtra("url", Uri.parse(token).toString());
                        browserIntent.putExtra("sptrn", sptrn);
                        browserIntent.putExtra("transactionId", tra_id);
                        browserIntent.putExtra("TFN", tffn);
                        browserIntent.putExtra("RenewDriver", "5");
                        // Defaults to "0.0" for tracking when no transaction total was parsed.
                        String amm = "0.0";
                        // The web view receives an amount extra only when a total was parsed; the
                        // tracking call below always gets a value.
                        if (Amount != null) {
                                browserIntent.putExtra("amount", Amount);
                                amm = Amount;
                            }


                        GTM manager = GTM.newInstance(RTA.getContext());
                        // Reports the payment amount to analytics before the web view starts.
                        manager.TrackPayment_Method(amm);

                        getActivity().startActivity(browserIntent);


                    }
                });
                mp.setBackgroundResource(R.drawable.roundedallsides_green);


                mp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), mPay.class);
                        // mPay receives the parsed transaction total, as the card button does.
                        i.putExtra("amount", Amount);
                        i.putExtra("ServiceID", 185);
                        i.putExtra("SPTRN", sptrn);
                        // EDATA is read from a static field of R_License_Delevery_fra at click
                        // time, so it holds whatever that class last stored.
                        i.putExtra("EDATA", R_License_Delevery_fra.cyphertxt_);
                        i.putExtra("TFN", tffn);
                        i.putExtra("tra_id", tra_id);
                        getActivity().startActivity(i);
                        // Sliding direction follows the locale: right_in for en, ru and hi,
                        // left_in for every other locale.
                        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);

                        } else
                            getActivity().overridePendingTransition(R.anim.left_in, R.anim.defff);

                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(getActivity(), TermsConditions.class);
                        // Tells the terms screen it was opened from this replacement flow.
                        i.putExtra("isFromReplaceLicesne", true);
                        startActivity(i);
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                    }
                });

            }
        }, 0);


        return vv;
    }


}
