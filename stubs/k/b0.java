package k;

/**
 * Small replacement of the HTTP client EngineUtil uses (OkHttp's OkHttpClient, kept under the
 * obfuscated names k.*; no registry serves them). Requests are done by the platform's
 * java.net.HttpURLConnection.
 */
public class b0 {

    /** A call for the request (OkHttpClient.newCall). */
    public f_2 a(e0 request) {
        return new f_2(request);
    }
}
