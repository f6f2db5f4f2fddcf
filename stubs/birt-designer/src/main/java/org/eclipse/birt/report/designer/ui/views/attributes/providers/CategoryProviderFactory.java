// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.ui.views.attributes.providers;

/**
 * Base of the factories that give an element's property view its categories.
 */
public abstract class CategoryProviderFactory implements ICategoryProviderFactory
{
}
