/*
 * Reports that check digits are allowed and passes the item's check-digit flag as Barbecue's
 * second argument. That lets this one class serve both the plain and the generated-check-digit
 * Standard 2 of 5 types.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;

public class Std2of5 implements IBarcodeHolder {

	@Override
	public boolean allowsCheckDigit() {
		return true;
	}

	@Override
	public Barcode getCode(String codeString, BarcodeImageReportItem item)
			throws BarcodeException {
		return BarcodeFactory.createStd2of5(codeString, item
				.isCheckDigitCalculationRequired());
	}
}
