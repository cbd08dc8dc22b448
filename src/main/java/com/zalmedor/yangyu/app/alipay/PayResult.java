package com.zalmedor.yangyu.app.alipay;

/**
 * The Alipay SDK's raw pay result, "resultStatus={9000};result={...};memo={...}", split into its
 * parts, of which the app reads resultStatus. A value may itself hold ';' or braces (result is JSON),
 * so a value ends only at a "}" that is followed by ";key={" or by the end of the string.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        int pos = 0;
        while (pos < rawResult.length()) {
            int open = rawResult.indexOf("={", pos);
            if (open < 0) {
                break;
            }
            String key = rawResult.substring(pos, open).trim();
            int start = open + 2;
            int end = valueEnd(rawResult, start);
            String value = rawResult.substring(start, end);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            }
            // skip the "};" after the value
            pos = end + 2;
        }
    }

    /**
     * Index of the "}" closing the value that starts at start, or the string's length if none does.
     */
    private static int valueEnd(String raw, int start) {
        int close = raw.indexOf("};", start);
        while (close >= 0 && !startsKey(raw, close + 2)) {
            close = raw.indexOf("};", close + 1);
        }
        if (close >= 0) {
            return close;
        }
        close = raw.lastIndexOf('}');
        return close >= start ? close : raw.length();
    }

    /**
     * True if a "name={" starts at i.
     */
    private static boolean startsKey(String raw, int i) {
        int j = i;
        while (j < raw.length() && Character.isLetter(raw.charAt(j))) {
            j++;
        }
        return j > i && raw.startsWith("={", j);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
