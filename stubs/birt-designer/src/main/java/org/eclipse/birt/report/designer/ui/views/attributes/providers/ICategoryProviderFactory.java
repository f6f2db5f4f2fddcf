// Stand-in for the BIRT report designer (no registry serves it), written from the designer plug-in's calls.
package org.eclipse.birt.report.designer.ui.views.attributes.providers;

public interface ICategoryProviderFactory
{
	ICategoryProvider getCategoryProvider(Object input);
}
