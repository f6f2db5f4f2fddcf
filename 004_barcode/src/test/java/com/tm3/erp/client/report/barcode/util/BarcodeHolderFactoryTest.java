/*
 * Checks that every BarcodeTypeEnum constant has a holder from BarcodeHolderFactory and that
 * BarcodeUtil.createBarcodeImage draws its DATA code as bars. The test builds a BIRT extended
 * "Barcode" item of 400 by 90 points for each type, and where DATA names an expected reading,
 * zxing must read the picture back as that format and text. darkBox finds the bounding box of the
 * dark pixels. decode crops the image to that box, sets it in a white margin and runs zxing's
 * MultiFormatReader on it.
 */
package com.tm3.erp.client.report.barcode.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ibm.icu.util.ULocale;
import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.core.framework.PlatformConfig;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.junit.Test;

public class BarcodeHolderFactoryTest
{
	/** Type, code data valid for it, and the format and text zxing reads (null: no reader for it). */
	private static final String[][] DATA = {
		{"CODE2OF7", "A123456B", "CODABAR 123456"}, {"CODE3OF9", "BIRT", "CODE_39 BIRT"},
		{"BOOKLAND", "0-306-40615-2", "EAN_13 9780306406157"},
		{"CODABAR", "A123456B", "CODABAR 123456"}, {"CODE128", "BIRT-004", "CODE_128 BIRT-004"},
		{"CODE128A", "ABC123", "CODE_128 ABC123"}, {"CODE128B", "Abc123", "CODE_128 Abc123"},
		{"CODE128C", "123456", "CODE_128 123456"}, {"CODE39", "BIRT", "CODE_39 BIRT"},
		{"EAN128", "(01)12345678901231", "CODE_128 0112345678901231"},
		{"UCC128", "(01)12345678901231", "CODE_128 0112345678901231"},
		{"EAN13", "590123412345", "EAN_13 5901234123457"},
		{"GLOBALTRADEITEMNUMBER", "1234567890123", "CODE_128 0112345678901237"},
		{"INT2OF5", "123456", "ITF 123456"}, {"MONARCH", "A123456B", "CODABAR 123456"},
		{"NW7", "A123456B", "CODABAR 123456"},
		{"DATAMATRIX_AUTO", "DataMatrix 004", "DATA_MATRIX DataMatrix 004"},
		{"DATAMATRIX_SQUARE", "DataMatrix 004", "DATA_MATRIX DataMatrix 004"},
		{"DATAMATRIX_RECTANGLE", "DataMatrix 004", "DATA_MATRIX DataMatrix 004"},
		{"PDF417", "PDF417 004", "PDF_417 PDF417 004"}, {"PDF417MICRO", "MicroPDF417 004", null},
		{"POSTNET", "12345", null}, {"RANDOMWEIGHTUPCA", "20123400599", "UPC_A 201234005995"},
		{"SCC14SHIPPINGCODE", "1234567890123", "CODE_128 0112345678901237"},
		{"SHIPMENTIDNUMBER", "1234567890123456789", "CODE_128 4021234567890123456789"},
		{"SSCC18", "12345678901234567", "CODE_128 00123456789012345673"}, {"STD2OF5", "123456", null},
		{"UPCA", "01234567890", "UPC_A 012345678905"}, {"USD3", "ABC123", "CODE_39 ABC123"},
		{"USD4", "A123456B", "CODABAR 123456"},
		{"USPS", "1234567890123456789", "CODE_128 4201234567890123456789"},
		{"USD3WITHGENERATEDCHECKSUM", "ABC123", "CODE_39 ABC123$"},
		{"STD2OF5WITHGENERATEDCHECKDIGIT", "123456", null},
		{"INT2OF5WITHGENERATEDCHECKDIGIT", "12345", "ITF 123453"},
		{"CODE39WITHGENERATEDCHECKSUM", "BIRT", "CODE_39 BIRT%"},
		{"CODE3OF9WITHGENERATEDCHECKSUM", "BIRT", "CODE_39 BIRT%"},
		{"GS1DATABAR", "0123456789012", "RSS_14 01234567890128"},
		{"GS1DATABAREXPANDED", "0109501101020917", "RSS_EXPANDED (01)09501101020917"},
		{"GS1DATABARLIMITED", "0123456789012", null}, {"GS1DATABAROMNI", "0123456789012", null},
		{"GS1DATABARSTACKED", "0123456789012", null},
		{"GS1DATABARTRUNCATED", "0123456789012", "RSS_14 01234567890128"},
	};

	@Test
	public void everyTypeDrawsItsCodeData() throws Exception
	{
		Platform.startup(new PlatformConfig());
		ReportDesignHandle design = new DesignEngine(new DesignConfig()).newSessionHandle(ULocale.ENGLISH)
				.createDesign();
		// Keyed by type name, so if two rows share a name the later row wins.
		Map<String, String[]> rows = new HashMap<String, String[]>();
		for (String[] row : DATA)
		{
			rows.put(row[0], row);
		}
		// The loop runs over the enum rather than over DATA, so a new constant without a row fails
		// at the assertNotNull below.
		for (BarcodeTypeEnum type : BarcodeTypeEnum.values())
		{
			String[] row = rows.get(type.name());
			assertNotNull("no data for " + type, row);
			assertNotNull("no holder for " + type, BarcodeHolderFactory.getCodeImpl(type.name()));
			// The item is made without a name and is never added to the design body; it only
			// carries the properties that BarcodeImageReportItem reads.
			ExtendedItemHandle item = design.getElementFactory().newExtendedItem(null, "Barcode");
			item.setProperty("codeType", type.name());
			item.setProperty("width", "400pt");
			item.setProperty("height", "90pt");
			BufferedImage image = BarcodeUtil.createBarcodeImage(row[1], new BarcodeImageReportItem(item));
			Rectangle box = darkBox(image);
			// A null box means no pixel was dark. A box as wide as the image means dark pixels
			// reach both side edges, as a solid fill would.
			assertTrue(type + " draws no bars", box != null && box.width < image.getWidth());
			// Rows with null skip decoding, but they still had to pass the bar check above.
			if (row[2] != null)
			{
				assertEquals(type.name(), row[2], decode(image));
			}
		}
	}

	/** The box around the dark pixels, null when there are none. */
	public static Rectangle darkBox(BufferedImage image)
	{
		Rectangle box = null;
		for (int y = 0; y < image.getHeight(); y++)
		{
			for (int x = 0; x < image.getWidth(); x++)
			{
				// Only the low byte, blue, is compared, which matches grey output: 0xFF202020
				// gives 0x20 = 32, so it is dark, while white gives 255.
				if ((image.getRGB(x, y) & 0xFF) < 128)
				{
					// Each hit is a 1x1 rectangle, so the union counts columns inclusively. Dark
					// pixels at x=5 and x=9 give x=5, width=5.
					box = box == null ? new Rectangle(x, y, 1, 1) : box.union(new Rectangle(x, y, 1, 1));
				}
			}
		}
		return box;
	}

	/** zxing's format and text of the symbol cut from the image and set in a white margin. */
	public static String decode(BufferedImage image) throws Exception
	{
		// The caller must pass an image with at least one dark pixel; otherwise box is null and
		// the next line throws a NullPointerException.
		Rectangle box = darkBox(image);
		image = image.getSubimage(box.x, box.y, box.width, box.height);
		// Adds 20 pixels on each side, so a 300x80 symbol becomes a 340x120 frame with the symbol
		// drawn at (20,20).
		BufferedImage framed = new BufferedImage(box.width + 40, box.height + 40,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = framed.createGraphics();
		g.setColor(Color.WHITE);
		// A new TYPE_INT_RGB image starts with all pixels zero, which is black, so it is painted
		// white before the symbol is drawn in.
		g.fillRect(0, 0, framed.getWidth(), framed.getHeight());
		g.drawImage(image, 20, 20, null);
		Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		// MultiFormatReader throws NotFoundException when it finds no symbol, which fails the test
		// rather than returning a value.
		Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new BufferedImageLuminanceSource(framed))), hints);
		// Joins the format enum name and the text with one space, matching DATA's third column,
		// for example "CODE_39 BIRT".
		return result.getBarcodeFormat() + " " + result.getText();
	}
}
