/*
 * Passes the code string unchanged to Barbecue's USD-4 factory method and returns that barcode;
 * the report item is unused and check digits are never offered.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;

public class USD4 implements IBarcodeHolder {

	@Override
	public boolean allowsCheckDigit() {
		return false;
	}

	@Override
	public Barcode getCode(String codeString, BarcodeImageReportItem item)
			throws BarcodeException {
		return BarcodeFactory.createUSD4(codeString);
	}
}
