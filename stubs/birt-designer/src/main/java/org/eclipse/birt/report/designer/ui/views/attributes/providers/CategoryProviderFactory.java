// Stand-in for the BIRT report designer (no registry serves it), written from the designer plug-in's calls.
package org.eclipse.birt.report.designer.ui.views.attributes.providers;

/**
 * Base of the factories that give an element's property view its categories.
 */
public abstract class CategoryProviderFactory implements ICategoryProviderFactory
{
}
