package k;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the small replacement of the HTTP client (OkHttp under obfuscated names): a request
 * (URL, method, headers), made with the nested builder.
 */
public class e0 {

    final String url;
    final String method;
    final Map<String, String> headers;

    e0(a builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new LinkedHashMap<>(builder.headers);
    }

    /** Request builder. */
    public static class a {
        String url;
        String method = "GET";
        final Map<String, String> headers = new LinkedHashMap<>();

        /** The URL. */
        public a b(String url) {
            this.url = url;
            return this;
        }

        /** Method GET. */
        public a b() {
            this.method = "GET";
            return this;
        }

        /** Adds a header. */
        public a a(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** Builds the request. */
        public e0 a() {
            return new e0(this);
        }
    }
}
