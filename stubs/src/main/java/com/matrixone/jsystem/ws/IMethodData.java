// Stand-in for the web-service host's IMethodData: the inputs and outputs of one call.
package com.matrixone.jsystem.ws;

public interface IMethodData
{
	public Object readNextInputParam() throws XmlDeserializationException;

	public void writeNextOutputParam(Object param) throws XmlSerializationException;

}//End of interface IMethodData
