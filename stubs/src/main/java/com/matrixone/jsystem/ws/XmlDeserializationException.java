// Stand-in for the web-service host's XmlDeserializationException.
package com.matrixone.jsystem.ws;

public class XmlDeserializationException extends Exception
{
}//End of class XmlDeserializationException
