// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.provider;

import org.eclipse.birt.report.model.api.metadata.IChoice;
import org.eclipse.birt.report.model.api.metadata.IChoiceSet;
import org.eclipse.birt.report.model.api.metadata.IPropertyType;

public class ComboPropertyDescriptorProvider extends PropertyDescriptorProvider
{
	public ComboPropertyDescriptorProvider(String property, String element)
	{
		super(property, element);
	}

	public IChoice[] getChoices()
	{
		IChoiceSet choices = getPropertyDefn().getChoices();
		return choices == null ? new IChoice[0] : choices.getChoices();
	}

	/**
	 * Whether the property takes values besides its choices, as a font family or size does.
	 */
	public boolean isEditable()
	{
		return getPropertyDefn().getTypeCode() != IPropertyType.CHOICE_TYPE;
	}
}
