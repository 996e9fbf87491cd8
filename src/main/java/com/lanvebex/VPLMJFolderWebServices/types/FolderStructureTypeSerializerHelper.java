package com.lanvebex.VPLMJFolderWebServices.types;

import com.lanvebex.VPLMJWebServices.ws.types.ExpandResult;
import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;
import com.lanvebex.vplm.modeler.folder.interfaces.IFolderOperations;

import java.util.Vector;

/**
 * Carries one call's result from the service to the serializer. The serializer also uses it to
 * gather the XML text and the item list while writing.
 */
public class FolderStructureTypeSerializerHelper 
{
	public IFolderOperations _folderModeler = null;	// Modeler (sic) object.
	
	/**
	 * Holds items gathered from every folder during a forward expand with stylesheet 2. They are
	 * listed once, at the end, inside ListOfItem.
	 */
	public Vector _items = new Vector();
	
	//
	//This contains the response to a query in xml format.
	//
	public StringBuffer _xml = new StringBuffer("");
	
	public ExpandResult _expandResults;
	
	public int _mode = 1;	// 1 = forward expand, 2 = reverse expand, 3 = where used
	public int _styleSheet = 1;
	public int _uniqueNumber = 0;	// id of the last node written, counted for this response alone
	
	
	/**
	 * A null array throws. Duplicates are kept, so an item found in two folders is listed twice.
	 */
	public void AddItems(PLMxEntityDef[] items )
	{
		for( int i = 0; i < items.length; i++ ){
			_items.add(items[i]);
		}
	}
	
	public void AppendXML( String BuffXML )
	{
		_xml.append(BuffXML);
	}
	
	public void SetExpandResults( ExpandResult results )
	{
		_expandResults = results;
	}
	
	public void SetFolderModeler( IFolderOperations folderModeler){
		this._folderModeler = folderModeler;
	}
	
	public void SetStyleSheet(int styleSheet ){
		this._styleSheet = styleSheet;
	}
}
