/*
 * Maps a barcode type name to a new holder object that builds that symbology. The name is turned
 * into a BarcodeTypeEnum constant, and a switch picks the class, so each call yields a fresh
 * instance and several constants can share one class. Types named with a generated check digit or
 * checksum reuse the plain holder class, so any check-digit behaviour comes from that class and
 * the report item, not from the constant. The three DataMatrix constants share one class and
 * differ only in the shape hint.
 */
package com.tm3.erp.client.report.barcode.util;

import com.tm3.erp.client.report.barcode.codes.Bookland;
import com.tm3.erp.client.report.barcode.codes.Codabar;
import com.tm3.erp.client.report.barcode.codes.Code128;
import com.tm3.erp.client.report.barcode.codes.Code128A;
import com.tm3.erp.client.report.barcode.codes.Code128B;
import com.tm3.erp.client.report.barcode.codes.Code128C;
import com.tm3.erp.client.report.barcode.codes.Code2of7;
import com.tm3.erp.client.report.barcode.codes.Code39;
import com.tm3.erp.client.report.barcode.codes.Code3of9;
import com.tm3.erp.client.report.barcode.codes.DataMatrix;
import com.tm3.erp.client.report.barcode.codes.EAN128;
import com.tm3.erp.client.report.barcode.codes.EAN13;
import com.tm3.erp.client.report.barcode.codes.GS1DataBar;
import com.tm3.erp.client.report.barcode.codes.GS1DataBarExpanded;
import com.tm3.erp.client.report.barcode.codes.GS1DataBarLimited;
import com.tm3.erp.client.report.barcode.codes.GS1DataBarOmni;
import com.tm3.erp.client.report.barcode.codes.GS1DataBarStacked;
import com.tm3.erp.client.report.barcode.codes.GS1DataBarTruncated;
import com.tm3.erp.client.report.barcode.codes.GlobalTradeItemNumber;
import com.tm3.erp.client.report.barcode.codes.IBarcodeHolder;
import com.tm3.erp.client.report.barcode.codes.Int2of5;
import com.tm3.erp.client.report.barcode.codes.Monarch;
import com.tm3.erp.client.report.barcode.codes.NW7;
import com.tm3.erp.client.report.barcode.codes.PDF417;
import com.tm3.erp.client.report.barcode.codes.PDF417MICRO;
import com.tm3.erp.client.report.barcode.codes.PostNet;
import com.tm3.erp.client.report.barcode.codes.RandomWeightUPCA;
import com.tm3.erp.client.report.barcode.codes.SCC14ShippingCode;
import com.tm3.erp.client.report.barcode.codes.SSCC18;
import com.tm3.erp.client.report.barcode.codes.ShipmentIdNumber;
import com.tm3.erp.client.report.barcode.codes.Std2of5;
import com.tm3.erp.client.report.barcode.codes.UPCA;
import com.tm3.erp.client.report.barcode.codes.USD3;
import com.tm3.erp.client.report.barcode.codes.USD4;
import com.tm3.erp.client.report.barcode.codes.USPS;

import org.krysalis.barcode4j.impl.datamatrix.SymbolShapeHint;

public class BarcodeHolderFactory {
	/**
	 * codeName must match a constant name exactly, case included: Enum.valueOf throws
	 * IllegalArgumentException for an unknown name and NullPointerException for null before the
	 * switch is reached.
	 */
	public static IBarcodeHolder getCodeImpl(String codeName) {
		BarcodeTypeEnum type = BarcodeTypeEnum.valueOf(codeName);
		switch (type) {
		case CODE2OF7:
			return new Code2of7();
		case CODE3OF9:
			return new Code3of9();
		case BOOKLAND:
			return new Bookland();
		case CODABAR:
			return new Codabar();
		case CODE128:
			return new Code128();
		case CODE128A:
			return new Code128A();
		case CODE128B:
			return new Code128B();
		case CODE128C:
			return new Code128C();
		case CODE39:
			return new Code39();
		case UCC128: // UCC/EAN-128 is the EAN128 holder's symbology
		case EAN128:
			return new EAN128();
		case EAN13:
			return new EAN13();
		case GLOBALTRADEITEMNUMBER:
			return new GlobalTradeItemNumber();
		case INT2OF5:
			return new Int2of5();
		case MONARCH:
			return new Monarch();
		case NW7:
			return new NW7();
		// DATAMATRIX_AUTO uses the no-argument constructor, leaving the shape to the DataMatrix
		// class; the square and rectangle cases pass barcode4j's SymbolShapeHint to force one
		// shape.
		case DATAMATRIX_AUTO:
			return new DataMatrix();
		case DATAMATRIX_SQUARE:
			return new DataMatrix(SymbolShapeHint.FORCE_SQUARE);
		case DATAMATRIX_RECTANGLE:
			return new DataMatrix(SymbolShapeHint.FORCE_RECTANGLE);
		case PDF417:
			return new PDF417();
		case PDF417MICRO:
			return new PDF417MICRO();
		case POSTNET:
			return new PostNet();
		case RANDOMWEIGHTUPCA:
			return new RandomWeightUPCA();
		case SCC14SHIPPINGCODE:
			return new SCC14ShippingCode();
		case SHIPMENTIDNUMBER:
			return new ShipmentIdNumber();
		case SSCC18:
			return new SSCC18();
		case STD2OF5:
			return new Std2of5();
		case UPCA:
			return new UPCA();
		case USD3:
			return new USD3();
		case USD4:
			return new USD4();
		case USPS:
			return new USPS();
		// These five constants return the same classes as their plain counterparts above, so USD3
		// and USD3WITHGENERATEDCHECKSUM give identical holders; for USD3 and Std2of5, whether a
		// check digit is generated then depends on the item's check-digit setting read in getCode.
		case USD3WITHGENERATEDCHECKSUM:
			return new USD3();
		case STD2OF5WITHGENERATEDCHECKDIGIT:
			return new Std2of5();
		case INT2OF5WITHGENERATEDCHECKDIGIT:
			return new Int2of5();
		case CODE39WITHGENERATEDCHECKSUM:
			return new Code39();
		case CODE3OF9WITHGENERATEDCHECKSUM:
			return new Code3of9();
		case GS1DATABAR:
			return new GS1DataBar();
		case GS1DATABAREXPANDED:
			return new GS1DataBarExpanded();
		case GS1DATABARLIMITED:
			return new GS1DataBarLimited();
		case GS1DATABAROMNI:
			return new GS1DataBarOmni();
		case GS1DATABARSTACKED:
			return new GS1DataBarStacked();
		case GS1DATABARTRUNCATED:
			return new GS1DataBarTruncated();
		// Reached only by an enum constant added without a case.
		default:
			// This null return differs from the exception valueOf throws for an unknown name, so
			// callers can meet two different failure forms.
			return null;
		}
	}
}
