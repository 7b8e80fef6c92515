/*
 * Adapts one list to a RecyclerView whose row type is fixed by classId at construction. With 0 it
 * shows text items in emoji rows, with 1 it shows a prefilled list of asset-path and PhotoFilter
 * pairs in effect rows, and with any other value it shows Bitmap items in sticker rows. For ids
 * other than 1, callers fill emojisList themselves with items of the matching type, because
 * binding casts each item and a mismatch throws ClassCastException. A tap hands the tapped item to
 * onClick. For 0 the holder wires that listener, and for other ids binding does.
 */
package com.example.garterio.view.imageeditor.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import gyoom.hammel.R
import com.garterio.hammel.databinding.EffectItemBinding

import ja.burhanrashid52.photoeditor.PhotoFilter

import java.io.IOException
import java.io.InputStream

class EmojiAdapter (private val classId : Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Typed Any because its contents differ by mode: CharSequence for 0, Pair of asset path and
     * PhotoFilter for 1, Bitmap otherwise.
     */
    var emojisList : MutableList<Any> = arrayListOf()
    
    /**
     * Receives the tapped list item; while null, taps do nothing.
     */
    var onClick : ((Any) -> Unit)? = null

   init {
       // Only classId 1 is prefilled. Each pair maps a thumbnail under the assets folder filters/
       // to the filter it previews, and insertion order is display order.
       when(classId){
          1-> {
              emojisList.add(Pair("filters/original.jpg", PhotoFilter.NONE))
              emojisList.add(Pair("filters/auto_fix.png", PhotoFilter.AUTO_FIX))
              emojisList.add(Pair("filters/brightness.png", PhotoFilter.BRIGHTNESS))
              emojisList.add(Pair("filters/contrast.png", PhotoFilter.CONTRAST))
              emojisList.add(Pair("filters/documentary.png", PhotoFilter.DOCUMENTARY))
              emojisList.add(Pair("filters/dual_tone.png", PhotoFilter.DUE_TONE))
              emojisList.add(Pair("filters/fill_light.png", PhotoFilter.FILL_LIGHT))
              emojisList.add(Pair("filters/fish_eye.png", PhotoFilter.FISH_EYE))
              emojisList.add(Pair("filters/grain.png", PhotoFilter.GRAIN))
              emojisList.add(Pair("filters/gray_scale.png", PhotoFilter.GRAY_SCALE))
              emojisList.add(Pair("filters/lomish.png", PhotoFilter.LOMISH))
              emojisList.add(Pair("filters/negative.png", PhotoFilter.NEGATIVE))
              emojisList.add(Pair("filters/posterize.png", PhotoFilter.POSTERIZE))
              emojisList.add(Pair("filters/saturate.png", PhotoFilter.SATURATE))
              emojisList.add(Pair("filters/sepia.png", PhotoFilter.SEPIA))
              emojisList.add(Pair("filters/sharpen.png", PhotoFilter.SHARPEN))
              emojisList.add(Pair("filters/temprature.png", PhotoFilter.TEMPERATURE))
              emojisList.add(Pair("filters/tint.png", PhotoFilter.TINT))
              emojisList.add(Pair("filters/vignette.png", PhotoFilter.VIGNETTE))
              emojisList.add(Pair("filters/cross_process.png", PhotoFilter.CROSS_PROCESS))
              emojisList.add(Pair("filters/b_n_w.png", PhotoFilter.BLACK_WHITE))
              emojisList.add(Pair("filters/flip_horizental.png", PhotoFilter.FLIP_HORIZONTAL))
              emojisList.add(Pair("filters/flip_vertical.png", PhotoFilter.FLIP_VERTICAL))
              emojisList.add(Pair("filters/rotate.png", PhotoFilter.ROTATE))

          }
       }
   }

    /**
     * Every branch returns the list size, so the count does not depend on classId.
     */
    override fun getItemCount(): Int =
        when (classId) {
            0 -> emojisList.size
            1 -> emojisList.size
            else -> {
                emojisList.size
            }
        }

    /**
     * The holder made here must match the cast in onBindViewHolder; for example, classId 1 creates
     * an EffectsAdapter.ViewHolder, which binding casts back to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (classId) {
            0 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.row_emoji, parent, false)
                ViewHolder(view)
            }
            1-> {
                EffectsAdapter.ViewHolder(EffectItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
            }
            else -> {
                StickerAdapter.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.row_sticker, parent, false)
                )
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders for classId 0 already set a listener in their init, so it is not replaced here.
        // The item is looked up by layoutPosition at tap time rather than by the bound position,
        // so it stays right after rows shift.
        if (classId != 0) {
            holder.itemView.setOnClickListener { onClick?.invoke(emojisList[holder.layoutPosition]) }
        }
        when (classId) {
            0 -> {
                with(holder as EmojiAdapter.ViewHolder) {
                    txtEmoji.text = emojisList[position] as CharSequence
                }
            }
            1->{
                with(holder as EffectsAdapter.ViewHolder){
                    val pair = emojisList[position] as Pair<*, *>
                    val assets = pair.first
                    val filter = pair.second

                    var bitmap: Bitmap? = null
                    try {
                        // The first element of the pair is the asset path. If opening fails,
                        // bitmap stays null and is passed to the image view unchanged.
                        val inputStream : InputStream = holder.itemView.context.assets.open(assets as String)
                        bitmap = BitmapFactory.decodeStream(inputStream)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    binding.imageEditor.setImageBitmap(bitmap)
                    // The label is the enum name with underscores turned to spaces, so AUTO_FIX
                    // shows as "AUTO FIX".
                    binding.effectText.text = (filter  as PhotoFilter).name.replace("_", " ")
                }
            }
            else -> {
                with(holder as StickerAdapter.ViewHolder) {
                    stickerImage.setImageBitmap(emojisList[position] as Bitmap)
                }
            }
        }
    }

    /**
     * This holder, used for classId 0, sets its own click listener; the filter and sticker rows get
     * theirs in onBindViewHolder.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Throws if the inflated row_emoji layout has no txtEmoji view.
         */
        val txtEmoji: TextView = view.findViewById(R.id.txtEmoji)!!
        init {
            view.setOnClickListener{
               // layoutPosition is read when the tap happens, so it reflects any moves since
               // binding.
               onClick?.invoke(emojisList[layoutPosition])
            }
        }
    }
}
