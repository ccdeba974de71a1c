package k;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Part of the small replacement of the HTTP client (OkHttp under obfuscated names): a call. a(g)
 * enqueues it: the request runs on a background thread through java.net.HttpURLConnection, and
 * the callback hears the response (any status) or the IOException, on that thread.
 */
public class f_2 {

    private final e0 request;

    f_2(e0 request) {
        this.request = request;
    }

    public void a(final g callback) {
        new Thread(() -> {
            g0 response;
            try {
                response = execute();
            } catch (IOException e) {
                callback.onFailure(this, e);
                return;
            }
            try {
                callback.onResponse(this, response);
            } catch (IOException e) {
                Log.w("HttpCall", "callback failure", e);
            }
        }, "http-call").start();
    }

    private g0 execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setRequestMethod(request.method);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            return new g0(new h0(out.toByteArray()));
        } finally {
            connection.disconnect();
        }
    }
}
