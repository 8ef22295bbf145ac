/*
 * Stand-in for the zbox mobile library (not served by any registry): Base64 encoding.
 */
package org.zbox.mobile.util;

import java.util.Base64;

public class ByteCodeUtil {
    public static byte[] encodeToBase64(byte[] data) {
        return Base64.getEncoder().encode(data);
    }
}
