// Stand-in for the PLM platform's expand node.
package com.lanvebex.vplm.data.interfaces;

import java.util.Enumeration;

public interface IPLMxExpandNode
{
	public String getName();

	public String getPLMID();

	public Enumeration getChildren();	// null when the node has none

}//End of interface IPLMxExpandNode
