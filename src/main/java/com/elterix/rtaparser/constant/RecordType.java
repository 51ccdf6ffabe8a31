package com.elterix.rtaparser.constant;

/**
 * The kinds of data block whose trailing data CardRecord3 decodes.
 */
public enum RecordType {
    PURSE_LOG,
    EVENT_LOG,
    SPECIAL_EVENT
}
