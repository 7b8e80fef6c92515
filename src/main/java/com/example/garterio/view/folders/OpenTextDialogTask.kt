/*
 * Runs text recognition on a bitmap, keys each recognized text block by its bounding box, and
 * posts that map to the view model first. It then identifies the language of each non-blank block
 * and takes the language found most often. It posts that language code, translates every block
 * from it with translateTextToArabic, and posts the map from box to translation last. Every step
 * waits with Tasks.await, so run must not be called on the main thread.
 */
package com.example.garterio.view.folders

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log

import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer

class OpenTextDialogTask(
    private val ocrHelper : TextRecognizer,
    private val bitmap: Bitmap,
    private val model : FoldersViewModel,
    private val languageRecognizer : LanguageRecognizer,
    private val textTranslator: TextTranslator
) {

    suspend fun run(){
        val inputImage = InputImage.fromBitmap(bitmap, 0)
        val result= Tasks.await(ocrHelper.process(inputImage))
        val ocrResultMap = mutableMapOf<Rect,Text.TextBlock>()
        for (block in result.textBlocks){
            if(block.boundingBox != null)
                // Blocks without a bounding box are dropped, and when two blocks share an equal
                // box only the later one is kept.
                ocrResultMap[block.boundingBox!!] = block

        }

        model._ocrResultMap.postValue(ocrResultMap)

        val languageCounts = mutableMapOf<String, Int>()
        for (block in ocrResultMap) {
            val text = block.value.text
            if (text.isNotBlank()) {
                try {
                    // A failed identification only skips that block's vote and does not stop the
                    // run.
                    val languageCode = Tasks.await(languageRecognizer.identifier.identifyLanguage(text))
                    languageCounts[languageCode] = (languageCounts[languageCode] ?: 0) + 1
                } catch (e: Exception) {
                    // Handle exceptions, e.g., log the error
                    Log.e("LanguageRecognizer", "Error identifying language: ${e.message}", e)
                }
            }
        }

        // Ties go to the first top entry in iteration order; with no votes at all (all blocks
        // blank or failing) the code "und" is used.
        var mostCommonLanguage = languageCounts.maxByOrNull { it.value }?.key ?: "und"
        model._languageCode.postValue(mostCommonLanguage)
        val translatedMap = mutableMapOf<Rect,String>()

        for (entry in ocrResultMap) {
            val text = entry.value.text
            // Translations run one after another, and blank blocks are translated too.
            val translated = textTranslator.translateTextToArabic(text,mostCommonLanguage)
            translatedMap[entry.key] = translated
        }
        model._translatedOcrResultMap.postValue(translatedMap)

    }

}
