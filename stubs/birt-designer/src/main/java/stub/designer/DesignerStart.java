// Stand-in for the BIRT report designer host (no registry serves it): it opens a report design and
// shows, for its first item of a report item UI plug-in on the class path, the plug-in's design-time
// image and property tabs.
package stub.designer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.birt.report.designer.ui.extensions.ReportItemImageProvider;
import org.eclipse.birt.report.designer.ui.views.IPageGenerator;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.SlotHandle;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.icu.util.ULocale;

/**
 * Usage: DesignerStart design.rptdesign [saved.rptdesign]. Closing the window saves the design to
 * the second file when one is given.
 */
public class DesignerStart
{
	static final String REPORT_ITEM_UI = "org.eclipse.birt.report.designer.ui.reportitemUI";
	static final String ADAPTERS = "org.eclipse.core.runtime.adapters";

	public static void main(String[] args) throws Exception
	{
		// The plug-in's extensions: the extension name with its image provider, and the adapter
		// factory giving an IPageGenerator.
		String extensionName = null, imageProvider = null, generatorFactory = null;
		// Extensions are found by parsing each plugin.xml on the class path with a DOM parser, not
		// through the Eclipse extension registry; when several files match, the one read last
		// wins.
		for (URL url : Collections.list(DesignerStart.class.getClassLoader().getResources("plugin.xml")))
		{
			Element plugin;
			try (InputStream in = url.openStream())
			{
				plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			}
			for (Element extension : children(plugin, "extension"))
			{
				String point = extension.getAttribute("point");
				if (REPORT_ITEM_UI.equals(point))
				{
					extensionName = children(extension, "model").get(0).getAttribute("extensionName");
					imageProvider = children(extension, "reportItemImageUI").get(0).getAttribute("class");
				}
				for (Element factory : ADAPTERS.equals(point) ? children(extension, "factory") : List.<Element>of())
				{
					for (Element adapter : children(factory, "adapter"))
					{
						if (IPageGenerator.class.getName().equals(adapter.getAttribute("type")))
						{
							generatorFactory = factory.getAttribute("class");
						}
					}
				}
			}
		}
		if (extensionName == null || generatorFactory == null)
		{
			throw new IllegalStateException("No report item UI plug-in with a page generator on the class path");
		}

		ReportDesignHandle design = new DesignEngine(new DesignConfig()).newSessionHandle(ULocale.getDefault())
				.openDesign(new File(args[0]).getAbsolutePath());
		ExtendedItemHandle item = find(design, extensionName);
		if (item == null)
		{
			throw new IllegalArgumentException("No " + extensionName + " item in " + args[0]);
		}

		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText(extensionName + " " + (item.getName() == null ? "" : item.getName()) + " - " + args[0]);
		shell.setLayout(new GridLayout());
		Image image = ((ReportItemImageProvider) newInstance(imageProvider)).getImage(item);
		new Label(shell, SWT.BORDER).setImage(image);
		// The factory is created and asked directly, not through the Eclipse adapter manager, so
		// no other registered factory takes part.
		IPageGenerator generator = (IPageGenerator) ((IAdapterFactory) newInstance(generatorFactory))
				.getAdapter(item, IPageGenerator.class);
		generator.createControl(shell, Collections.singletonList(item));
		shell.pack();
		shell.open();
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
			{
				display.sleep();
			}
		}
		image.dispose();
		display.dispose();
		if (args.length > 1)
		{
			design.saveAs(args[1]);
		}
		design.close();
	}

	static Object newInstance(String className) throws ReflectiveOperationException
	{
		// Classes load through this class's loader with a no-argument constructor, where Eclipse
		// creates an executable extension from its contributing bundle.
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}

	static List<Element> children(Element parent, String tag)
	{
		List<Element> children = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element && tag.equals(node.getNodeName()))
			{
				children.add((Element) node);
			}
		}
		return children;
	}

	/**
	 * The first item of the extension in the element or its contents, depth first.
	 */
	static ExtendedItemHandle find(DesignElementHandle element, String extensionName)
	{
		if (element instanceof ExtendedItemHandle
				&& extensionName.equals(((ExtendedItemHandle) element).getExtensionName()))
		{
			return (ExtendedItemHandle) element;
		}
		for (SlotHandle slot : (Iterable<SlotHandle>) element::slotsIterator)
		{
			for (Object content : slot.getContents())
			{
				ExtendedItemHandle item = find((DesignElementHandle) content, extensionName);
				if (item != null)
				{
					return item;
				}
			}
		}
		return null;
	}
}
