/*
 * Stream helpers: copy moves everything from one stream to another in 8 KB chunks, write encodes a
 * string in a given charset, and close shuts a stream and prints a failure instead of throwing it.
 * copy closes both streams through close even when reading or writing fails, so callers must not
 * use either stream afterwards.
 */
package com.calbedor.community.common.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Stream helpers.
 */
public class IOUtils {
    /**
     * Copies everything from in to out and closes both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 only at end of stream, so each chunk, including a short last one, is
            // written with its exact count.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } finally {
            close(in);
            close(out);
        }
    }

    public static void write(String text, OutputStream out, Charset charset) throws IOException {
        // The whole text is encoded in one go; the stream is flushed but left open for the caller
        // to close.
        out.write(text.getBytes(charset));
        out.flush();
    }

    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
