// Stand-in for the PLM platform's folder modeler interface.
package com.lanvebex.vplm.modeler.folder.interfaces;

import com.lanvebex.vplm.data.PLMxJExpandSet;
import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;

public interface IFolderOperations
{
	public PLMxJExpandSet expandFolderStructure(String folderPLMID, Integer level, Integer stylesheet);

	public PLMxJExpandSet reverseFolderExpand(String folderPLMID, Integer level);

	public PLMxJExpandSet getWhereUsedInFolders(String partPLMID);

	public PLMxEntityDef[] getItems(String folderPLMID);

}//End of interface IFolderOperations
