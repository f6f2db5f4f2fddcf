// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.ui.extensions;

import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.swt.graphics.Image;

/**
 * Gives the design-time image of an extended report item; the host shows it and disposes it.
 */
public abstract class ReportItemImageProvider
{
	public abstract Image getImage(ExtendedItemHandle handle);
}
