// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.util;

import java.util.List;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.GroupElementHandle;
import org.eclipse.birt.report.model.api.SimpleGroupElementHandle;

public class DEUtil
{
	/**
	 * One handle over the selected elements (a non-empty list of their handles): it reads the
	 * values they share and sets a value on all of them.
	 */
	public static GroupElementHandle getMultiSelectionHandle(List handles)
	{
		return new SimpleGroupElementHandle(((DesignElementHandle) handles.get(0)).getModuleHandle(), handles);
	}
}
