/*
 * Hands the code string straight to Barbecue's UPC-A factory method and returns its barcode; the
 * report item is ignored and no check digit is offered.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;

public class UPCA implements IBarcodeHolder {

	@Override
	public boolean allowsCheckDigit() {
		return false;
	}

	@Override
	public Barcode getCode(String codeString, BarcodeImageReportItem item)
			throws BarcodeException {
		return BarcodeFactory.createUPCA(codeString);
	}
}
