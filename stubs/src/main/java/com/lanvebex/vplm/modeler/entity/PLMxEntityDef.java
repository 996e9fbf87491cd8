// Stand-in for the PLM platform's entity definition: a part, its PLMID and attributes.
package com.lanvebex.vplm.modeler.entity;

import java.util.Map;

public class PLMxEntityDef
{
	private String _plmIdentifier;
	private Map _attributes;

	public PLMxEntityDef(String plmIdentifier, Map attributes)
	{
		_plmIdentifier = plmIdentifier;
		_attributes = attributes;
	}

	public String getPLMIdentifier()
	{
		return _plmIdentifier;
	}

	public Map getAttributes()
	{
		return _attributes;
	}
}//End of class PLMxEntityDef
