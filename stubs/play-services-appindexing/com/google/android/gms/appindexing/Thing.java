// Google App Indexing API (com.google.android.gms.appindexing, no served artifact holds it): plain stand-in.
package com.google.android.gms.appindexing;

import android.net.Uri;

/** What an Action is about: a name and its URL. */
public class Thing {
    private final String name;
    private final Uri url;

    private Thing(Builder b) {
        name = b.name;
        url = b.url;
    }

    @Override
    public String toString() {
        return name + " <" + url + ">";
    }

    public static class Builder {
        private String name;
        private Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(this);
        }
    }
}
