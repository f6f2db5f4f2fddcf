// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.ui.views.attributes.providers;

import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.AttributePage;

/**
 * The categories of a property view: entry i of the keys and labels and page i form one category.
 */
public interface ICategoryProvider
{
	String[] getKeys();

	String[] getLabels();

	AttributePage createPage(int index);
}
