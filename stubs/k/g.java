package k;

import java.io.IOException;

/**
 * Part of the small replacement of the HTTP client (OkHttp under obfuscated names): the callback
 * of an enqueued call.
 */
public interface g {

    void onFailure(f_2 call, IOException e);

    void onResponse(f_2 call, g0 response) throws IOException;
}
