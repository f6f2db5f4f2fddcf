// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.ui.views.attributes;

import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.AttributePage;
import org.eclipse.birt.report.designer.ui.views.IPageGenerator;
import org.eclipse.birt.report.designer.ui.views.attributes.providers.ICategoryProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Shows one tab per category of its category provider, each holding that category's page built
 * for the input.
 */
public abstract class AbstractPageGenerator implements IPageGenerator
{
	protected ICategoryProvider categoryProvider;

	public void setCategoryProvider(ICategoryProvider categoryProvider)
	{
		this.categoryProvider = categoryProvider;
	}

	public void createControl(Composite parent, Object input)
	{
		TabFolder folder = new TabFolder(parent, SWT.TOP);
		String[] keys = categoryProvider.getKeys();
		String[] labels = categoryProvider.getLabels();
		for (int i = 0; i < keys.length; i++)
		{
			TabItem tab = new TabItem(folder, SWT.NONE);
			tab.setText(labels[i]);
			tab.setData(keys[i]);
			AttributePage page = categoryProvider.createPage(i);
			page.buildUI(folder);
			page.setInput(input);
			page.refresh();
			tab.setControl(page.getControl());
		}
	}
}
