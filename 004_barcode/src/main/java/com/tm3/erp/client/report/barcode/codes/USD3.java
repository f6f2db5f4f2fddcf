/*
 * Reports that check digits are allowed and forwards the item's check-digit flag to Barbecue. This
 * lets one class serve both USD3 and the generated-checksum USD3 type.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;

public class USD3 implements IBarcodeHolder {

	@Override
	public boolean allowsCheckDigit() {
		return true;
	}

	@Override
	public Barcode getCode(String codeString, BarcodeImageReportItem item)
			throws BarcodeException {
		return BarcodeFactory.createUSD3(codeString, item
				.isCheckDigitCalculationRequired());
	}
}
