/*
 * Asks a web service for the balance of an account given by an account number and PIN, running the
 * HTTP call in an AsyncTask. The raw reply goes back to the balance delegate on the UI thread.
 * GetSalikBalance builds the query URL and starts GetBalanceTask, whose background step calls
 * ServiceCall.getSalik_balance. onPostExecute then maps the result to a failure or success
 * callback, and the pulltorefresh flag chooses which success overload is used. setSalikDelegate
 * must be called before GetSalikBalance, since onPostExecute calls the delegate without a null
 * check.
 */
package com.cysaria.rtadubai.backend.Model;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.cysaria.rtadubai.Interfaces.SalikBalanceDelegate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ViewSalikBalanceModel {

    private SalikItem salikItem;
    protected Context context;
    private String url;
    /**
     * Receives the result in onPostExecute; it is used there without a null check.
     */
    private SalikBalanceDelegate SalikDelegate;
    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public SalikBalanceDelegate getSalikDelegate() {
        return SalikDelegate;
    }

    public void setSalikDelegate(SalikBalanceDelegate salikDelegate) {
        SalikDelegate = salikDelegate;
    }

    /**
     * The account number and PIN go into the query string, then a task is started; the method
     * returns at once, and the result arrives later through the delegate.
     */
    public void GetSalikBalance(final String Account_number, final String Pin_number) {
        String ProductionUrl="https://salik-api.example/salik_api/v1/customer_balance/enquire/" +
                "?accountID=" + Account_number + "&accountPIN=" + Pin_number
                + "&merchantCode=RTA-APP&channelLocationCode=BankHQ&channelCode=AutoRecharge&AuthorizationCode=YOUR_AUTHORIZATION_CODE";
        
        Log.i("salik_job", "Account_number: " + Account_number);
        // Each call creates a new task, because an AsyncTask instance can be executed only once.
        new GetBalanceTask(Account_number, context, ProductionUrl, Pin_number).execute();

    }


    /**
     * When true, success is reported through the overload that also receives the account number
     * and PIN; otherwise only the reply text is passed. It is read when the task finishes, not
     * when it starts.
     */
    private boolean pulltorefresh = false;

    public void setPulltorefresh(boolean pulltorefresh) {
        this.pulltorefresh = pulltorefresh;
    }

    /**
     * Keeps its own copies of the account number, PIN and URL, so it works from the values given
     * when it was created.
     */
    class GetBalanceTask extends AsyncTask<String, Void, String> {

        Context context;
        String account_number;
        String url;
        String pin_number;


        public GetBalanceTask(String account_number, Context context, String url, String Pin_number) {
            this.context = context;
            this.account_number = account_number;
            this.url = url;
            this.pin_number = Pin_number;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the UI thread; the varargs params are ignored and the request uses the values
         * given to the constructor.
         */
        @Override
        protected String doInBackground(String... params) {
            ServiceCall serviceCall = new ServiceCall();
            return serviceCall.getSalik_balance(url, account_number, pin_number);
        }

        /**
         * Runs on the UI thread. Example: a null result or the text "ERROR" in any case gives
         * Failure_balanse, while any other text, such as an XML body, goes to Success_balanse
         * unchanged.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                SalikDelegate.Failure_balanse();
            } else if (s.equalsIgnoreCase("error")) {
                SalikDelegate.Failure_balanse();
            } else
            {
                if (pulltorefresh)
                    SalikDelegate.Success_balanse(s, account_number, pin_number);
                else
                    SalikDelegate.Success_balanse(s);
            }
        }

        private void ParseResponse(String s) {
            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            SAXParser saxParser = null;
            try {
                saxParser = saxParserFactory.newSAXParser();
                DefaultHandler defaultHandler = new DefaultHandler() {
                    StringBuffer sbuffer;
                    String balance;
                    Boolean Succesfull;
                    @Override
                    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                        super.startElement(uri, localName, qName, attributes);
                    }

                    @Override
                    public void characters(char[] ch, int start, int length) throws SAXException {
                        super.characters(ch, start, length);
                    }

                    @Override
                    public void endElement(String uri, String localName, String qName) throws SAXException {
                        super.endElement(uri, localName, qName);
                    }
                };
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * This context is the one passed to each new GetBalanceTask; no constructor sets it.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public SalikItem getSalikItem() {
        return salikItem;
    }

    public void setSalikItem(SalikItem salikItem) {
        this.salikItem = salikItem;
    }

    private void writeToFile(String data) {
        String fileName = "SAlik.txt";
        String dirName = "RTA";
        String contentToWrite = data;

        File myDir;
        myDir = new File("sdcard", dirName);
        if (!myDir.exists())
            myDir.mkdirs();
        File myFile = new File(myDir, fileName);
        try {
            FileWriter fileWriter = new FileWriter(myFile);
            fileWriter.append(contentToWrite);
            fileWriter.append("Salik Error");
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
