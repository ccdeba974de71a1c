package com.just.agentweb;

/** Small replacement of AgentWeb's DefaultWebClient (not served by any registry): the link-opening choices. */
public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
