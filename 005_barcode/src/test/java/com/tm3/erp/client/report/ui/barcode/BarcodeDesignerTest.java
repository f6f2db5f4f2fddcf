/*
 * Drives the barcode item's designer side as the host would. Each test starts from a new design
 * with a "barcode" extended item in its body. BarcodeImagePageGeneratorFactory's page generator
 * builds the property tabs into a Shell, and BarcodeImageUI draws the layout image. The tests
 * check the tab order, that the first page shows the item's properties and writes edits back, and
 * the image size in points. createItem makes a fresh design and shell before each test, and close
 * disposes both afterwards.
 */
package com.tm3.erp.client.report.ui.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.icu.util.ULocale;
import com.tm3.erp.client.report.barcode.util.ImageUtil;
import com.tm3.erp.client.report.ui.barcode.views.BarcodeImagePageGeneratorFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.birt.report.designer.ui.views.IPageGenerator;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.metadata.DimensionValue;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The designer plug-in on a barcode item of a new report design, as the designer host uses it.
 */
public class BarcodeDesignerTest
{
	private ReportDesignHandle design;
	private ExtendedItemHandle item;
	private Shell shell;

	@Before
	public void createItem() throws Exception
	{
		design = new DesignEngine(new DesignConfig()).newSessionHandle(ULocale.ENGLISH).createDesign();
		item = design.getElementFactory().newExtendedItem("barcode", "Barcode");
		design.getBody().add(item);
		shell = new Shell(Display.getDefault());
	}

	@After
	public void close()
	{
		shell.dispose();
		design.close();
	}

	/**
	 * Assumes createControl puts a single TabFolder into the shell as its first child.
	 */
	private TabFolder showTabs()
	{
		IPageGenerator generator = (IPageGenerator) new BarcodeImagePageGeneratorFactory().getAdapter(item,
				IPageGenerator.class);
		generator.createControl(shell, Collections.singletonList(item));
		return (TabFolder) shell.getChildren()[0];
	}

	@Test
	public void tabsOfTheCategoryProvider()
	{
		List<String> labels = new ArrayList<String>();
		for (TabItem tab : showTabs().getItems())
		{
			labels.add(tab.getText());
			// Every tab must carry a Composite; pageLoadsAndWritesTheItemsProperties casts the
			// first tab's control to one.
			assertTrue(tab.getControl() instanceof Composite);
		}
		assertEquals(Arrays.asList("Barcode Settings", "Borders", "Margin", "AltText", "Section", "Visibility",
				"TOC", "Bookmark", "UserProperties", "NamedExpressions", "AdvancedProperty"), labels);
	}

	@Test
	public void pageLoadsAndWritesTheItemsProperties() throws Exception
	{
		item.setProperty("codeString", "0123456789");
		item.setProperty("codeType", "EAN13");
		item.setProperty("showCodestring", "yes");
		item.setProperty("barWidth", 2);
		item.setProperty("fontFamily", "monospace");
		item.setProperty("fontSize", "12pt");
		List<Control> controls = new ArrayList<Control>();
		// Labels are dropped, so the list indexes follow page order: code text, type combo,
		// show-code combo, bar width text, font family combo and font size combo.
		for (Control control : ((Composite) showTabs().getItem(0).getControl()).getChildren())
		{
			if (!(control instanceof Label))
			{
				controls.add(control);
			}
		}
		Text code = (Text) controls.get(0);
		Combo type = (Combo) controls.get(1);
		Text barWidth = (Text) controls.get(3);
		assertEquals("0123456789", code.getText());
		assertEquals("EAN13", type.getText());
		// The stored choice "yes" is shown by its display name, "Yes".
		assertEquals("Yes", ((Combo) controls.get(2)).getText());
		assertEquals("2", barWidth.getText());
		// Compared in lower case, since the combo may show the family name with other capitals.
		assertEquals("monospace", ((Combo) controls.get(4)).getText().toLowerCase());
		assertEquals("12pt", ((Combo) controls.get(5)).getText());

		type.select(type.indexOf("CODE128"));
		// SWT sends no event for a programmatic select or setText, so the Selection and
		// DefaultSelection events are sent by hand, as a user's pick or Enter key would send them.
		type.notifyListeners(SWT.Selection, null);
		barWidth.setText("3");
		barWidth.notifyListeners(SWT.DefaultSelection, null);
		assertEquals("CODE128", item.getStringProperty("codeType"));
		// The text "3" reaches the model as an integer property.
		assertEquals(3, item.getIntProperty("barWidth"));

		// A value the model refuses leaves the property as it was and the field shows it again.
		barWidth.setText("three");
		barWidth.notifyListeners(SWT.DefaultSelection, null);
		assertEquals(3, item.getIntProperty("barWidth"));
		assertEquals("3", barWidth.getText());
	}

	@Test
	public void imageHasTheItemsSize() throws Exception
	{
		item.setProperty("width", "200pt");
		item.setProperty("height", "1in");
		// The expected size comes from ImageUtil itself, so 200pt gives 200 and 1in gives 72.
		assertImage(ImageUtil.convertDimensionValueToInt(new DimensionValue(200, "pt")),
				ImageUtil.convertDimensionValueToInt(new DimensionValue(1, "in")));
	}

	@Test
	public void imageWithoutSizeIs120By50Points()
	{
		// With no width or height set on the item, the image is expected at 120 by 50 points.
		assertImage(ImageUtil.convertDimensionValueToInt(new DimensionValue(120, "pt")),
				ImageUtil.convertDimensionValueToInt(new DimensionValue(50, "pt")));
	}

	private void assertImage(int width, int height)
	{
		Image image = new BarcodeImageUI().getImage(item);
		ImageData data = image.getImageData();
		// ImageData is a separate copy, so the image can be disposed before its data is checked.
		image.dispose();
		assertEquals(width, data.width);
		assertEquals(height, data.height);
		// "Barcode" is drawn in the foreground colour: some pixels differ from the first one.
		int background = data.getPixel(0, data.height - 1), drawn = 0;
		for (int y = 0; y < data.height; y++)
		{
			for (int x = 0; x < data.width; x++)
			{
				// Counts the pixels that differ from the bottom-left one; a blank image counts
				// zero.
				drawn += data.getPixel(x, y) != background ? 1 : 0;
			}
		}
		assertTrue(drawn > 0);
	}
}
