// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.page;

import org.eclipse.swt.layout.GridLayout;

public class WidgetUtil
{
	/**
	 * A grid of the given number of columns, unequal widths, with the given space between columns.
	 */
	public static GridLayout createGridLayout(int columns, int horizontalSpacing)
	{
		GridLayout layout = new GridLayout(columns, false);
		layout.horizontalSpacing = horizontalSpacing;
		return layout;
	}
}
