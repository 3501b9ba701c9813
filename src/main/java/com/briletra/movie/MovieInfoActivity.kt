/*
 * Shows the details of one movie whose stream arrives in the launching intent's extras, and starts
 * playback either in the local player or on a connected Cast device. onCreate reads the stream,
 * shows a progress dialog and calls refresh, which fetches the movie info on an IO coroutine,
 * parses it with Gson and then fills the views on the main thread before loading related movies
 * from the local database. movieInfo is written by that coroutine and read by the watch button and
 * setupResume, so the resume progress bar only appears once the info has arrived. onResume reruns
 * setupResume and setupCast each time the screen comes back, which keeps the resume label current
 * after returning from the player.
 */
package com.briletra.movie

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView

import ccom.alliptv.player.repository.RetrofitClient

import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.briletra.R
import com.briletra.cast.CastAdapter
import com.briletra.chromecast.CastUtils
import com.briletra.chromecast.MyExpandedController
import com.briletra.common.Prefs
import com.briletra.common.Slider
import com.briletra.home.enterFullScreen
import com.briletra.player.MoviePlayerActivity
import com.briletra.repository.enqueue
import com.briletra.repository.models.MovieStream
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.models.movieInfo.MovieInfo
import com.briletra.repository.showToast
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils
import com.smarteist.autoimageslider.SliderView
import com.thecodeyard.ellipsizedtextview.EllipsizedTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MovieInfoActivity : AppCompatActivity() {

    lateinit var user: ProfileUser
    lateinit var progressDialog: ProgressDialog
    lateinit var databaseHandler: DatabaseHandler
    /**
     * Stays null until the callback passed to CastUtils.setupCast supplies a context.
     */
    private var mCastContext: CastContext? = null
    /**
     * Null until refresh parses a successful response; it is assigned on the IO thread and read on
     * the main thread.
     */
    private var movieInfo:MovieInfo?=null
    /**
     * Kept so onDestroy can cancel the fetch together with the activity.
     */
    private var refreshJob: Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_info)
        findViewById<LinearLayout>(R.id.btn_back).setOnClickListener { onBackPressed() }

        progressDialog = ProgressDialog(this)
        user = UserHelper.getCurrentUser(this)
        databaseHandler = DatabaseHandler(this)
        // Without a stream in the extras, onCreate returns here, so no fetch runs and the watch
        // button gets no listener.
        val stream =  MovieStream.fromBundle(intent.extras)?: return
        findViewById<TextView>(R.id.tv_name).text = stream.name
        // refresh hides this dialog on success, on an unsuccessful response and on an exception
        // thrown before it was hidden.
        progressDialog.show()
        refresh(stream)
        findViewById<TextView>(R.id.btn_watch).setOnClickListener {

            // A session that is still connecting only shows a toast and does not fall through to
            // local playback; a connected session casts; only otherwise does the local player
            // start.
            if (CastUtils.isConnecting(mCastContext)) {
                MyUtils.showToast(this@MovieInfoActivity, getString(R.string.cast_connecting))
            } else if (CastUtils.isConnected(mCastContext)) {
                playOnChromeCast(stream)
            } else {
                try {
                    // tmdb_id is null here if the info has not loaded yet or has no such id.
                    MoviePlayerActivity.start(this@MovieInfoActivity, stream,movieInfo?.mInfo?.tmdb_id)
                }catch (t:Throwable){
                    showToast(this, R.string.error)
                }
            }

        }
        // The icon shows only when isFavourite is exactly 1.
        findViewById<ImageView>(R.id.iv_favourite).visibility =
            if (stream.isFavourite == 1) View.VISIBLE else View.GONE

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Runs on every regain of focus, because dialogs or other screens can bring the system
            // bars back.
            enterFullScreen(this, findViewById<FrameLayout>(R.id.root_view))
        }
    }
    private fun playOnChromeCast(movieStream: MovieStream){
        // Same key as in setupResume; the value is seconds, so a saved 90 starts the Cast load at
        // 90000 ms.
        val prefKey = "movie_" + movieStream.stream_id
        // Saved position is stored in seconds
        val time = Prefs.get(this, prefKey)
        // With no current Cast session nothing is loaded.
        val remoteMediaClient = mCastContext?.sessionManager?.currentCastSession?.remoteMediaClient ?: return
        // Registered before load so the first status update opens the expanded controller; it then
        // unregisters itself so later updates do not open it again.
        remoteMediaClient.registerCallback(object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                val intent = Intent(this@MovieInfoActivity, MyExpandedController::class.java)
                startActivity(intent)
                remoteMediaClient.unregisterCallback(this)
            }
        })
        remoteMediaClient.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(movieStream.toMediaInfo(this))
                .setAutoplay(true)
                .setCurrentTime(time * 1000L).build()
        )

    }



    fun setupCast() {
        // The route button is made visible only once a cast context has been delivered.
        CastUtils.setupCast(this) {
            mCastContext = it
            findViewById<MediaRouteButton>(R.id.media_route_button).visibility = View.VISIBLE
            CastButtonFactory.setUpMediaRouteButton(this, findViewById<MediaRouteButton>(R.id.media_route_button))
        }
    }
    override fun onResume() {
        super.onResume()
        setupResume()
        setupCast()
    }
    /**
     * Sets the watch label to a resume time when a position is saved, and shows the progress bar
     * only when movieInfo has a duration; both bar values are in seconds, so 600 saved of 6000
     * fills a tenth.
     */
    fun setupResume(){
        val stream =  MovieStream.fromBundle(intent.extras)?: return

        val prefKey = "movie_" + stream.stream_id
        val time = Prefs.get(this, prefKey)
        // With nothing saved the label keeps whatever text it already has.
        if(time>0){
            findViewById<TextView>(R.id.btn_watch).text = getString(R.string.resume,MyUtils.formatMillis(time * 1000L))
        }
        // On the first onResume the fetch has usually not finished, so the bar stays hidden until
        // refresh calls this again.
        if(movieInfo!=null){
            if(movieInfo!!.mInfo.duration_secs!=null){
                findViewById<ProgressBar>(R.id.pb_progress).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.pb_progress).max = movieInfo!!.mInfo.duration_secs?:0
                findViewById<ProgressBar>(R.id.pb_progress).progress = time
                return
            }
        }
        findViewById<ProgressBar>(R.id.pb_progress).visibility = View.GONE

    }

    override fun onDestroy() {
        // Cancels the fetch so it stops together with the activity.
        refreshJob?.cancel()
        super.onDestroy()
    }

    private fun refresh(movieStream: MovieStream) {
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                // The credentials are URL-encoded into the query, while the logged line leaves
                // them out.
                val query =
                    user.hostUrl + "/player_api.php?" + "username=" + Uri.encode(user.userName) + "&password=" + Uri.encode(user.password) + "&action=get_vod_info&vod_id=" + movieStream.stream_id
                MyUtils.log("query " + user.hostUrl + "/player_api.php?action=get_vod_info&vod_id=" + movieStream.stream_id)
                // execute() blocks, which is why this runs on the IO dispatcher.
                val response = RetrofitClient.api.getString(query).execute()
                if (response.isSuccessful) {
                    movieInfo = Gson().fromJson(response.body(), MovieInfo::class.java)
                    // Every view update below needs the main thread.
                    withContext(Dispatchers.Main) {
                        if (movieInfo!!.mInfo.movie_image != null) {
                            MyUtils.loadPoster(findViewById<RoundedImageView>(R.id.iv_logo), movieInfo!!.mInfo.movie_image!!)
                        }
                        Slider.setupSlider(this@MovieInfoActivity, findViewById<SliderView>(R.id.image_slider), movieInfo!!.mInfo.backdrop_path)
                        findViewById<TextView>(R.id.tv_director).text = movieInfo!!.mInfo.director
                        findViewById<TextView>(R.id.tv_release_date).text = movieInfo!!.mInfo.releasedate
                        findViewById<TextView>(R.id.tv_duration).text = movieInfo!!.mInfo.duration
                        findViewById<TextView>(R.id.tv_casts).text = movieInfo!!.mInfo.cast

                        try {
                            movieInfo!!.mInfo.rating?.let {
                                // The rating is halved for the bar, so 8 becomes 4 stars; a value
                                // that cannot be converted is swallowed and the bar keeps its
                                // previous rating.
                                findViewById<RatingBar>(R.id.rating_bar).rating = (it.toFloat() / 2.0f)
                            }
                        } catch (e: Throwable) {
                        }
                        if (movieInfo!!.mInfo.genre != null) {
                            // The genre can come as one string or as a list; a list keeps only its
                            // String elements joined with ", ", so ["Drama", 5, "War"] shows
                            // "Drama, War", and any other type leaves the text unchanged.
                            if (movieInfo!!.mInfo.genre is String) {
                                findViewById<TextView>(R.id.tv_genre).text = movieInfo!!.mInfo.genre as String?

                            } else if (movieInfo!!.mInfo.genre is List<*>) {
                                val builder = StringBuilder()
                                for (s in (movieInfo!!.mInfo.genre as List<Any>)) {
                                    if (s is String) {
                                        if (builder.isNotEmpty()) builder.append(", ")
                                        builder.append(s)
                                    }
                                }
                                findViewById<TextView>(R.id.tv_genre).text = builder.toString()
                            }

                        }
                        findViewById<EllipsizedTextView>(R.id.tv_description).text = movieInfo!!.mInfo.plot
                        // Tapping the shortened description opens the full plot in a popup.
                        findViewById<EllipsizedTextView>(R.id.tv_description).setOnClickListener {
                            MyUtils.infoPopup(
                                this@MovieInfoActivity,
                                getString(R.string.plot),
                                movieInfo!!.mInfo.plot,
                                getString(R.string.ok)
                            )
                        }

                        // The trailer button stays hidden when the id is null or empty; otherwise
                        // its id is appended to a YouTube watch URL opened by any app that handles
                        // it.
                        if (TextUtils.isEmpty(movieInfo!!.mInfo.youtube_trailer)) {
                            findViewById<TextView>(R.id.btn_watch_trailer).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.btn_watch_trailer).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.btn_watch_trailer).setOnClickListener {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data =
                                    Uri.parse("https://www.youtube.com/watch?v=" + movieInfo!!.mInfo.youtube_trailer)

                                this@MovieInfoActivity.startActivity(intent)
                            }
                        }

                        if (movieInfo!!.mInfo.tmdb_id != null) {
                            // The callback ignores the error and leaves the cast list empty when
                            // the response or its body is null.
                            enqueue(RetrofitClient.api.getMovieCredits(movieInfo!!.mInfo.tmdb_id!!), { response, throwable ->
                                val list = response?.body() ?: return@enqueue
                                val adapter = CastAdapter()
                                findViewById<RecyclerView>(R.id.recycler_view_cast).adapter = adapter
                                adapter.setList(list)
                            })
                        }


                        progressDialog.hide()
                        // Called again here because movieInfo now holds the duration the progress
                        // bar needs.
                        setupResume()
                    }

                } else {
                    // An unsuccessful HTTP status hides the dialog, shows an error and returns
                    // before the related movies are loaded.
                    MyUtils.log("response not successfull")
                    withContext(Dispatchers.Main) {
                        progressDialog.hide()
                        showToast(this@MovieInfoActivity, R.string.error)
                    }
                    return@launch
                }

                // The database lookup runs on the IO thread after the main-thread work above has
                // finished; a null category_id throws here and ends in the catch below.
                val related = databaseHandler.getRelatedMovies(user, movieStream.category_id!!, movieStream.stream_id.toString())
                // The adapter is filled off the main thread and only handed to
                // refreshRelatedMovies on it.
                val moviesAdapter = MoviesAdapter()
                moviesAdapter.setList(related)

                withContext(Dispatchers.Main) {
                    refreshRelatedMovies(this@MovieInfoActivity, moviesAdapter)
                }
            } catch (e: Throwable) {
                // This catches network errors, JSON parsing errors and any failure in the
                // related-movies step alike.
                MyUtils.log(e.message.toString())
                // The dialog still shows when the info itself failed; a failure of the related
                // movies comes after it was hidden.
                withContext(Dispatchers.Main) {
                    if (progressDialog.isShowing) {
                        progressDialog.hide()
                        showToast(this@MovieInfoActivity, R.string.error)
                    }
                }
            }

        }
    }
}
