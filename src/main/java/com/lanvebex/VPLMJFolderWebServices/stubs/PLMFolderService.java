/*
 * Implements the three folder operations as pairs: each public method pulls its inputs from
 * IMethodData in a fixed order, passes them to a private method of the same name, and writes one
 * FolderStructureTypeSerializerHelper as its output. The private methods open the modeler session
 * bound to the context, get the folder modeler, turn the byte input into a PLM id string and store
 * the modeler's expand set in the helper. The helper's _mode (1 forward by default, 2 reverse, 3
 * where used) and its stylesheet then steer how FolderStructureTypeSerializer writes the XML. Any
 * exception becomes a client SOAP fault with a code specific to the operation.
 */
package com.lanvebex.VPLMJFolderWebServices.stubs;

import com.lanvebex.VPLMJFolderWebServices.interfaces.IPLMFolderService;
import com.lanvebex.VPLMJFolderWebServices.types.FolderStructureTypeSerializerHelper;
import com.lanvebex.VPLMJWebServices.ws.types.ExpandResult;
import com.lanvebex.catjsystem.catjsysso.CATBase64Utils;
import com.lanvebex.vplm.data.PLMxJExpandSet;
import com.lanvebex.vplm.modeler.PLMCoreModelerSession;
import com.lanvebex.vplm.modeler.folder.interfaces.IFolderOperations;
import com.matrixone.jsystem.ws.ErrorType;
import com.matrixone.jsystem.ws.IMethodData;
import com.matrixone.jsystem.ws.IXmlFault;
import com.matrixone.jsystem.ws.XmlDeserializationException;
import com.matrixone.jsystem.ws.XmlSerializationException;

import matrix.db.Context;

public class PLMFolderService implements IPLMFolderService
{
	public void expandFolderStructure(IMethodData theParams)
			throws XmlDeserializationException, XmlSerializationException,
			ErrorType 
	{
		// Inputs are read by position, so this order (context, folder id bytes, level, stylesheet)
		// must match the operation's declared parameters; reordering them would make every cast
		// read the wrong value.
		Context context = (Context)(theParams.readNextInputParam());
		byte[] folderWSI = (byte[]) theParams.readNextInputParam();
		Integer level = (Integer)theParams.readNextInputParam();
		Integer stylesheet = (Integer)theParams.readNextInputParam();
		FolderStructureTypeSerializerHelper theResult = new FolderStructureTypeSerializerHelper();
		try 
		{
			//	Call to user code
			this.expandFolderStructure(context, folderWSI, level, stylesheet,theResult);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// Any failure in the worker becomes a client fault with code 1031 carrying the
			// exception text, and no output parameter is written in that case.
			throw new ErrorType(IXmlFault.SoapCode.CLIENT, 1031, e.toString());
		}
		
		theParams.writeNextOutputParam(theResult); 
	}//End of Method expandFolderStructure

	private void expandFolderStructure(Context context, byte[] folderWSI,
			Integer level, Integer stylesheet, FolderStructureTypeSerializerHelper theResult) throws Exception {
		
		// The bytes are Base64-encoded and decoded again, then read as a string with the platform
		// default charset to form the folder PLM id.
		String wsiString = CATBase64Utils.encode(folderWSI);
		byte[] bytes = CATBase64Utils.decode(wsiString);
		String folderPLMID = new String(bytes);
		
		PLMCoreModelerSession session = PLMCoreModelerSession
				.getPLMCoreModelerSessionFromContext(context);
		session.openSession();
		
		IFolderOperations folderModeler = (IFolderOperations) ( session
			.getModeler("com.lanvebex.vplm.modeler.folder.implementation.PLMxFolder"));
		
		PLMxJExpandSet rawResult = folderModeler
			.expandFolderStructure(folderPLMID,level,stylesheet);
	
		ExpandResult expResult = new ExpandResult(rawResult);
		
		// Only the forward expand stores the modeler and stylesheet. The serializer calls the
		// modeler's getItems only in mode 1 with stylesheet 2, so the other two operations can
		// leave the modeler null.
		theResult.SetStyleSheet(stylesheet);
		theResult.SetExpandResults(expResult);
		theResult.SetFolderModeler(folderModeler);
	}
	
	public void reverseFolderExpand(IMethodData theParams)
			throws XmlDeserializationException, XmlSerializationException,
			ErrorType 
	{
		Context ctx = (Context)(theParams.readNextInputParam());
		byte[] wsi = (byte[]) theParams.readNextInputParam();
		Integer level = (Integer)theParams.readNextInputParam();
		
		FolderStructureTypeSerializerHelper theResult = new FolderStructureTypeSerializerHelper();
		try 
		{
			//	Call to user code
			this.reverseFolderExpand(ctx, wsi, level,theResult);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// Same fault handling as the forward expand, with code 1032.
			throw new ErrorType(IXmlFault.SoapCode.CLIENT, 1032, e.toString());
		}
		
		theParams.writeNextOutputParam(theResult); 
		
	}//End of Method reverseFolderExpand
	
	private void reverseFolderExpand(Context context, byte[] wsi, Integer level, FolderStructureTypeSerializerHelper theResult) throws Exception{
		PLMCoreModelerSession session = PLMCoreModelerSession.getPLMCoreModelerSessionFromContext(context);
		
		session.openSession();
		
		IFolderOperations folderModeler = (IFolderOperations) (session.getModeler("com.lanvebex.vplm.modeler.folder.implementation.PLMxFolder"));
			
		
		String wsiString = CATBase64Utils.encode(wsi);
		byte[] bytes = CATBase64Utils.decode(wsiString);
		String folderPLMID = new String(bytes);
		PLMxJExpandSet resultSet = folderModeler.reverseFolderExpand(folderPLMID, level);
		theResult.SetExpandResults(new ExpandResult(resultSet));
		// Overrides the helper's default mode of 1 so that the serializer writes
		// direction="reverse".
		theResult._mode = 2;	// reverse expand
	}
	
	public void getWhereUsedInFolders(IMethodData theParams)
			throws XmlDeserializationException, XmlSerializationException,
			ErrorType 
	{		
		Context context = (Context)(theParams.readNextInputParam());
		byte[] partWSI = (byte[]) theParams.readNextInputParam();
		FolderStructureTypeSerializerHelper theResult = new FolderStructureTypeSerializerHelper();
		try 
		{
			this.getWhereUsedInFolders(context, partWSI, theResult);
		} 
		catch (Exception e) 
		{
			// Unlike the other two operations, this one does not print the stack trace before the
			// fault with code 1033 is thrown.
			throw new ErrorType(IXmlFault.SoapCode.CLIENT, 1033, e.toString());
		}
		
		theParams.writeNextOutputParam(theResult); 
	}//End of Method getWhereUsedInFolders

	private void getWhereUsedInFolders(Context context, byte[] partWSI, FolderStructureTypeSerializerHelper theResult) throws Exception{
		
		PLMCoreModelerSession session = PLMCoreModelerSession.getPLMCoreModelerSessionFromContext(context);
		session.openSession();
		
		IFolderOperations folderModeler = (IFolderOperations) (session.getModeler("com.lanvebex.vplm.modeler.folder.implementation.PLMxFolder"));
		
		// The part id is read straight from the input bytes, without the Base64 round trip used by
		// the other two operations.
		String partPLMID = new String(partWSI);
		PLMxJExpandSet resultSet = folderModeler.getWhereUsedInFolders(partPLMID );
		theResult.SetExpandResults(new ExpandResult(resultSet));
		// Mode 3 makes the serializer write direction="none" and skip the wrapping Folder element
		// for the root node.
		theResult._mode = 3;	// where used
	}
}//End of class PLMFolderService
