package com.fenrevik.databar;

import org.krysalis.barcode4j.impl.pdf417.PDF417Constants;

/**
 * The CC-B 2D component of a composite symbol (ISO/IEC 24723): CompositeBarcode's bit stream in
 * byte compaction, laid out as the rows of a MicroPDF417 symbol (ISO/IEC 24728).
 */
class CompositeComponent {

  /**
   * MicroPDF417 sizes of 2, 3 and 4 columns, smallest first: rows, error correction codewords,
   * the left, centre and right row address pattern of the top row and its cluster (0, 1 or 2 for
   * the clusters 0, 3 and 6).
   */
  private static final int[][][] SIZES = {
    {{8, 8, 1, 0, 1, 0}, {11, 9, 1, 0, 9, 0}, {14, 9, 8, 0, 8, 1}, {17, 10, 36, 0, 36, 2},
     {20, 11, 19, 0, 19, 0}, {23, 13, 9, 0, 17, 2}, {26, 15, 27, 0, 35, 2}},
    {{6, 12, 1, 1, 1, 0}, {8, 14, 7, 7, 7, 0}, {10, 16, 15, 15, 15, 2}, {12, 18, 25, 25, 25, 0},
     {15, 21, 37, 37, 37, 0}, {20, 26, 1, 17, 33, 0}, {26, 32, 1, 9, 17, 0},
     {32, 38, 21, 29, 37, 2}, {38, 44, 15, 31, 47, 2}, {44, 50, 1, 25, 49, 0}},
    {{4, 8, 47, 19, 43, 1}, {6, 12, 1, 1, 1, 0}, {8, 14, 7, 7, 7, 0}, {10, 16, 15, 15, 15, 2},
     {12, 18, 25, 25, 25, 0}, {15, 21, 37, 37, 37, 0}, {20, 26, 1, 17, 33, 0},
     {26, 32, 1, 9, 17, 0}, {32, 38, 21, 29, 37, 2}, {38, 44, 15, 31, 47, 2},
     {44, 50, 1, 25, 49, 0}}};

  /** Bar and space widths of the 52 left and right row address patterns, six digits each. */
  private static final String RAP_LR =
      "221311311311312211222211213211214111223111313111322111412111421111331111241111232111"
      + "231211321211411211411121411112321112312112311212311221311131311122311113221113221122"
      + "221131221221222121312121321121231121231112222112213112212212212221212131212122212113"
      + "211213211123211132211141211231211222211312211321211411212311";

  /** Bar and space widths of the 52 centre row address patterns. */
  private static final String RAP_C =
      "112231121231122131131131131221132121141121141211142111133111132211131311122311123211"
      + "124111115111114211114121123121123112122212122221121321121411112411113311113221113212"
      + "113122122122131122131113122113113113112213112222112312112321111421111331111322111232"
      + "111223111133111124111214112114121114121123121132112132112141";

  /**
   * The rows of the component from top to bottom, each a string of modules ('1' a bar, '0' a
   * space). columns is the linear symbol's column count, 2 to 4; with applyTilde a "~" in the
   * data is FNC1.
   */
  static String[] getRows(String compositeData, int columns, boolean applyTilde) {
    String data = applyTilde ? compositeData.replace('~', (char) 202) : compositeData;
    String bits = new CompositeBarcode(data, columns).GetCompositeBarcode();
    int bytes = bits.length() / 8;
    int[] size = null;
    for (int[] s : SIZES[columns - 2]) {
      if (columns * s[0] - s[1] >= 2 + bytes / 6 * 5 + bytes % 6) {
        size = s;
        break;
      }
    }
    if (size == null) {
      throw new IllegalArgumentException("Composite data too long for a CC-B: " + compositeData);
    }
    int dataCount = columns * size[0] - size[1];
    int[] codewords = new int[columns * size[0]];
    int n = 0;
    codewords[n++] = 920;
    codewords[n++] = bytes % 6 == 0 ? 924 : 901;
    for (int i = 0; i < bytes; i++) {
      if (bytes - i >= 6) {
        // Six bytes as a base 256 number make five base 900 codewords.
        long value = Long.parseLong(bits.substring(i * 8, i * 8 + 48), 2);
        for (int j = 4; j >= 0; j--, value /= 900) {
          codewords[n + j] = (int) (value % 900);
        }
        n += 5;
        i += 5;
      } else {
        codewords[n++] = Integer.parseInt(bits.substring(i * 8, i * 8 + 8), 2);
      }
    }
    while (n < dataCount) {
      codewords[n++] = 900;
    }
    addErrorCorrection(codewords, dataCount);

    String[] rows = new String[size[0]];
    for (int r = 0; r < rows.length; r++) {
      StringBuilder row = new StringBuilder(getRap(RAP_LR, size[2] + r));
      for (int c = 0; c < columns; c++) {
        if (columns > 2 && c == columns - 2) {
          row.append(getRap(RAP_C, size[3] + r));
        }
        int pattern = PDF417Constants.CODEWORD_TABLE[(size[5] + r) % 3][codewords[r * columns + c]];
        row.append(Integer.toBinaryString(pattern));
      }
      rows[r] = row.append(getRap(RAP_LR, size[4] + r)).append('1').toString();
    }
    return rows;
  }

  /**
   * Fills the codewords after dataCount with the Reed-Solomon check codewords over GF(929), whose
   * generator polynomial is (x - 3)(x - 3^2)...(x - 3^k).
   */
  private static void addErrorCorrection(int[] codewords, int dataCount) {
    int k = codewords.length - dataCount;
    int[] g = new int[k + 1];
    g[0] = 1;
    for (int i = 1, a = 3; i <= k; i++, a = a * 3 % 929) {
      for (int j = i; j >= 0; j--) {
        g[j] = ((j > 0 ? g[j - 1] : 0) + 929 - a * g[j] % 929) % 929;
      }
    }
    // Remainder of the data times x^k divided by g, highest power first.
    int[] ecc = new int[k];
    for (int i = 0; i < dataCount; i++) {
      int t = (codewords[i] + ecc[0]) % 929;
      for (int j = 0; j < k; j++) {
        ecc[j] = ((j < k - 1 ? ecc[j + 1] : 0) + 929 - t * g[k - 1 - j] % 929) % 929;
      }
    }
    for (int j = 0; j < k; j++) {
      codewords[dataCount + j] = (929 - ecc[j]) % 929;
    }
  }

  /** The modules of row address pattern number (1 to 52, counted on from 53 to 1). */
  private static String getRap(String widths, int number) {
    StringBuilder modules = new StringBuilder();
    int at = (number - 1) % 52 * 6;
    for (int i = 0; i < 6; i++) {
      for (int w = widths.charAt(at + i) - '0'; w > 0; w--) {
        modules.append(i % 2 == 0 ? '1' : '0');
      }
    }
    return modules.toString();
  }
}
