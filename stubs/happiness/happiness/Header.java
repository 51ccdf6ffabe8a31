// happiness (the government happiness-meter voting SDK, not served): plain stand-in that shows the vote page in a web view.
package happiness;

/** The vote request's header: when, by which provider, for which micro app, in which colour. */
public class Header {
    String timeStamp;
    String serviceProvider;
    String microApp;
    String microAppDisplay;
    String themeColor;

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public void setMicroApp(String microApp) {
        this.microApp = microApp;
    }

    public void setMicroAppDisplay(String microAppDisplay) {
        this.microAppDisplay = microAppDisplay;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }
}
