// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.ui.views;

import org.eclipse.swt.widgets.Composite;

/**
 * Builds the property view of the selected elements; the input is the list of their handles.
 */
public interface IPageGenerator
{
	void createControl(Composite parent, Object input);
}
