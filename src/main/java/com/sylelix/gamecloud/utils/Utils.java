/*
 * Static values shared by the overlay's views: button sizes, the delete-mode flag and the command
 * that leaves setting mode. It also has a short toast helper and an int-to-bytes helper.
 */
package com.sylelix.gamecloud.utils;

import android.content.Context;
import android.widget.Toast;

public class Utils {
    /** Button size in pixels: editsize in edit mode, previewsize in preview mode. */
    public static int dis_size = 120;
    public static int previewsize = 90;
    public static int editsize = 120;
    /** A click removes the key while this is set. */
    public static boolean delete_en = false;
    public static boolean setting_dis = false;
    /** The command that takes the handle out of its setting mode. */
    public static int exit_heat = 0x5AA5E0E0;

    public static void MyToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The int's four bytes, high byte first. */
    public static byte[] IntToByte(int value) {
        // Each cast keeps only the low 8 bits, so the sign from the shifts does not matter:
        // 0x01020304 gives {1, 2, 3, 4}.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
