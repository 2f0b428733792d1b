/*
 * Turns a byte array into one complete GZIP stream held in memory.
 */
package com.zendanex.base.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP compression of request bodies.
 */
public class Compressor {

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(os);
        gzip.write(data);
        // Closing finishes the stream and writes the GZIP trailer, so reading os before this would
        // give a cut-off stream.
        gzip.close();
        return os.toByteArray();
    }
}
