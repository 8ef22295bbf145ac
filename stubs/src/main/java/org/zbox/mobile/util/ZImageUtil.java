/*
 * Stand-in for the zbox mobile library (not served by any registry): image bytes to a Bitmap.
 */
package org.zbox.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ZImageUtil {
    public static Bitmap bytes2Bitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
