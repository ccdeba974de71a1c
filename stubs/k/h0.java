package k;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Part of the small replacement of the HTTP client (OkHttp under obfuscated names): a response
 * body, read in full.
 */
public class h0 {

    private final byte[] bytes;

    h0(byte[] bytes) {
        this.bytes = bytes;
    }

    public String string() throws IOException {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
