// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.provider;

import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.AttributePage;
import org.eclipse.birt.report.designer.ui.views.attributes.providers.ICategoryProvider;

/**
 * Holds keys, labels and page classes as parallel arrays; createPage(i) builds class i through its
 * no-argument constructor.
 */
public class CategoryProvider implements ICategoryProvider
{
	private final String[] keys;
	private final String[] labels;
	private final Class[] pages;

	public CategoryProvider(String[] keys, String[] labels, Class[] pages)
	{
		this.keys = keys;
		this.labels = labels;
		this.pages = pages;
	}

	public String[] getKeys()
	{
		return keys;
	}

	public String[] getLabels()
	{
		return labels;
	}

	public AttributePage createPage(int index)
	{
		try
		{
			return (AttributePage) pages[index].getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot create the page " + pages[index].getName(), e);
		}
	}
}
