package k;

/**
 * Part of the small replacement of the HTTP client (OkHttp under obfuscated names): a response
 * (of any status) with its body.
 */
public class g0 {

    private final h0 body;

    g0(h0 body) {
        this.body = body;
    }

    /** The body. */
    public h0 a() {
        return body;
    }
}
