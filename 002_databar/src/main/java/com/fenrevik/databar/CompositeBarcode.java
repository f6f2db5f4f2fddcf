/*
 * Builds a bit string, written as '0' and '1' characters, from the text held in data.
 * GetCompositeBarcode runs four steps in a fixed order. getLinkage picks a prefix from the leading
 * characters. encodeSegment packs a leading date field or a field after "90", and both steps can
 * set remainder. encodeCharacters then encodes remainder with a three-mode state machine, and
 * getPadding fills out the last byte. blnNumericLastCompaction is written by encodeCharacters and
 * read by getPadding, and mode selects the capacity tables that decide how a lone trailing digit
 * is written.
 */
package com.fenrevik.databar;

/**
 * Builds the binary data stream for the 2D part of a composite barcode.
 */
class CompositeBarcode {

    private SpecialStringFunctions specialFunctions = new SpecialStringFunctions();
    /**
     * Starts true, so an empty remainder is padded as if numeric; encodeCharacters sets it to
     * match the mode of the last character it wrote, and getPadding reads it afterwards.
     */
    protected boolean blnNumericLastCompaction = true;
    /**
     * Input with every parenthesis removed; getLinkage and encodeSegment test its first
     * characters.
     */
    String data = "";
    /**
     * Text still to be encoded by encodeCharacters, set by getLinkage or encodeSegment; it starts
     * as the empty literal, which encodeSegment tests with == to see whether it was set.
     */
    String remainder = "";
    /**
     * Chooses the table in getCapacityBits and getByteCapacity; only 1 to 4 have tables, and any
     * other value gives 0 from both.
     */
    int mode = 0;

    protected CompositeBarcode(String Data, int intMode) {
        // replaceAll takes a regular expression, so the parentheses are escaped; every '(' and ')'
        // anywhere is dropped, e.g. "(17)251231" becomes "17251231".
        data = Data.replaceAll("\\(", "");
        data = data.replaceAll("\\)", "");
        mode = intMode;
    }

    protected String GetCompositeBarcode() {
        StringBuffer result = new StringBuffer();

        // Input of exactly 13 characters, counted after parentheses are removed, gives an empty
        // stream and runs none of the steps below.
        if (data.length() == 13) {
            return "";
        }

        // The order is required: getLinkage may set remainder, encodeSegment reads the linkage and
        // sets remainder, encodeCharacters encodes remainder, and getPadding must run last because
        // it reads the flag encodeCharacters leaves behind.
        String strLinkage = getLinkage();
        result.append(strLinkage);
        result.append(encodeSegment(strLinkage));
        // The bit count so far is passed in so encodeCharacters can work out how many bits the
        // symbol has left when it reaches a lone final digit.
        result.append(encodeCharacters(result.length()));
        result.append(getPadding(result.toString()));

        return result.toString();
    }

    /**
     * Maps a bit count to a capacity value for the current mode by looking up the row band that
     * intRow falls in; e.g. mode 1 with 40 bits gives row 6, band 4 to 7, and so 14.
     */
    private int getCapacityBits(final int intTotalBits) {
        int intCapacity = 0;
        // One more than the number of whole bytes: 40 and 47 bits both give row 6, while 48 gives
        // row 7.
        final int intRow = (intTotalBits / 8 + 1);

        if (mode == 1)
        {
            if (intRow <= 3) {
                intCapacity = 11;
            } else if (intRow <= 7) {
                intCapacity = 14;
            } else if (intRow <= 10) {
                intCapacity = 17;
            } else if (intRow <= 13) {
                intCapacity = 20;
            } else if (intRow <= 18) {
                intCapacity = 24;
            } else if (intRow <= 22) {
                intCapacity = 28;
            }
        }
        else if (mode == 2)
        {
            if (intRow <= 8) {
                intCapacity = 8;
            } else if (intRow <= 14) {
                intCapacity = 11;
            } else if (intRow <= 21) {
                intCapacity = 14;
            } else if (intRow <= 27) {
                intCapacity = 17;
            } else if (intRow <= 33) {
                intCapacity = 20;
            } else if (intRow <= 38) {
                intCapacity = 23;
            } else if (intRow <= 43) {
                intCapacity = 26;
            }
        }
        else if (mode == 3)
        {
            if (intRow <= 6) {
                intCapacity = 6;
            } else if (intRow <= 10) {
                intCapacity = 8;
            } else if (intRow <= 15) {
                intCapacity = 10;
            } else if (intRow <= 20) {
                intCapacity = 12;
            } else if (intRow <= 27) {
                intCapacity = 15;
            } else if (intRow <= 39) {
                intCapacity = 20;
            } else if (intRow <= 54) {
                intCapacity = 26;
            } else if (intRow <= 68) {
                intCapacity = 32;
            } else if (intRow <= 82) {
                intCapacity = 38;
            } else if (intRow <= 97) {
                intCapacity = 44;
            }
        }
        else if (mode == 4)
        {
            if (intRow <= 8) {
                intCapacity = 4;
            } else if (intRow <= 13) {
                intCapacity = 6;
            } else if (intRow <= 20) {
                intCapacity = 8;
            } else if (intRow <= 27) {
                intCapacity = 10;
            } else if (intRow <= 34) {
                intCapacity = 12;
            } else if (intRow <= 45) {
                intCapacity = 15;
            } else if (intRow <= 63) {
                intCapacity = 20;
            } else if (intRow <= 85) {
                intCapacity = 26;
            } else if (intRow <= 106) {
                intCapacity = 32;
            } else if (intRow <= 128) {
                intCapacity = 38;
            } else if (intRow <= 150) {
                intCapacity = 44;
            }
        }

        // Stays 0 when intRow is beyond the last band of the mode, or when mode is not 1 to 4.
        return intCapacity;
    }

    /**
     * Turns a capacity value from getCapacityBits back into the upper row limit of its band, so
     * chaining the two gives how many bytes the current band holds; e.g. mode 3, 100 bits gives
     * row 13, capacity 10, and 15 bytes here. Values that are not in the table give 0.
     */
    private int getByteCapacity(int intCapacityBits) {
        int intValue = 0;
        if (mode == 1)
        {
            if (intCapacityBits == 11) {
                intValue = 3;
            } else if (intCapacityBits == 14) {
                intValue = 7;
            } else if (intCapacityBits == 17) {
                intValue = 10;
            } else if (intCapacityBits == 20) {
                intValue = 13;
            } else if (intCapacityBits == 24) {
                intValue = 18;
            } else if (intCapacityBits == 28) {
                intValue = 22;
            }
        } else if (mode == 2)
        {
            if (intCapacityBits == 8) {
                intValue = 8;
            } else if (intCapacityBits == 11) {
                intValue = 14;
            } else if (intCapacityBits == 14) {
                intValue = 21;
            } else if (intCapacityBits == 17) {
                intValue = 27;
            } else if (intCapacityBits == 20) {
                intValue = 33;
            } else if (intCapacityBits == 23) {
                intValue = 38;
            } else if (intCapacityBits == 26) {
                intValue = 43;
            }
        } else if (mode == 3)
        {
            if (intCapacityBits == 6) {
                intValue = 6;
            } else if (intCapacityBits == 8) {
                intValue = 10;
            } else if (intCapacityBits == 10) {
                intValue = 15;
            } else if (intCapacityBits == 12) {
                intValue = 20;
            } else if (intCapacityBits == 15) {
                intValue = 27;
            } else if (intCapacityBits == 20) {
                intValue = 39;
            } else if (intCapacityBits == 26) {
                intValue = 54;
            } else if (intCapacityBits == 32) {
                intValue = 68;
            } else if (intCapacityBits == 38) {
                intValue = 82;
            } else if (intCapacityBits == 44) {
                intValue = 97;
            }
        } else if (mode == 4)
        {
            if (intCapacityBits == 4) {
                intValue = 8;
            } else if (intCapacityBits == 6) {
                intValue = 13;
            } else if (intCapacityBits == 8) {
                intValue = 20;
            } else if (intCapacityBits == 10) {
                intValue = 27;
            } else if (intCapacityBits == 12) {
                intValue = 34;
            } else if (intCapacityBits == 15) {
                intValue = 45;
            } else if (intCapacityBits == 20) {
                intValue = 63;
            } else if (intCapacityBits == 26) {
                intValue = 85;
            } else if (intCapacityBits == 32) {
                intValue = 106;
            } else if (intCapacityBits == 38) {
                intValue = 128;
            } else if (intCapacityBits == 44) {
                intValue = 150;
            }
        }

        return intValue;
    }

    private String getPadding(String binaryCode) {
        int intNumBits = 0;
        StringBuffer bitPad = new StringBuffer();

        // A length that is already a multiple of 8 needs no fill.
        if ((binaryCode.length() % 8) == 0) {
            return "";
        }
        //NumBits needed to fill the last byte
        intNumBits = (binaryCode.length() + (8 - (binaryCode.length() % 8))) - binaryCode.length();
        //Nothing to add if the last byte is already full
        if (intNumBits == 0) {
            return bitPad.toString();
        }

        //Finish with zeros if the last compaction was numeric
        if ((blnNumericLastCompaction) && (intNumBits <= 4)) {
            // E.g. 21 bits with numeric last need 3 bits and get "000".
            for (int i = 1; i <= intNumBits; i++) {
                bitPad.append("0");
            }
            return bitPad.toString();
        }

        // With 5 to 7 bits needed after numeric data, four zeros come first and the rest comes
        // from the 00100 pattern below; e.g. 17 bits give 7, written as "0000" then "001".
        if ((blnNumericLastCompaction) && (intNumBits > 4)) {
            bitPad.append("0000");
            intNumBits = intNumBits - 4;
        }

        // Fills with repeated "00100" and cuts the last copy short; e.g. 7 bits after alphanumeric
        // data give "00100" then "00".
        int intNum100 = intNumBits / 5;
        int intRemainder = intNumBits % 5;
        for (int i = 1; i <= intNum100; i++) {
            bitPad.append("00100");
        }

        if (intRemainder > 0) {
            bitPad.append("00100".substring(0, intRemainder));
        }
        return bitPad.toString();
    }

    /**
     * Chooses the linkage prefix. It is "10" when data starts with AI 10, 11 or 17. Data starting
     * with "90" replaces this with "11" or "0". Anything else gives "0" and leaves the whole input
     * in remainder.
     */
    private String getLinkage() {
        String result = "";

        // Data beginning with "10", "11" or "17" gets linkage "10".
        if ((data.indexOf("10") == 0) || (data.indexOf("11") == 0)
                || (data.indexOf("17") == 0)) {
            result = "10";
        }

        int intAI11 = data.indexOf("11");
        // Sets "10" only when data starts with "11", or with "17", and "10" also occurs later in
        // it.
        if ((intAI11 < data.indexOf("10")) && (intAI11 == 0)) {
            result = "10";
        } else {
            int intAI17 = data.indexOf("17");
            if ((intAI17 < data.indexOf("10")) && (intAI17 == 0)) {
                result = "10";
            }
        }

        // Data starting with "90" cannot start with 10, 11 or 17, so result is still empty here
        // and this block alone decides between "11" and "0".
        if (data.indexOf("90") == 0) {
            //trim off the "90"
            String str2D = data.substring(2);

            //and determine number of characters to examine
            int intTrim = str2D.indexOf(202);
            if (intTrim >= 0) {
                //trim off everything following FNC1
                str2D = str2D.substring(0, intTrim+1); //including FNC1
            }
            // Last index to examine, at most 3, so up to four characters are tested; an empty
            // field gives -1, the loop is skipped and the result is "0".
            int intDigits4 = str2D.length() < 4 ? str2D.length()-1 : 3;

            boolean blnUpperCaseFound = false;
            // "11" only if an uppercase letter (FNC1 is none) comes before any character that is
            // neither a digit nor uppercase: "12A" gives "11", "1a" gives "0".
            for (int i = 0; i <= intDigits4; i++) {
                // Character 202 counts as uppercase to Character.isUpperCase, hence the explicit
                // exclusion; for the same reason the else branch does not stop at FNC1, which is
                // passed over like a digit.
                if (Character.isUpperCase(str2D.charAt(i)) && str2D.charAt(i) != 202) {
                    blnUpperCaseFound = true;
                    break;
                } else if (!Character.isUpperCase(
                        str2D.charAt(i)) && !blnUpperCaseFound && !Character.isDigit(str2D.charAt(i))) {
                    blnUpperCaseFound = false;
                    break;
                }
            }

            if (blnUpperCaseFound == true) {
                result = "11";
            } else {
                // An empty result becomes "0" below, with the whole data, "90" included, left in
                // remainder.
                result = "";
            }
        }

        // result only ever holds string literals, which Java interns, so == with "" matches the
        // case where no rule applied.
        if (result == "") {
            result = "0";
            // encodeSegment writes nothing for linkage "0", so the whole input goes to
            // encodeCharacters.
            remainder = data;
        }

        return result;
    }

    /**
     * Returns the bits for the leading field picked by getLinkage and sets remainder to the text
     * after it. Linkage "10" packs a six-digit date after "11" or "17", or writes a marker after
     * "10". Linkage "11" packs the "90" field as a number and one letter. Any other linkage
     * returns "" and leaves remainder as it is.
     */
    private String encodeSegment(final String strLinkage) {
        String strAI90 = "";
        StringBuffer result = new StringBuffer();
        // getLinkage returns only literals, so comparing with == against these literals works.
        if (strLinkage == "10") {
            int intDataLength = 0, intDataIndex = 0, intI10 = 0;
            try {
                int intAI11 = data.indexOf("11");
                int intAI17 = data.indexOf("17");

                if ((intAI11 == 0) || (intAI17 == 0)) {
                    if (data.length() > 10) {
                        // The search covers only the first 10 characters starting at index 8, so
                        // intI10 is 8 or -1; 8 means "10" sits right after the eight characters of
                        // "11" or "17" and the date.
                        intI10 = data.substring(0, 10).indexOf("10", 8);
                    }

                    String strI17 = "";

                    intDataIndex = data.indexOf("17");
                    // Input shorter than 8 characters throws StringIndexOutOfBoundsException here,
                    // which the catch below turns into IllegalArgumentException.
                    boolean isDecimal =
                            (Character.isDigit(data.charAt(2)) && Character.isDigit(data.charAt(3))
                            && Character.isDigit(data.charAt(4)) && Character.isDigit(data.charAt(5))
                            && Character.isDigit(data.charAt(6)) && Character.isDigit(data.charAt(7)));
                    // A valid date gives flag bit "1" for "17" and "0" for "11"; a date that is
                    // not all digits gets "0", and parseInt below then throws into the catch.
                    if (isDecimal) {
                        if (intDataIndex == 0) {
                            strI17 = "1";
                        }

                        intDataIndex = data.indexOf("11");
                        if (intDataIndex == 0) {
                            strI17 = "0";
                        }
                    } else {
                        strI17 = "0";
                    }

                    if (strI17 != "") {
                        //date packed as (384 * year) + (32 * (month - 1)) + day
                        int intYear = Integer.parseInt(data.substring(2, 4), 10);
                        int intMonth = Integer.parseInt(data.substring(4, 6), 10);
                        int intDay = Integer.parseInt(data.substring(6, 8), 10);

                        String strEncodedYear = toBinary(((intYear * 384) + ((intMonth - 1) * 32) + (intDay)));
                        result.append(specialFunctions.PadLeft(strEncodedYear, 16, '0'));
                        result.append(strI17);
                    } else {
                        result.append("11");
                    }

                    // E.g. "1725123110ABC" leaves "ABC", skipping the "10" that follows the date.
                    if (intI10 == 8) {
                        remainder = data.substring(intI10 + 2);
                    }
                } else if (data.indexOf("10") == 0) {
                    remainder = data.substring(2);
                    result.append("11");
                }
                // Still the initial empty literal means no "10" followed the date, so the first
                // eight characters are skipped; e.g. "11251231XYZ" leaves "XYZ". Input of eight
                // characters or fewer leaves remainder empty.
                if ((remainder == "") && (data.length() > 8)) {
                    remainder = data.substring(8);
                }
            } catch (Exception ex) {
                // A date that is short or not all digits cannot be packed into its 16 bits.
                throw new IllegalArgumentException("AI 11 or 17 needs a six-digit date: " + data, ex);
            }
        } else if (strLinkage == "11") {
            // Reached only for data starting with "90" whose field has an uppercase letter among
            // its first four characters, so strAlpha below is never empty.
            strAI90 = data.substring(2);
            int intFnc1Index = strAI90.indexOf(202);      //202 (0xCA) marks FNC1
            char[] arr = null;

            // Keeps the field up to and including FNC1, which matches the cut getLinkage tested.
            if (intFnc1Index >= 0) {
                arr = strAI90.toCharArray();
                char[] chTemp = new char[intFnc1Index + 1];
                for (int i = 0; i <= intFnc1Index; i++) {
                    chTemp[i] = arr[i];
                }
                strAI90 = String.valueOf(chTemp);
            }

            // "11" when the field has only digits, uppercase letters and FNC1; otherwise "10" if
            // it starts with two digits and "0" if not, e.g. "12Ab" gives "10" and "A-1" gives
            // "0".
            if (isAllNumericUpper(strAI90.toCharArray())) //Encode all
            {
                result.append("11");
            } else {
                if (strAI90.length() >= 2) {
                    if (Character.isDigit(strAI90.charAt(0)) && Character.isDigit(strAI90.charAt(1))) {
                        result.append("10");
                    } else {
                        result.append("0");
                    }
                } else {
                    result.append("0");
                }
            }

            // With FNC1 present, remainder is the text after it; without one, an extra "0" bit is
            // written and remainder ends up empty at the end of this branch.
            if (intFnc1Index >= 0) {
                remainder = data.substring(2 + strAI90.length());
            } else {
                result.append("0");
            }

            StringBuffer strNumeric = new StringBuffer();
            String strAlpha = "";

            // Every digit is joined in order, and only the last uppercase letter is kept; e.g.
            // "1A2B" yields number 12 and letter "B".
            for (int i = 0; i <= strAI90.length() - 1; i++) {
                if (Character.isDigit(strAI90.charAt(i))) {
                    strNumeric.append(strAI90.substring(i, i + 1));
                } else if (Character.isUpperCase(strAI90.charAt(i)) && strAI90.charAt(i) != 202) {
                    strAlpha = strAI90.substring(i, i + 1);

                }
            }

            int intNumeric = 0;

            if (strNumeric.length() == 0) {
                intNumeric = 0;
            } else {
                intNumeric = Integer.parseInt(strNumeric.toString(), 10);
            }

            String strAlphaCode = getAlphaCode(strAlpha);
            String strBinary = "";
            // The short form needs a number up to 30 and a letter from the 16-letter table; e.g.
            // "9012B" writes "01100" then "0000".
            if ((intNumeric < 31) && (strAlphaCode != "11111")) {
                //Encode 5-bit numeric plus alpha
                strBinary = toBinary(intNumeric);
                result.append(specialFunctions.PadLeft(strBinary, 5, '0'));
                result.append(strAlphaCode);
            } else {
                // Escape, then 10-bit numeric and 5-bit alpha
                result.append("11111");
                strBinary = toBinary(intNumeric);
                result.append(specialFunctions.PadLeft(strBinary, 10, '0'));

                // Letters are counted from 'A' as 0; e.g. "9045X" writes "11111", 45 as
                // "0000101101", and X as 23, "10111".
                strBinary = toBinary(strAlpha.toCharArray()[0] - 65);
                result.append(specialFunctions.PadLeft(strBinary, 5, '0'));
            }

            // Strips "90" and the field, FNC1 included.
            remainder = data.substring(2 + strAI90.length());
        }

        return result.toString();
    }

    /**
     * Gives 4-bit codes, in order, to the 16 letters B, D, H, I, J, K, L, N, P, Q, R, S, T, V, W
     * and Z. Any other string, "" included, gets the 5-bit "11111", which encodeSegment treats as
     * "no short code".
     */
    private String getAlphaCode(String str) {
        String result = "";
        if ("B".equals(str)) {
            result = "0000";
        } else if ("D".equals(str)) {
            result = "0001";
        } else if ("H".equals(str)) {
            result = "0010";
        } else if ("I".equals(str)) {
            result = "0011";
        } else if ("J".equals(str)) {
            result = "0100";
        } else if ("K".equals(str)) {
            result = "0101";
        } else if ("L".equals(str)) {
            result = "0110";
        } else if ("N".equals(str)) {
            result = "0111";
        } else if ("P".equals(str)) {
            result = "1000";
        } else if ("Q".equals(str)) {
            result = "1001";
        } else if ("R".equals(str)) {
            result = "1010";
        } else if ("S".equals(str)) {
            result = "1011";
        } else if ("T".equals(str)) {
            result = "1100";
        } else if ("V".equals(str)) {
            result = "1101";
        } else if ("W".equals(str)) {
            result = "1110";
        } else if ("Z".equals(str)) {
            result = "1111";
        } else {
            result = "11111";
        }
        return result;
    }

    /**
     * True for an empty array; each character must be a digit, pass Character.isUpperCase, or be
     * 202.
     */
    private boolean isAllNumericUpper(char[] data) {
        boolean result = true;
        for (int i = 0; i <= data.length - 1; i++) {
            if ((Character.isDigit(data[i]))
                    || (Character.isUpperCase(data[i]))
                    || (data[i] == 202)) {
                result = true;
            } else {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * For a non-negative value, returns its binary digits, most significant first. It works with
     * value + 1 and a strict > test, finding the top bit in the first loop and subtracting powers
     * of two in the second. E.g. 5 gives "101" and 0 gives "0", while 7 gives "0111": a leading
     * zero appears when value + 1 is a power of two.
     */
    private String toBinary(int intValue) {
        double dRemaining = intValue + 1;
        String strBinary = "";
        int intBits = 32;
        do {
            intBits = intBits - 1;
        } while (dRemaining < Math.pow(2, (intBits - 1)));

        for (int i = intBits; i >= 1; i--) {
            if (dRemaining > Math.pow(2, i - 1)) {
                dRemaining -= Math.pow(2, i - 1);
                strBinary = new StringBuffer().append(strBinary).append("1").toString();
            } else {
                strBinary = new StringBuffer().append(strBinary).append("0").toString();
            }
        }

        return strBinary;
    }

    /**
     * Walks remainder one character at a time in numeric, alphanumeric or symbol mode and writes
     * latch codes whenever the mode changes. Pairs advance i by an extra step, and i-- makes the
     * loop handle the same character again in the new mode. intTotalBits is the count of bits
     * already written before this method.
     */
    private String encodeCharacters(final int intTotalBits) {
        char[] arr = remainder.toCharArray();

        StringBuffer result = new StringBuffer();


        //Numeric
        final int intNumeric = 1;

        //Alphanumeric
        final int intAlphanumeric = 2;

        //Alphanumeric with symbols and lower case
        final int intAlphaNumericSymbol = 3;

        int intCode = intNumeric;

        for (int i = 0; i <= remainder.length() - 1; i++) {
            boolean blnDone = false;

            if (intCode == intNumeric) {
                if (i <= remainder.length() - 2) {
                    // Two digits, or a digit next to FNC1 in either order, become one 7-bit value.
                    if ((Character.isDigit(arr[i]) && Character.isDigit(arr[i + 1]))
                            || (Character.isDigit(arr[i]) && arr[i + 1] == 202)
                            || (Character.isDigit(arr[i + 1]) && arr[i] == 202)) {
                        result.append(encodePairs(remainder.substring(i, i + 2), 7));
                        i++;
                        blnNumericLastCompaction = true;
                    } else {
                        blnDone = true;
                    }
                } else {
                    blnDone = true;
                }

                if (blnDone) {
                    //Latch to alphanumeric
                    if (i <= remainder.length() - 2) {
                        result.append("0000");
                        intCode = intAlphanumeric;
                    }

                    if ((i == remainder.length() - 1)
                            && (!Character.isDigit(arr[i]))) {
                        result.append("0000");
                        intCode = intAlphanumeric;
                    }

                    if ((i == remainder.length() - 1)
                            && (Character.isDigit(arr[i]))) {
                        //Encoding of a single trailing digit depends on the bits left in the symbol
                        int intCapacityBits = getCapacityBits(intTotalBits + result.length());
                        int intByteCapacity = getByteCapacity(intCapacityBits);
                        int intLeft = (intByteCapacity * 8) - (intTotalBits + result.length());

                        if (intLeft >= 7) {
                            // 11*d + 18 is the same value encodePairs gives for the digit followed
                            // by FNC1; e.g. 3 gives 51, "0110011".
                            int intEncodedIdec = 10 + 8 + (11 * Integer.parseInt(remainder.substring(i, i + 1)));

                            String strIdec = toBinary(intEncodedIdec);
                            result.append(specialFunctions.PadLeft(strIdec, 7, '0'));
                        } else if ((intLeft >= 4) && (intLeft <= 6)) {
                            // With 4 to 6 bits left the digit is written as d+1 in 4 bits: 0
                            // gives "0001", 9 gives "1010".
                            String strBinary =
                                    toBinary(Integer.parseInt(remainder.substring(i, i + 1))
                                    + 1);
                            result.append(specialFunctions.PadLeft(strBinary, 4, '0'));
                        } else {
                            // Fewer than 4 bits left, which includes a negative count when mode is
                            // outside 1 to 4, gives the same 7-bit digit-plus-FNC1 value.
                            result.append(encodePairs(new StringBuffer().append(remainder.substring(i,
                                    i + 1)).append((char) 202).toString(), 7));
                        }

                        blnNumericLastCompaction = true;
                    }
                }
            } //end Numeric

            if (intCode == intAlphanumeric) {
                // Here the numeric block above does not run again for this character; numeric mode
                // starts at the next one.
                if (arr[i] == 202) //FNC1
                {
                    // FNC1 also returns to numeric mode.
                    result.append("01111");
                    intCode = intNumeric;
                } else {
                    // A character outside digits, A to Z, '*', ',', '-', '.' and '/' latches to
                    // symbol mode with "00100", and the symbol block below encodes it in this same
                    // pass.
                    if ((!Character.isDigit(arr[i]))
                            && (arr[i] != 202) && ((arr[i] > 90) || (arr[i] < 65)) && (arr[i] != '*') && (arr[i] != ',') && (arr[i] != '-') && (arr[i] != '.') && (arr[i] != '/')) {
                        result.append("00100");
                        intCode = intAlphaNumericSymbol;
                    } else {
                        // Six digits ahead, or exactly four digits as the last characters, switch
                        // back to numeric with "000"; i-- returns to this character so it is
                        // paired in numeric mode.
                        if (i <= remainder.length() - 6) {
                            if ((Character.isDigit(arr[i])) && (Character.isDigit(arr[i + 1])) && (Character.isDigit(arr[i + 2])) && (Character.isDigit(arr[i + 3])) && (Character.isDigit(arr[i + 4])) && (Character.isDigit(arr[i + 5]))) {
                                //return to numeric
                                result.append("000");
                                intCode = intNumeric;
                                i--;
                            }
                        }
                        else if (i == remainder.length() - 4) {
                            if (Character.isDigit(arr[i])) {
                                if (Character.isDigit(arr[i + 1])) {
                                    if (Character.isDigit(arr[i + 2])) {
                                        if (Character.isDigit(arr[i + 3])) {
                                            result.append("000");
                                            intCode = intNumeric;
                                            i--;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } // end FNC1

                if (intCode == intAlphanumeric) {
                    if (arr[i] == '*') //Asterisk
                    {
                        result.append("111010");
                    } else if (arr[i] == ',') //Comma
                    {
                        result.append("111011");
                    } else if (arr[i] == '-') //Dash or Minus
                    {
                        result.append("111100");
                    } else if (arr[i] == '.') //Period
                    {
                        result.append("111101");
                    } else if (arr[i] == '/') //Slash
                    {
                        result.append("111110");
                    } else if (Character.isDigit(arr[i])) {
                        // Digits take 5 bits: '0' is 5, "00101", and '9' is 14.
                        String strBinary = toBinary(arr[i] - 43);
                        result.append(specialFunctions.PadLeft(strBinary, 5, '0'));
                    } else if (Character.isUpperCase(arr[i])) {
                        // Letters take 6 bits: 'A' is 32, "100000", and 'Z' is 57, "111001".
                        String strBinary = toBinary(arr[i] - 33);
                        result.append(specialFunctions.PadLeft(strBinary, 6, '0'));
                    }

                    blnNumericLastCompaction = false;
                }
            } //end AlphaNumeric

            if (intCode == intAlphaNumericSymbol) {
                //FNC1
                if (arr[i] == 202) {
                    result.append("01111");
                    intCode = intNumeric;
                } else {
                    String strEndMode = "";

                    // getSubsetSwitch reads four characters without checking, so it is called only
                    // when at least four remain.
                    if (remainder.substring(i).length() >= 4) {
                        strEndMode = getSubsetSwitch(remainder.substring(i));
                    }
                    if (strEndMode == "") // no changes required
                    {
                        // A digit with no switch suggested goes back to numeric mode with "000"
                        // and is handled there after i--.
                        if (Character.isDigit(arr[i])) {
                            //return to numeric
                            result.append("000");
                            intCode = intNumeric;
                            i--;
                        } else {
                            // encode the character in this mode
                            result.append(encodeSingleChar(arr[i]));
                            blnNumericLastCompaction = false;
                        }
                    } else //change to specific character mode
                    {
                        result.append(strEndMode);

                        // The switch codes are the literals returned by getSubsetSwitch, so ==
                        // matches them.
                        if (strEndMode == "000") {
                            intCode = intNumeric;
                        } else if (strEndMode == "00100") {
                            intCode = intAlphanumeric;
                        }

                        i--;
                    }
                } //end FNC1
            } //end AlphaNumericSymbol
        }
        return result.toString();
    }

    /**
     * Writes each pair as 11*x + y + 8, where a non-digit such as FNC1 counts as 10. E.g. "47"
     * gives 59, "0111011", and '5' followed by FNC1 gives 73, "1001001". The string needs an even
     * length because i + 1 is read without checking. Callers send two characters with at most one
     * FNC1, so the largest value is 127 and fits 7 bits.
     */
    private String encodePairs(final String strPair, final int intLength) {
        StringBuffer result = new StringBuffer();
        char[] chrPair = strPair.toCharArray();
        int x, y = 0, z = 0;

        //Read pairs until end of String
        for (int i = 0; i <= strPair.length() - 1; i++, i++) {
            x = 0;
            y = 0;
            z = 0;

            if (Character.isDigit(chrPair[i])) {
                x = Integer.parseInt(strPair.substring(i, i + 1), 10);
            } else {
                x = 10;
            }

            if (Character.isDigit(chrPair[i + 1])) {
                y = Integer.parseInt(strPair.substring(i + 1, i + 2), 10);
            } else {
                y = 10;
            }

            z = 11 * x + y + 8;
            String strB = toBinary(z);

            result.append(specialFunctions.PadLeft(strB, intLength, '0'));
        }
        return result.toString();
    }

    /**
     * Looks at up to 10 characters. It returns "000" when the first four are digits or FNC1 and
     * the rest are also digits, FNC1 or alphanumeric. Otherwise it returns "00100" when the first
     * five are alphanumeric, and "" in every other case; e.g. "AB12-x" gives "00100" and "1234abc"
     * gives "".
     */
    private String getSubsetSwitch(final String strNextCharacters) {
        String result = "";
        int intMinCodeLength = 0;
        if (strNextCharacters.length() >= 10) {
            intMinCodeLength = 10;
        } else {
            intMinCodeLength = strNextCharacters.length();
        }

        char[] arr = strNextCharacters.substring(0, intMinCodeLength).toCharArray();

        if (isDigitOrFnc1(arr[0])
                && isDigitOrFnc1(arr[1])
                && isDigitOrFnc1(arr[2])
                && isDigitOrFnc1(arr[3])) {
            boolean blnAll = true;
            for (int j = 4; j <= intMinCodeLength - 1; j++) {
                if (!isDigitOrFnc1(arr[j]) && !isAlphaNumericSymbol(arr[j])) {
                    blnAll = false;
                    break;
                }
            }
            if (blnAll == true) {
                result = "000";
            }
        }

        if ((result == "") && (intMinCodeLength >= 5)) {
            if (isAlphaNumericSymbol(arr[0])
                    && isAlphaNumericSymbol(arr[1])
                    && isAlphaNumericSymbol(arr[2])
                    && isAlphaNumericSymbol(arr[3])
                    && isAlphaNumericSymbol(arr[4])) {
                boolean blnAll = true;
                // Walks indices 4 down to 0, which are the same five characters tested just above.
                for (int j = 4; (j <= intMinCodeLength) && (j >= 0); j--) {
                    if (!isAlphaNumericSymbol(arr[j])) {
                        blnAll = false;
                        break;
                    }
                }
                if (blnAll == true) {
                    result = "00100";
                }
            }
        }

        return result;
    }

    /**
     * Accepts digits, the five symbols and anything Character.isUpperCase accepts, which includes
     * character 202.
     */
    private boolean isAlphaNumericSymbol(char c) {
        boolean result = false;
        if (c == '*') //Asterisk
        {
            result = true;
        } else if (c == ',') //Comma
        {
            result = true;
        } else if (c == '-') //Dash or Minus
        {
            result = true;
        } else if (c == '.') //Period
        {
            result = true;
        } else if (c == '/') //Slash
        {
            result = true;
        } else if (Character.isDigit(c)) {
            result = true;
        } else if (Character.isUpperCase(c)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private boolean isDigitOrFnc1(char c) {
        boolean blnDigitOrFn1 = false;

        if (Character.isDigit(c)) {
            blnDigitOrFn1 = true;
        } else if (c == 202) {
            blnDigitOrFn1 = true;
        } else {
            blnDigitOrFn1 = false;
        }

        return blnDigitOrFn1;
    }

    /**
     * The order of the tests matters: FNC1 is checked before uppercase because 202 also passes
     * Character.isUpperCase. E.g. '5' gives 10, "01010"; 'A' gives 64, "1000000"; 'a' gives 90,
     * "1011010". The listed punctuation uses fixed 8-bit codes, and any other character gives "".
     */
    private String encodeSingleChar(char c) {
        //Returns a bit sequence for the code
        String strBinary = "";
        if (Character.isDigit(c)) {
            strBinary = toBinary(c - 43);
            strBinary = specialFunctions.PadLeft(strBinary, 5, '0');
        } else if (c == 202) {
            //FNC1
            strBinary = "01111";
        } else if (Character.isUpperCase(c)) {
            strBinary = toBinary(c - 1);
            strBinary = specialFunctions.PadLeft(strBinary, 7, '0');
        } else if (Character.isLowerCase(c)) {
            strBinary = toBinary(c - 7);
            strBinary = specialFunctions.PadLeft(strBinary, 7, '0');
        } //Following characters will take 8-bits
        else if (c == '!') {
            strBinary = "11101000";
        } else if (c == '"') {
            strBinary = "11101001";
        } else if (c == '%') {
            strBinary = "11101010";
        } else if (c == '&') {
            strBinary = "11101011";
        } else if (c == '\'') {
            strBinary = "11101100";
        } else if (c == '(') {
            strBinary = "11101101";
        } else if (c == ')') {
            strBinary = "11101110";
        } else if (c == '*') {
            strBinary = "11101111";
        } else if (c == '+') {
            strBinary = "11110000";
        } else if (c == ',') {
            strBinary = "11110001";
        } else if (c == '-') {
            strBinary = "11110010";
        } else if (c == '.') {
            strBinary = "11110011";
        } else if (c == '/') {
            strBinary = "11110100";
        } else if (c == ':') {
            strBinary = "11110101";
        } else if (c == ';') {
            strBinary = "11110110";
        } else if (c == '<') {
            strBinary = "11110111";
        } else if (c == '=') {
            strBinary = "11111000";
        } else if (c == '>') {
            strBinary = "11111001";
        } else if (c == '?') {
            strBinary = "11111010";
        } else if (c == '_') {
            strBinary = "11111011";
        } else if (c == ' ') {
            strBinary = "11111100";
        }

        return strBinary;
    }
}
