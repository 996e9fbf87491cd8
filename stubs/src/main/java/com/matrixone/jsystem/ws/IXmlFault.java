// Stand-in for the web-service host's IXmlFault.
package com.matrixone.jsystem.ws;

public interface IXmlFault
{
	public enum SoapCode { CLIENT }

}//End of interface IXmlFault
