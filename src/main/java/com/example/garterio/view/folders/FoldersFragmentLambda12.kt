/*
 * Handles a dialog click. For a TikTok file it first tries to open the given text as a URI, and it
 * then dismisses the dialog in every case.
 */
package com.example.garterio.view.folders

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

class FoldersFragmentLambda12(private val fragment: FoldersFragment,
                              private val `$text`: String,
                              private val  `$isTiktokFile`: Boolean
):DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (`$isTiktokFile`) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(`$text`))
            // The link opens only if some installed activity can handle it, which avoids a crash
            // when none can.
            if (intent.resolveActivity(fragment.attachedContext.packageManager) != null) {
                fragment.attachedContext.startActivity(intent)
            }
        }
        dialog!!.dismiss()
    }


}
