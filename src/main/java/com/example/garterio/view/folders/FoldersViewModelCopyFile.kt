/*
 * Copies one file into its own folder, posting loading first and then success with the parent
 * folder path, or an error with the exception message.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.ViewState.Error
import com.example.garterio.helper.ViewState.Loading
import com.example.garterio.helper.ViewState.Success
import com.example.garterio.helper.copy
import com.example.garterio.networking.modelss.HammelFile
import java.io.File

class CopyFileTask(
    private val viewModel: FoldersViewModel,
    private val hammelFile: HammelFile
){
    suspend fun execute(){
        viewModel._copyFile.postValue(Loading())
        val fromFile = File(hammelFile.absolutePath)
        val toFileParent:String? = File(hammelFile.absolutePath).parent
        var copyFileNamed = File(toFileParent,"${fromFile.nameWithoutExtension}.${fromFile.extension}")
            .nameWithoutExtension
        // A name that already contains "(Copy)" keeps its own name, which is the source itself, so
        // the loop below numbers it, e.g. a(Copy).png becomes a(Copy)1.png; other names get
        // "(Copy)" added before the extension.
        var toFile = if (copyFileNamed.contains("(Copy)")){
            File(toFileParent,"${fromFile.nameWithoutExtension}.${fromFile.extension}")
        }else{
            File(toFileParent,"${fromFile.nameWithoutExtension}(Copy).${fromFile.extension}")
        }
        var i = 0
        try {
            // Append a running number until the target name is free
            while (toFile.exists()){
                i++
                toFile = File(toFileParent,"${fromFile.nameWithoutExtension}$i.${fromFile.extension}")
            }

            fromFile.copy(toFile)
            viewModel._copyFile.postValue(Success(2,toFileParent!!))
        } catch (e: Exception) {
            viewModel._copyFile.postValue(Error(null,e.message))
        }
    }
}
