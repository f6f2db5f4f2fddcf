// Stand-in for the BIRT report designer (no registry serves it): a plain page of the property view.
package org.eclipse.birt.report.designer.internal.ui.views.attributes.page;

public class UserPropertiesPage extends AttributePage
{
}
