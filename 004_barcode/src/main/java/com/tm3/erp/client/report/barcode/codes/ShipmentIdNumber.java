/*
 * Forwards the code string to Barbecue's shipment identification number factory method and returns
 * that barcode; the report item is unused, and Barbecue's BarcodeException goes to the caller.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;

public class ShipmentIdNumber implements IBarcodeHolder {

	@Override
	public boolean allowsCheckDigit() {
		return false;
	}

	@Override
	public Barcode getCode(String codeString, BarcodeImageReportItem item)
			throws BarcodeException {
		return BarcodeFactory.createShipmentIdentificationNumber(codeString);
	}
}
