// Stand-in for the shared web-service type ExpandResult.
package com.lanvebex.VPLMJWebServices.ws.types;

import com.lanvebex.vplm.data.PLMxJExpandSet;

public class ExpandResult
{
	private PLMxJExpandSet _expandSet;

	public ExpandResult(PLMxJExpandSet expandSet)
	{
		_expandSet = expandSet;
	}

	public PLMxJExpandSet getExpandSet()
	{
		return _expandSet;
	}
}//End of class ExpandResult
