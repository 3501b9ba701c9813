/*
 * Shows details for one cast member passed in the launching intent's extras. The name and profile
 * image appear at once, then a background coroutine fetches the person's details and their
 * pictures. The coroutine runs on the IO dispatcher and makes two blocking calls one after the
 * other, switching to the main thread after each to fill the views. The job is kept so onDestroy
 * can cancel it. A failed person request also means the pictures are never requested.
 */
package com.briletra.common

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.briletra.R
import com.briletra.repository.models.cast.Cast
import com.briletra.repository.models.cast.TMImages
import com.briletra.repository.models.cast.TmPerson
import com.briletra.utils.MyUtils

import ccom.alliptv.player.repository.RetrofitClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonInfoActivity : AppCompatActivity() {
    /**
     * Set only by refresh; it stays null when the extras hold no cast item.
     */
    private var refreshJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_person_info)

        findViewById<TextView>(com.briletra.player.R.id.btn_back).setOnClickListener { onBackPressed() }

        // Without a Cast in the extras, onCreate stops here, so the back button works but nothing
        // loads and no request is made.
        val item = Cast.fromBundle(intent.extras) ?: return
        MyUtils.loadCastProfileFull(findViewById<ImageView>(com.briletra.player.R.id.iv_logo), item.profile_path ?: "")

        findViewById<TextView>(com.briletra.player.R.id.tv_name).text = item.name

        refresh(item)
    }

    override fun onDestroy() {
        // Cancelled before super; the blocking execute calls are not interrupted, but the next
        // withContext on a cancelled job throws, and the catch below absorbs it.
        refreshJob?.cancel()
        super.onDestroy()
    }

    private fun refresh(item: Cast){
        // A standalone scope not tied to the lifecycle, so the stored Job is the only link to this
        // activity.
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                MyUtils.log(item.id)
                // execute() blocks, which is why this runs on Dispatchers.IO; a null id is sent as
                // "".
                val personResp =
                    RetrofitClient.getApi().getPerson(item.id ?: "").execute()
                // A non-2xx response is logged and ends the coroutine, so the images request below
                // is skipped too.
                if (!personResp.isSuccessful) {
                    MyUtils.log("response failed err code=" + personResp.code() + "   msg= " + personResp.message())
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    // A null body throws here and is caught below, which also skips the images
                    // request.
                    onPersonLoaded(personResp.body()!!)
                }

                // Requested only after the person views are filled, so the two calls never
                // overlap.
                val imagesResp =
                    RetrofitClient.getApi().getImages(item.id ?: "").execute()
                if (!imagesResp.isSuccessful) {
                    // On failure the list keeps whatever adapter it had, with no log entry.
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    onImagesLoaded(imagesResp.body()!!)
                }
            } catch (e: Throwable) {
                // Every throwable, including cancellation, is logged and swallowed here.
                MyUtils.log("errr " + e.message)
            }
        }
    }

    fun onPersonLoaded(person: TmPerson){
        // Nullable fields are set directly; a TextView given null text shows nothing.
        findViewById<TextView>(com.briletra.player.R.id.tv_dob).text = person.birthday
        findViewById<TextView>(com.briletra.player.R.id.place_of_birth).text = person.place_of_birth
        // TMDB's gender as text: "2" male, "1" female; any other value, including null, shows
        // unknown.
        when (person.gender) {
            "2" -> {
                findViewById<TextView>(com.briletra.player.R.id.tv_gender).text = getString(R.string.male)
            }
            "1" -> {
                findViewById<TextView>(com.briletra.player.R.id.tv_gender).text = getString(R.string.female)
            }
            else -> {
                findViewById<TextView>(com.briletra.player.R.id.tv_gender).text = getString(R.string.unknown)
            }
        }
        findViewById<TextView>(com.briletra.player.R.id.tv_known_for).text = person.known_for_department
        findViewById<TextView>(com.briletra.player.R.id.tv_plot).text = person.biography
    }

    fun onImagesLoaded(data: TMImages){
        // A new adapter is built and attached on each call, replacing any earlier one.
        val adapter = PicturesAdapter()
        findViewById<RecyclerView>(com.briletra.player.R.id.recycler_view).adapter = adapter
        // If profiles is null, an empty list is shown.
        adapter.setList(data.profiles ?: arrayListOf())
    }
}
