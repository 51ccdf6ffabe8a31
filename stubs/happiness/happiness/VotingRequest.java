// happiness (the government happiness-meter voting SDK, not served): plain stand-in that shows the vote page in a web view.
package happiness;

/** A vote request: header, application and user. */
public class VotingRequest {
    Header header;
    Application application;
    User user;

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
