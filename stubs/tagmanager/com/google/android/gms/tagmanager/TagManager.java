// Google Tag Manager for Android (old gms tagmanager, not served): plain stand-in; the app only holds a reference to it.
package com.google.android.gms.tagmanager;

/** The tag manager of the app. The older app keeps a field of this type and calls nothing on it. */
public class TagManager {
}
