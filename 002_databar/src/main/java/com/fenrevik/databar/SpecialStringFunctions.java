package com.fenrevik.databar;

/**
 * String helpers used by CompositeBarcode.
 */
class SpecialStringFunctions {

    /**
     * Pads str on the left with padChar up to length; a longer string is returned as it is.
     */
    String PadLeft(String str, int length, char padChar) {
        StringBuffer result = new StringBuffer();
        for (int i = str.length(); i < length; i++) {
            result.append(padChar);
        }
        return result.append(str).toString();
    }
}
