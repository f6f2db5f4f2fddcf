/*
 * Runs example/barcodes.rptdesign through BIRT's engine to HTML in a temporary folder, then walks
 * the img tags of the page in order, pairing each with the next ITEMS entry. Each image must have
 * the entry's size, contain dark pixels, and decode with zxing to the entry's text when it has
 * one. Afterwards exactly one SEVERE record carrying a BarcodeException must have reached the
 * plug-in's java.util.logging logger, and no image beyond the listed items may appear.
 */
package com.tm3.erp.client.report.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tm3.erp.client.report.barcode.util.BarcodeHolderFactoryTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import net.sourceforge.barbecue.BarcodeException;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.HTMLRenderOption;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The example design through BIRT's engine, which finds the plug-in as plugin.xml and
 * META-INF/MANIFEST.MF in target/classes on the class path.
 */
public class BarcodeReportTest
{
	/** Each good item's size in points, and what zxing reads (null: MicroPDF417, no reader). */
	private static final String[][] ITEMS = {
		{"220x70", "CODE_128 BIRT-004 report"}, {"150x60", "EAN_13 5901234123457"},
		{"240x80", "UPC_A 012345678905"}, {"120x50", "CODE_39 BIRT"}, {"160x60", "RSS_14 01234567890128"},
		{"260x50", "RSS_EXPANDED (01)09501101020917"}, {"200x60", null},
		{"220x80", "PDF_417 PDF417 from barcode4j"}, {"90x90", "DATA_MATRIX DataMatrix 004"},
	};

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void exampleRendersEachItemAndLogsTheBadOne() throws Exception
	{
		final List<LogRecord> logged = new ArrayList<LogRecord>();
		Logger log = Logger.getLogger(Activator.PLUGIN_ID);
		// The filter collects every record; since List.add returns true, the records still reach
		// the logger's handlers.
		log.setFilter(record -> logged.add(record));
		EngineConfig config = new EngineConfig();
		// The platform is started before the engine factory is looked up.
		Platform.startup(config);
		IReportEngine engine = ((IReportEngineFactory) Platform.createFactoryObject(
				IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY)).createReportEngine(config);
		IRunAndRenderTask task = engine.createRunAndRenderTask(
				engine.openReportDesign("example/barcodes.rptdesign"));
		File html = new File(folder.getRoot(), "barcodes.html");
		HTMLRenderOption options = new HTMLRenderOption();
		options.setOutputFormat("html");
		options.setOutputFileName(html.getPath());
		// Images are written under "image", and the src attributes are resolved against the folder
		// root.
		options.setImageDirectory("image");
		task.setRenderOption(options);
		task.run();
		assertTrue(task.getErrors().toString(), task.getErrors().isEmpty());

		String page = new String(Files.readAllBytes(html.toPath()), "UTF-8");
		assertTrue(page.contains("End of report"));
		// One matcher serves the whole loop, each find moving to the next img tag, so ITEMS must
		// be in the order the design lays the items out.
		Matcher img = Pattern.compile("<img [^>]*src=\"([^\"]+)\"").matcher(page);
		for (String[] item : ITEMS)
		{
			assertTrue("no image for " + item[1], img.find());
			BufferedImage image = ImageIO.read(new File(folder.getRoot(), img.group(1)));
			// The size is compared as "WxH"; the item sizes in points become the image's pixels.
			assertEquals(item[0], image.getWidth() + "x" + image.getHeight());
			assertNotNull(item[0] + " draws nothing", BarcodeHolderFactoryTest.darkBox(image));
			if (item[1] != null)
			{
				assertEquals(item[1], BarcodeHolderFactoryTest.decode(image));
			}
		}
		assertTrue("more images than items with good code data", !img.find());
		// The filter is removed before the checks, so logging that follows is not collected.
		log.setFilter(null);
		assertEquals(1, logged.size());
		assertEquals(Level.SEVERE, logged.get(0).getLevel());
		assertTrue(logged.get(0).getThrown() instanceof BarcodeException);
	}
}
