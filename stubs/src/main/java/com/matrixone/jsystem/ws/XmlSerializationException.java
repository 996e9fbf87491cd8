// Stand-in for the web-service host's XmlSerializationException.
package com.matrixone.jsystem.ws;

public class XmlSerializationException extends Exception
{
	public XmlSerializationException(Throwable cause)
	{
		super(cause);
	}
}//End of class XmlSerializationException
