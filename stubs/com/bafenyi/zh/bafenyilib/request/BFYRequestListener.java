package com.bafenyi.zh.bafenyilib.request;

import java.util.ArrayList;

/** Stand-in for the maker SDK's request listener types (not served by any registry). */
public interface BFYRequestListener {

    /** Answer of BFYRequest.getMoreAppPic: success and the picture URLs. */
    interface getMoreAppPicResult {
        void onResult(boolean success, ArrayList<String> pics);
    }
}
