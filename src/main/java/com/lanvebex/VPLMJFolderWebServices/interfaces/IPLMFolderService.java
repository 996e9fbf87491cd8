/*
 * Declares the three folder web-service operations (forward folder expansion, reverse expansion
 * and where-used lookup), each reading its inputs from, and writing its result into, the one
 * IMethodData it is given.
 */
package com.lanvebex.VPLMJFolderWebServices.interfaces;

import com.matrixone.jsystem.ws.IMethodData;
import com.matrixone.jsystem.ws.XmlDeserializationException;
import com.matrixone.jsystem.ws.XmlSerializationException;

public interface IPLMFolderService
{
	public void expandFolderStructure(IMethodData theParams)
		throws XmlDeserializationException, XmlSerializationException;

	public void reverseFolderExpand(IMethodData theParams)
		throws XmlDeserializationException, XmlSerializationException;

	public void getWhereUsedInFolders(IMethodData theParams)
		throws XmlDeserializationException, XmlSerializationException;

}//End of interface IPLMFolderService
