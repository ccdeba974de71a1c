package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum;

/** Stand-in for the maker SDK's listener types (not served by any registry): those the app passes. */
public interface BFYMethodListener {

    /** Answer of BFYMethod.getUpdateType. */
    interface GetUpdateResult {
        void onResult(Enum.ShowUpdateType showUpdateType);
    }
}
