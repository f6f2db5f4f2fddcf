package com.fenrevik.databar;

import java.util.ArrayList;
import java.util.List;

/**
 * GS1 DataBar Expanded and Expanded Stacked (ISO/IEC 24724): general-purpose encodation of the
 * data, symbol characters, check character, finder patterns and the separator rows of the
 * stacked form and of a composite's linkage.
 */
class ExpandedEncoder {

  /** Function 1 symbol character in an element string. */
  static final char FNC1 = '\u001d';
  private static final int[] GROUP_SUM = {0, 348, 1388, 2948, 3988};
  private static final int[] EVEN_COMBINATIONS = {4, 20, 52, 104, 204};
  private static final int[] ODD_MODULES = {12, 10, 8, 6, 4};
  private static final int[] ODD_WIDEST = {7, 5, 4, 3, 1};
  private static final int[] EVEN_WIDEST = {2, 4, 5, 6, 8};
  /** Finder patterns A to F as version 1 (left to right); version 2 is the same reversed. */
  private static final String[] FINDERS = {"18411", "36411", "34611", "32811", "26511", "22911"};
  /** Finder sequences for 2 to 11 finders; upper case is version 1, lower case version 2. */
  private static final String[] SEQUENCES = {"Aa", "AbB", "AcBd", "AeBdC", "AeBdDf", "AeBdEfF",
      "AaBbCcDd", "AaBbCcDeE", "AaBbCcDeFf", "AaBbCdDeEfF"};
  /** AIs (first two digits) of predefined length: no FNC1 follows their data. */
  private static final String FIXED_AIS = "00 01 02 03 04 11 12 13 14 15 16 17 18 19 20 31 32 33 34 35 36 41 ";
  private static final String ALPHA_PUNCTUATION = "*,-./";
  private static final String ISO_PUNCTUATION = "!\"%&'()*+,-./:;<=>?_ ";

  /**
   * The element string of data given as "(AI)value...": the AIs and values run together, with
   * FNC1 after each value of variable length that is not the last. Other data is returned as it
   * is.
   */
  static String elementString(String data) {
    if (!data.startsWith("(")) return data;
    StringBuilder s = new StringBuilder();
    String[] parts = data.substring(1).split("\\(");
    for (int i = 0; i < parts.length; i++) {
      int close = parts[i].indexOf(')');
      if (close < 2 || !parts[i].substring(0, close).matches("\\d+")) {
        throw new IllegalArgumentException("Invalid AI in input data");
      }
      s.append(parts[i], 0, close).append(parts[i].substring(close + 1));
      if (i < parts.length - 1 && FIXED_AIS.indexOf(parts[i].substring(0, 2) + " ") < 0) s.append(FNC1);
    }
    return s.toString();
  }

  /**
   * Adds the rows of the symbol for an element string to rows ('1' dark, '0' light modules) and
   * their heights in X to heights (0 for a row of the bar height). The linkage flag is the first
   * bit of the data and puts the composite separator row on top; segments is the number of
   * symbol characters per row of the stacked form (0 for one row).
   */
  static void encode(String data, boolean linkage, int segments, List<String> rows, List<Integer> heights) {
    String bits = bits(data, linkage, segments);
    int chars = bits.length() / 12 + 1;
    int[][] widths = new int[chars][];
    String sequence = SEQUENCES[(chars + 1) / 2 - 2];
    int sum = 0;
    for (int k = 1; k < chars; k++) {
      widths[k] = character(Integer.parseInt(bits.substring(k * 12 - 12, k * 12), 2));
      char finder = sequence.charAt(k / 2);
      int code = 2 * (Character.toUpperCase(finder) - 'A') + (Character.isUpperCase(finder) ? 1 : 2);
      int weight = 1;
      for (int e = (k % 2 == 0 ? 2 * code - 3 : 2 * code - 2) * 8; e > 0; e--) weight = weight * 3 % 211;
      for (int j = 0; j < 8; j++, weight = weight * 3 % 211) sum += widths[k][j] * weight;
    }
    widths[0] = character(211 * (chars - 4) + sum % 211);
    // Blocks of left character, finder and right character; right characters read right to left.
    int[][] blocks = new int[sequence.length()][];
    for (int p = 0; p < blocks.length; p++) {
      int[] block = blocks[p] = new int[2 * p + 1 < chars ? 21 : 13];
      String finder = FINDERS[Character.toUpperCase(sequence.charAt(p)) - 'A'];
      for (int j = 0; j < 8; j++) {
        block[j] = widths[2 * p][j];
        if (block.length == 21) block[20 - j] = widths[2 * p + 1][j];
      }
      for (int j = 0; j < 5; j++) {
        block[8 + j] = finder.charAt(Character.isUpperCase(sequence.charAt(p)) ? j : 4 - j) - '0';
      }
    }
    int perRow = segments / 2 < 1 ? blocks.length : Math.min(segments / 2, blocks.length);
    int count = (blocks.length + perRow - 1) / perRow;
    if (linkage) {
      rows.add("");
      heights.add(1);
    }
    for (int r = 1; r <= count; r++) {
      int first = (r - 1) * perRow, last = Math.min(r * perRow, blocks.length) - 1;
      boolean special = r % 2 == 0 && perRow % 2 == 0 && r == count && (r * perRow - blocks.length) % 2 == 1;
      boolean leftToRight = perRow % 2 == 1 || r % 2 == 1 || special;
      StringBuilder row = new StringBuilder();
      List<Integer> finders = new ArrayList<Integer>();
      boolean dark = r % 2 == 0 && !special;
      dark = append(row, special ? 2 : 1, dark);
      dark = append(row, 1, dark);
      for (int b = first; b <= last; b++) {
        int[] block = blocks[leftToRight ? b : first + last - b];
        for (int j = 0; j < block.length; j++) {
          if (j == (leftToRight ? 8 : block.length - 13)) finders.add(row.length());
          dark = append(row, block[leftToRight ? j : block.length - 1 - j], dark);
        }
      }
      dark = append(row, 1, dark);
      append(row, 1, dark);
      String separator = separator(row.toString(), finders, leftToRight);
      if (r == 1 && linkage) rows.set(0, separator);
      if (r > 1) {
        StringBuilder middle = new StringBuilder("00000");
        while (middle.length() < 49 * perRow) middle.append("10");
        rows.add(middle.toString());
        rows.add(separator);
        heights.add(1);
        heights.add(1);
      }
      rows.add(row.toString());
      heights.add(0);
      if (r < count) {
        rows.add(separator);
        heights.add(1);
      }
    }
  }

  /**
   * The separator row next to a row: its complement, light for 4 modules at each end (5 at the
   * start of a row that starts with a 2-module space); next to the 13 modules of each finder
   * pattern (at the given starts) past its two narrow end elements, light where the finder is
   * dark and alternately dark and light, in reading order, elsewhere.
   */
  static String separator(String row, List<Integer> finders, boolean leftToRight) {
    char[] s = row.toCharArray();
    int lead = row.startsWith("00") ? 5 : 4;
    for (int i = 0; i < s.length; i++) s[i] = i < lead || i >= s.length - 4 || s[i] == '1' ? '0' : '1';
    for (int f : finders) {
      // A finder that starts with its two narrow elements is skipped past them.
      int from = row.charAt(f) != row.charAt(f + 1) && row.charAt(f + 1) != row.charAt(f + 2) ? f + 2 : f;
      boolean light = false;
      for (int i = 0; i < 13; i++) {
        int at = leftToRight ? from + i : from + 12 - i;
        s[at] = row.charAt(at) == '1' || light ? '0' : '1';
        light = row.charAt(at) == '0' && !light;
      }
    }
    return new String(s);
  }

  /** Appends width modules of one colour; returns the colour of the next element. */
  private static boolean append(StringBuilder row, int width, boolean dark) {
    for (int i = 0; i < width; i++) row.append(dark ? '1' : '0');
    return !dark;
  }

  /**
   * The data bits: linkage flag, encodation method 00, the variable length field and the
   * general-purpose encodation of the element string, padded to whole symbol characters and so
   * that the last row of the stacked form holds more than one.
   */
  static String bits(String s, boolean linkage, int segments) {
    if (s.length() == 0) throw new IllegalArgumentException("No input data");
    StringBuilder b = new StringBuilder(linkage ? "1" : "0").append("0000");
    int mode = 0; // 0 numeric, 1 alphanumeric, 2 ISO/IEC 646: the character types of type()
    for (int i = 0; i < s.length();) {
      char c = s.charAt(i);
      int numeric = run(s, i, 0), alphanumeric = run(s, i, 1), iso = 0;
      for (int j = i; j < s.length() && j < i + 10; j++) if (type(s.charAt(j)) == 2) iso++;
      if (type(c) < 0) throw new IllegalArgumentException("Invalid characters in input data");
      if (mode == 0 && numeric >= 2) {
        bits(b, 11 * digit(c) + digit(s.charAt(i + 1)) + 8, 7);
        i += 2;
      } else if (mode == 0 && numeric == 1 && i == s.length() - 1) {
        int rest = padding(b.length(), segments);
        bits(b, rest >= 4 && rest <= 6 ? digit(c) + 1 : 11 * digit(c) + 18, rest >= 4 && rest <= 6 ? 4 : 7);
        i++;
      } else if (mode == 0) {
        b.append("0000");
        mode = 1;
      } else if (c == FNC1) {
        b.append("01111");
        mode = 0;
        i++;
      } else if (mode == 1 && type(c) == 2 || mode == 2 && iso == 0 && alphanumeric >= 5 && numeric < 4) {
        b.append("00100");
        mode = 3 - mode;
      } else if (mode == 1 && (numeric >= 6 || numeric >= 4 && i + numeric == s.length())
          || mode == 2 && iso == 0 && numeric >= 4) {
        b.append("000");
        mode = 0;
      } else {
        if (c >= '0' && c <= '9') {
          bits(b, c - 43, 5);
        } else if (mode == 1) {
          bits(b, c >= 'A' && c <= 'Z' ? c - 33 : 58 + ALPHA_PUNCTUATION.indexOf(c), 6);
        } else if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
          bits(b, c <= 'Z' ? c - 1 : c - 7, 7);
        } else {
          bits(b, 232 + ISO_PUNCTUATION.indexOf(c), 8);
        }
        i++;
      }
    }
    int rest = padding(b.length(), segments);
    if (b.length() + rest > 252) throw new IllegalArgumentException("Input too long");
    StringBuilder pad = new StringBuilder(mode == 0 ? "0000" : "");
    while (pad.length() < rest) pad.append("00100");
    b.append(pad, 0, rest);
    b.setCharAt(3, b.length() / 12 % 2 == 0 ? '1' : '0');
    b.setCharAt(4, b.length() > 156 ? '1' : '0');
    return b.toString();
  }

  /**
   * The bits to add to whole symbol characters, at least 4 of them, and so that the last row of
   * the stacked form does not hold a single one.
   */
  private static int padding(int length, int segments) {
    int rest = length < 36 ? 36 - length : (12 - length % 12) % 12;
    return segments > 1 && ((length + rest) / 12 + 1) % (segments / 2 * 2) == 1 ? rest + 12 : rest;
  }

  /** The number of characters from i on of the given type, or of a lower one. */
  private static int run(String s, int i, int type) {
    int n = 0;
    while (i + n < s.length() && type(s.charAt(i + n)) >= 0 && type(s.charAt(i + n)) <= type) n++;
    return n;
  }

  /** 0 for a digit or FNC1, 1 for other alphanumeric characters, 2 for ISO/IEC 646 only, else -1. */
  private static int type(char c) {
    return digit(c) >= 0 ? 0 : c >= 'A' && c <= 'Z' || ALPHA_PUNCTUATION.indexOf(c) >= 0 ? 1
        : c >= 'a' && c <= 'z' || ISO_PUNCTUATION.indexOf(c) >= 0 ? 2 : -1;
  }

  /** The value of a digit, 10 for FNC1, -1 for any other character. */
  private static int digit(char c) {
    return c == FNC1 ? 10 : c >= '0' && c <= '9' ? c - '0' : -1;
  }

  private static void bits(StringBuilder b, int value, int count) {
    for (int i = count - 1; i >= 0; i--) b.append((value >> i & 1) == 1 ? '1' : '0');
  }

  /** The 8 element widths of a symbol character, odd and even elements alternating. */
  static int[] character(int value) {
    int g = 0;
    while (g < 4 && value >= GROUP_SUM[g + 1]) g++;
    int[] odd = widths((value - GROUP_SUM[g]) / EVEN_COMBINATIONS[g], ODD_MODULES[g], ODD_WIDEST[g], false);
    int[] even = widths((value - GROUP_SUM[g]) % EVEN_COMBINATIONS[g], 17 - ODD_MODULES[g], EVEN_WIDEST[g], true);
    int[] w = new int[8];
    for (int i = 0; i < 4; i++) {
      w[2 * i] = odd[i];
      w[2 * i + 1] = even[i];
    }
    return w;
  }

  /**
   * The widths of 4 elements of n modules, at most widest each, for a value (the width
   * calculation of ISO/IEC 24724); noNarrow allows a set with no element of width 1.
   */
  private static int[] widths(int value, int n, int widest, boolean noNarrow) {
    int[] w = new int[4];
    int narrowMask = 0;
    for (int bar = 0; bar < 3; bar++) {
      int width = 1, sub;
      narrowMask |= 1 << bar;
      while (true) {
        sub = combinations(n - width - 1, 2 - bar);
        if (!noNarrow && narrowMask == 0 && n - width - (3 - bar) >= 3 - bar) {
          sub -= combinations(n - width - (4 - bar), 2 - bar);
        }
        if (bar < 2) {
          int less = 0;
          for (int most = n - width - (2 - bar); most > widest; most--) {
            less += combinations(n - width - most - 1, 1 - bar);
          }
          sub -= less * (3 - bar);
        } else if (n - width > widest) {
          sub--;
        }
        value -= sub;
        if (value < 0) break;
        width++;
        narrowMask &= ~(1 << bar);
      }
      value += sub;
      n -= width;
      w[bar] = width;
    }
    w[3] = n;
    return w;
  }

  private static int combinations(int n, int r) {
    int min = Math.min(r, n - r), max = Math.max(r, n - r), v = 1, j = 1;
    for (int i = n; i > max; i--) {
      v *= i;
      if (j <= min) v /= j++;
    }
    for (; j <= min; j++) v /= j;
    return v;
  }
}
