package com.g8z.rm1.dvp7.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {

    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        // A null stream does nothing, so a caller may pass a stream that never opened.
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            // A close failure is only printed and is never rethrown.
            e.printStackTrace();
        }
    }
}
