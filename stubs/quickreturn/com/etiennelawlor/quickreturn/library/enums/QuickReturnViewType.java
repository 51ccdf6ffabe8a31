// QuickReturn (etiennelawlor quickreturn library, not served): which views hide and return on scroll.
package com.etiennelawlor.quickreturn.library.enums;

public enum QuickReturnViewType {
    HEADER, FOOTER, BOTH, GOOGLE_PLUS, TWITTER
}
