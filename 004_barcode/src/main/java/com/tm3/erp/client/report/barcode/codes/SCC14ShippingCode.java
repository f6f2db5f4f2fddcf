/*
 * Returns Barbecue's result for the code string as is and ignores the report item; because
 * allowsCheckDigit is false, the item's check-digit setting never reaches this symbology, and
 * input errors surface as BarcodeException.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;

/**
 * SCC-14 shipping code from Barbecue's own factory call for it.
 */
public class SCC14ShippingCode implements IBarcodeHolder {

	@Override
	public boolean allowsCheckDigit() {
		return false;
	}

	@Override
	public Barcode getCode(String codeString, BarcodeImageReportItem item)
			throws BarcodeException {
		return BarcodeFactory.createSCC14ShippingCode(codeString);
	}
}
