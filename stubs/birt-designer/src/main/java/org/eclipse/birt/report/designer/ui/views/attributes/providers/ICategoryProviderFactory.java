// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.ui.views.attributes.providers;

public interface ICategoryProviderFactory
{
	ICategoryProvider getCategoryProvider(Object input);
}
