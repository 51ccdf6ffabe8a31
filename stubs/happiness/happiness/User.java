// happiness (the government happiness-meter voting SDK, not served): plain stand-in that shows the vote page in a web view.
package happiness;

/** The voting user; an anonymous vote leaves it empty. */
public class User {
}
