/*
 * Turns a string of hex digit pairs into text, one char per pair. Null or empty input gives null,
 * an odd trailing digit is ignored, and a non-hex pair throws NumberFormatException.
 */
package com.bugtags.library.obfuscated;

public class HexDecoder {

    public static String decode(String in) {
        if (in == null || in.length() == 0) {
            return null;
        }

        StringBuilder out = new StringBuilder();
        for (int i = 0; i < in.length() / 2; i++) {
            out.append(Character.toString((char) Integer
                    .parseInt(String.format("%c%c", in.charAt(i * 2), in.charAt(i * 2 + 1)), 16)));
        }
        return out.toString();
    }

}
