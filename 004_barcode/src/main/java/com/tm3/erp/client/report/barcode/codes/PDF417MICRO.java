/*
 * Wraps the code string in a DataBar object with symbology ID 9, not in a Barbecue or barcode4j
 * bean; it reads nothing from the report item and never offers a check digit.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.fenrevik.databar.DataBar;
import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import net.sourceforge.barbecue.BarcodeException;

public class PDF417MICRO implements IBarcodeHolder {

	@Override
	public boolean allowsCheckDigit() {
		return false;
	}

	@Override
	public DataBar getCode(String codeString, BarcodeImageReportItem item)
			throws BarcodeException {
		DataBar databar = new DataBar();
		databar.setDataToEncode(codeString);
		databar.setSymbologyID(9);
		return databar;
	}
}
