// happiness (the government happiness-meter voting SDK, not served): plain stand-in that shows the vote page in a web view.
package happiness;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the happiness vote for a request in a web view: a page with the three faces, titled by the micro app and
 * coloured by the header's theme. Picking a face ends on a thank-you page. The progress views are hidden once the
 * page is shown. No vote leaves this machine.
 */
public class VotingManager {

    public enum TYPE { WITH_MICROAPP, WITHOUT_MICROAPP }

    public static void loadHappiness(WebView webView, VotingRequest request, String secret, String serviceProvider, String clientId,
                                     String language, final ProgressBar progress, Activity activity, final View loader) {
        boolean arabic = "ar".equals(language);
        String color = request.header != null && request.header.themeColor != null ? request.header.themeColor : "#ee0000";
        String subject = request.header != null && request.header.microAppDisplay != null ? request.header.microAppDisplay : "";
        String question = arabic ? "ما مدى سعادتك " + subject + "؟" : "How happy are you with " + (subject.isEmpty() ? "this app" : subject) + "?";
        String thanks = arabic ? "شكرا لك" : "Thank you";
        String page = "<html><body style='text-align:center;font-family:sans-serif' dir='" + (arabic ? "rtl" : "ltr") + "'>"
                + "<h3 style='color:" + color + "'>" + Html.escapeHtml(question) + "</h3>"
                + "<a href='vote:3'>&#128522;</a> <a href='vote:2'>&#128528;</a> <a href='vote:1'>&#128543;</a></body></html>";
        final String thanksPage = "<html><body style='text-align:center;font-family:sans-serif'><h3>" + thanks + "</h3></body></html>";
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("vote:")) {
                    view.loadData(thanksPage, "text/html; charset=utf-8", "UTF-8");
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progress != null) progress.setVisibility(View.GONE);
                if (loader != null) loader.setVisibility(View.GONE);
            }
        });
        webView.loadData(page, "text/html; charset=utf-8", "UTF-8");
    }
}
