/*
 * Posts Loading to _folders, then the FileHelper.search result for currentPath as Success; with no
 * catch here, any exception reaches the caller.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.FileHelper
import com.example.garterio.helper.ViewState

suspend fun FoldersViewModel.search( search:String, showExtensionFile:Boolean,level:Int,filtertype:Int){
    _folders.postValue(ViewState.Loading())
    val result = FileHelper.search(search, currentPath, showExtensionFile, level, filtertype)
    _folders.postValue(ViewState.Success(data = result))
}
