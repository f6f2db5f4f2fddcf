package com.fenrevik.databar.encoder;

import com.fenrevik.databar.DataBar;

/**
 * Writes a DataBar's barcode to an image file.
 */
public class barCodeEncoder {

  public barCodeEncoder(DataBar barcode, String type, String fileLocation) {
  }
}
