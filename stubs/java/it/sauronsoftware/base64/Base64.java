/* Stand-in for the javabase64 library (not served): only what this app calls. */
package it.sauronsoftware.base64;

import java.io.UnsupportedEncodingException;

public class Base64 {

    /** The Base64 (one line) of the string's bytes in the given charset. */
    public static String encode(String string, String charset) {
        try {
            return android.util.Base64.encodeToString(string.getBytes(charset), android.util.Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported charset: " + charset, e);
        }
    }
}
