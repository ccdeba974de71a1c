package com.bafenyi.zh.bafenyilib.util;

import android.content.Context;

/**
 * Stand-in for the maker SDK's MacMethod (not served by any registry). Apps cannot read the
 * hardware MAC address on current Android; the platform answers the fixed placeholder
 * "02:00:00:00:00:00" there, and so does this stand-in.
 */
public class MacMethod {

    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }
}
