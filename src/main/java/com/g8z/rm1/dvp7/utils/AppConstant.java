package com.g8z.rm1.dvp7.utils;

/**
 * Images handed between the template editor (MattingActivity), the photo picker and SaveActivity,
 * as PNG bytes.
 */
public class AppConstant {
    /** The cut-out photo to place, and later the saved composition. */
    public static byte[] photoByte;
    /** The VIP foreground layer of the saved composition. */
    public static byte[] foreground2;
    /** The composition without its background. */
    public static byte[] foreground3;
    /** The composition as saved with its watermark. */
    public static byte[] initMbByte;
}
