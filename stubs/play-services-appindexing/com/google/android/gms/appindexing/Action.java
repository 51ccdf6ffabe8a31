// Google App Indexing API (com.google.android.gms.appindexing, no served artifact holds it): plain stand-in.
package com.google.android.gms.appindexing;

/** Something the user does with a Thing (viewing it), and whether it is under way or done. */
public class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    private final String type;
    private final Thing object;
    private final String status;

    private Action(Builder b) {
        type = b.type;
        object = b.object;
        status = b.status;
    }

    @Override
    public String toString() {
        return type + " " + object + " " + status;
    }

    public static class Builder {
        private final String type;
        private Thing object;
        private String status;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(Thing object) {
            this.object = object;
            return this;
        }

        public Builder setActionStatus(String status) {
            this.status = status;
            return this;
        }

        public Action build() {
            return new Action(this);
        }
    }
}
