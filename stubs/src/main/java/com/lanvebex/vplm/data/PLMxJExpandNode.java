// Stand-in for the PLM platform's expand node implementation.
package com.lanvebex.vplm.data;

import com.lanvebex.vplm.data.interfaces.IPLMxExpandNode;

import java.util.Enumeration;
import java.util.Vector;

public class PLMxJExpandNode implements IPLMxExpandNode
{
	private String _name;
	private String _plmid;
	private Vector<IPLMxExpandNode> _children = new Vector<IPLMxExpandNode>();

	public PLMxJExpandNode(String name, String plmid)
	{
		_name = name;
		_plmid = plmid;
	}

	public void addChild(IPLMxExpandNode child)
	{
		_children.add(child);
	}

	public String getName()
	{
		return _name;
	}

	public String getPLMID()
	{
		return _plmid;
	}

	public Enumeration getChildren()
	{
		return _children.isEmpty() ? null : _children.elements();
	}
}//End of class PLMxJExpandNode
