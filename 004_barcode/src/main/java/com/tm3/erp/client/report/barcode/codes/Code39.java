/*
 * Builds a Code 39 barcode with Barbecue's BarcodeFactory and asks for a generated check digit
 * only when the item's code type contains WITHGENERATEDCHECK; allowsCheckDigit returns true.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;

public class Code39 implements IBarcodeHolder
{

	@Override
	public boolean allowsCheckDigit()
	{
		return true;
	}

	@Override
	public Barcode getCode(String codeString, BarcodeImageReportItem item) throws BarcodeException
	{
		return BarcodeFactory.createCode39(codeString,item.isCheckDigitCalculationRequired());
	}
}
