package com.bafenyi.zh.bafenyipaylib;

/** Stand-in for the maker's billing listener types (not served by any registry). */
public interface PayListener {

    /** Told only when a purchase, restore or order check finds the user paid. */
    interface GetPayResult {
        void onSuccess();
    }
}
