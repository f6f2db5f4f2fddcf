// Stand-in for the BIRT report designer (no registry serves it), written from the designer plug-in's calls.
package org.eclipse.birt.report.designer.ui.views;

import org.eclipse.swt.widgets.Composite;

/**
 * Builds the property view of the selected elements; the input is the list of their handles.
 */
public interface IPageGenerator
{
	void createControl(Composite parent, Object input);
}
