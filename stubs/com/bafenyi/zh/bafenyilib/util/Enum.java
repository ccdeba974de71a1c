package com.bafenyi.zh.bafenyilib.util;

/**
 * Stand-in for the maker SDK's Enum holder (com.bafenyi.zh.bafenyilib.util.Enum, not served by any
 * registry): only the constants the app names.
 */
public class Enum {

    /** The SDK's own pages that BFYMethod.openUrl is asked to open. */
    public enum UrlType {
        UrlTypeUserAgreement, UrlTypePrivacy, UrlTypeMoreApp, UrlTypeFeedBack
    }

    /** Answer of the update check; the stand-in reaches no update server, so it only answers None. */
    public enum ShowUpdateType {
        ShowUpdateTypeNone
    }
}
