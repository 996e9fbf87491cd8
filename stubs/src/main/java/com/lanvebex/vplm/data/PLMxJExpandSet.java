// Stand-in for the PLM platform's expand result: a tree of expand nodes.
package com.lanvebex.vplm.data;

import com.lanvebex.vplm.data.interfaces.IPLMxExpandNode;

public class PLMxJExpandSet
{
	private IPLMxExpandNode _root;

	public PLMxJExpandSet(IPLMxExpandNode root)
	{
		_root = root;
	}

	public IPLMxExpandNode getRoot()
	{
		return _root;
	}
}//End of class PLMxJExpandSet
