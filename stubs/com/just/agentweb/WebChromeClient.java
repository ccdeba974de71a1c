package com.just.agentweb;

/**
 * Small replacement of AgentWeb's WebChromeClient (not served by any registry): the platform
 * chrome client, which the web view tells of progress and title.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
