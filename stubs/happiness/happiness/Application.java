// happiness (the government happiness-meter voting SDK, not served): plain stand-in that shows the vote page in a web view.
package happiness;

/** The application being voted on. */
public class Application {
    final String applicationId;
    final String url;
    final String type;
    final String platform;
    String notes;

    public Application(String applicationId, String url, String type, String platform) {
        this.applicationId = applicationId;
        this.url = url;
        this.type = type;
        this.platform = platform;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
