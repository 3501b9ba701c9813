/*
 * Shows one Profiles picture at a time in full screen and lets the user step through the list with
 * the left and right D-pad keys. The position extra is stored one short of the target index, so
 * the first nextPicture call both moves to that index and loads it. nextPicture and
 * previousPicture share position and change it only when the new index lies inside the list;
 * otherwise they show a toast. A click toggles the image between normal and double scale.
 */
package com.briletra.common

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.briletra.R
import com.briletra.repository.models.cast.Profiles
import com.briletra.repository.showToast

class FullImageActivity: AppCompatActivity() {
    private var position = 0
    private val BASE_PATH = "http://image.tmdb.org/t/p/original"
    private var list : ArrayList<Profiles>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_image)

        list = Pictures.fromBundle(intent.extras)

        // For example, an extra of 3 sets position to 2, and the nextPicture call below moves it
        // to 3 and loads list[3]. With no extra, position becomes -1 and index 0 is loaded.
        position = intent.getIntExtra("position", 0) - 1

        // shows the picture at the requested position
        nextPicture()
        findViewById<ImageView>(com.briletra.player.R.id.iv_full_image).setOnTouchListener(FullImageTouchListener(this))

        findViewById<ImageView>(com.briletra.player.R.id.iv_full_image).setOnClickListener {
            val scaleX: Float = findViewById<ImageView>(com.briletra.player.R.id.iv_full_image).scaleX
            val scaleY: Float = findViewById<ImageView>(com.briletra.player.R.id.iv_full_image).scaleY

            // Any scale that is not exactly 1 on both axes, including a scale set elsewhere, is
            // reset to 1.
            if (scaleX == 1.0f && scaleY == 1.0f) {
                findViewById<ImageView>(com.briletra.player.R.id.iv_full_image).scaleX = 2.0f
                findViewById<ImageView>(com.briletra.player.R.id.iv_full_image).scaleY = 2.0f
            } else {
                findViewById<ImageView>(com.briletra.player.R.id.iv_full_image).scaleX = 1.0f
                findViewById<ImageView>(com.briletra.player.R.id.iv_full_image).scaleY = 1.0f
            }
        }
    }

    fun nextPicture() {
        list?.let {
            if (position + 1 < list!!.size) {
                position++
                inflate(BASE_PATH + list!![position].file_path)
                return
            }
        }

        // This toast is also shown when the list is null or empty.
        this.showToast(R.string.end_of_list)
    }

    fun previousPicture() {
        list?.let {
            // Stepping back is allowed only from index 1 or higher.
            if (position - 1 > -1) {
                position--
                inflate(BASE_PATH + list!![position].file_path)
                return
            }
        }

        this.showToast(R.string.first_item_in_list)
    }

    fun inflate(path: String) {
        Glide.with(this).load(path).placeholder(R.drawable.text_loading)
            .into(findViewById<ImageView>(com.briletra.player.R.id.iv_full_image))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                previousPicture()
                return true
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                nextPicture()
                return true
            }
            else -> {}
        }
        return super.onKeyDown(keyCode, event)
    }
}
