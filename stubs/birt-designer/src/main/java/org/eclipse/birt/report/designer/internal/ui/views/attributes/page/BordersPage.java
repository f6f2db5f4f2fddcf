// Stand-in for BIRT's report designer (no registry serves it): a plain property page.
package org.eclipse.birt.report.designer.internal.ui.views.attributes.page;

public class BordersPage extends AttributePage
{
}
