// Stand-in for the web-service host's IXmlSerializer.
package com.matrixone.jsystem.ws;

import java.io.Writer;
import java.util.Map;

public interface IXmlSerializer
{
	public void serialize(Object object, String tagName, Map namespaces, Writer out)
		throws XmlSerializationException;

	public void serialize(Object object, String tagName, Map namespaces, Writer out, int format)
		throws XmlSerializationException;

}//End of interface IXmlSerializer
