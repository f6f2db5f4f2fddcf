/*
 * Builds a 3 of 9 barcode with Barbecue's BarcodeFactory and asks for a generated check digit only
 * when the item's code type contains WITHGENERATEDCHECK; allowsCheckDigit returns true.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;

public class Code3of9 implements IBarcodeHolder
{

	@Override
	public boolean allowsCheckDigit()
	{
		return true;
	}

	@Override
	public Barcode getCode(String codeString, BarcodeImageReportItem item) throws BarcodeException
	{	
		return BarcodeFactory.create3of9(codeString,item.isCheckDigitCalculationRequired());
	}
	
}
