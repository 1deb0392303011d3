/*
 * Closes any number of closeables in turn, skipping nulls.
 */
package com.caldatro.haylou.utils.global;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            // An IOException from one close is dropped so the rest still get closed.
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
