/*
 * Shows the details of one series and lets the user pick a season and start or resume an episode.
 * onCreate reads the series from the intent extras, shows a blocking loading dialog and calls
 * refresh. refresh fetches the series info on an IO coroutine, parses it with Gson, then switches
 * to the main thread to fill the header, hide the dialog and build the seasons through
 * inflateSeriesInfo; a credits request follows on the same coroutine. Picking a season, at start
 * or from DialogSeasons, goes through inflateOneSeason and inflateEpisodes, which load
 * episodesAdapter and set the watch button. A receiver registered in onStart saves player progress
 * to Prefs and refreshes the resume button, tagging it with seasonNo.
 */
package com.briletra.series

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView

import ccom.alliptv.player.repository.RetrofitClient

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.gson.GsonBuilder
import com.briletra.R
import com.briletra.chromecast.CastUtils
import com.briletra.common.MyReceiver
import com.briletra.common.Prefs
import com.briletra.common.Slider
import com.briletra.player.SeasonPlayerActivity
import com.briletra.repository.models.SeriesStream
import com.briletra.repository.models.cast.Credits
import com.briletra.repository.models.seriesInfo.Episode
import com.briletra.repository.models.seriesInfo.EpisodeInfoAdapterFactory
import com.briletra.repository.models.seriesInfo.MyCustomSeason
import com.briletra.repository.models.seriesInfo.SeriesInfo
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils
import com.briletra.repository.models.ProfileUser
import com.makeramen.roundedimageview.RoundedImageView
import com.smarteist.autoimageslider.SliderView
import com.thecodeyard.ellipsizedtextview.EllipsizedTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeriesInfoActivity : AppCompatActivity() {

    /**
     * Set in onCreate only when the extras yield a series; the receiver needs it to build the
     * Prefs key, so reports arriving before then update resumeInfo but are not saved.
     */
    private var seriesStream: SeriesStream? = null
    lateinit var user: ProfileUser
    lateinit var databaseHandler: DatabaseHandler
    private var receiver: MyReceiver? = null
    var pd: Dialog? = null

    /**
     * Loaded from Prefs in onCreate and replaced by each progress broadcast; inflateEpisodes shows
     * the resume label only when its season_no matches the season on screen.
     */
    private var resumeInfo: ResumeInfo? = null

    private var dialogSeasons: DialogSeasons? = null
    /**
     * Key of the season currently listed, set by inflateOneSeason before its episodes load so a
     * later progress broadcast records that season.
     */
    private var seasonNo = ""

    /**
     * One adapter reused for every season: inflateEpisodes swaps its list and listener, and the
     * receiver redraws single rows by position.
     */
    private val episodesAdapter = EpisodesAdapter()

    private var mCastContext: CastContext? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series_info)

        // Hidden here; nothing below makes it visible again.
        findViewById<TextView>(R.id.lb_duration).visibility = View.GONE

        findViewById<LinearLayout>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        pd = Dialog(this)
        val loadingView = layoutInflater.inflate(R.layout.dialog_loading, null, false)
        loadingView.apply {
            // The dialog is not cancelable, so while loading this button is the only way out, and
            // it closes the whole screen rather than just the dialog.
            findViewById<TextView>(R.id.btn_negative).setOnClickListener {
                pd?.dismiss()
                finish()
            }
        }
        pd?.setContentView(loadingView)
        pd?.setCancelable(false)

        user = UserHelper.getCurrentUser(this)
        databaseHandler = DatabaseHandler(this)
        // If the extras do not yield a series, onCreate stops here: no request runs, the episode
        // list gets no adapter and the loading dialog is never shown.
        val seriesStream = SeriesStream.fromBundle(intent.extras) ?: return

        this.seriesStream = seriesStream

        findViewById<TextView>(R.id.tv_name).text = seriesStream.name

        findViewById<ImageView>(R.id.iv_favourite).visibility =
            if (seriesStream.isFavourite == 1) View.VISIBLE else View.GONE

        pd?.create()
        pd?.show()
        refresh(seriesStream)

        // refresh posts its results to the main thread, which stays busy until onCreate returns,
        // so the adapter, dialogSeasons and resumeInfo set below are in place before
        // inflateSeriesInfo runs.
        findViewById<RecyclerView>(R.id.recycler_view_episodes).adapter = episodesAdapter

        dialogSeasons = DialogSeasons()

        // Resume position is stored per series id
        resumeInfo = ResumeInfo.fromString(Prefs.getString(this, seriesStream.series_id.toString()))
    }

    override fun onResume() {
        super.onResume()
        // The cast button is made visible and bound to the media router only inside this callback,
        // once CastUtils hands back a CastContext.
        CastUtils.setupCast(this) {
            mCastContext = it
            findViewById<MediaRouteButton>(R.id.media_route_button).visibility = View.VISIBLE
            CastButtonFactory.setUpMediaRouteButton(this, findViewById<MediaRouteButton>(R.id.media_route_button))
        }
    }

    override fun onStart() {
        super.onStart()
        // Created and registered once per instance; later onStart calls skip this block, and it is
        // unregistered only in onDestroy, so reports still arrive while the activity is stopped.
        if (receiver == null) {
            // Updates the resume info when the player reports the progress of an episode
            receiver = MyReceiver { _, intent ->
                try {
                    // Missing extras default to 0 and an empty name; position is later used as a
                    // row index in episodesAdapter.
                    val position = intent?.getIntExtra("position", 0) ?: 0
                    val progress = intent?.getIntExtra("progress", 0) ?: 0
                    val name = intent?.getStringExtra("episode_name") ?: ""
                    resumeInfo =
                        ResumeInfo(
                            seasonNo,
                            name,
                            progress,
                            position
                        )

                    seriesStream?.let {
                        Prefs.put(this, "${it.series_id}", resumeInfo.toString())
                    }

                    inflateResumeInfo()
                    episodesAdapter.notifyItemChanged(position)
                } catch (e: Throwable) {
                }
            }
            val filter = IntentFilter()
            filter.addAction("com.app.refresh_episode")
            // From Android 13 the receiver is registered as not exported, so broadcasts from other
            // apps do not reach it; older versions use the plain overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
            else registerReceiver(receiver, filter)
        }
    }

    override fun onDestroy() {
        // dismiss rather than hide, so the dialog window is not left attached to the destroyed
        // activity.
        pd?.dismiss()
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun refresh(seriesStream: SeriesStream) {
        // The scope is not tied to the activity lifecycle; every view update below is wrapped in
        // withContext(Dispatchers.Main) because views may only be touched on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Uri.encode escapes the credentials so characters such as & or spaces cannot
                // break the query string.
                val query =
                    "${user.hostUrl}/player_api.php?username=${Uri.encode(user.userName)}&password=${Uri.encode(user.password)}&action=get_series_info&series_id=${seriesStream.series_id}"

                val response =
                    RetrofitClient.api.getString(query)
                        .execute()
                // On a non-success status only a log line is written; the loading dialog stays up
                // and its negative button remains the way out.
                if (response.isSuccessful) {
                    val json = response.body()
                    // The logged URL leaves out the username and password that query
                    // carries.
                    MyUtils.log("query ${user.hostUrl}/player_api.php?action=get_series_info&series_id=${seriesStream.series_id}")
                    // Gson consults EpisodeInfoAdapterFactory for each type it deserializes, so
                    // the factory can take over the types it supports while the rest maps by
                    // default.
                    val seriesInfo =
                        GsonBuilder()
                            .registerTypeAdapterFactory(EpisodeInfoAdapterFactory()).create()
                            .fromJson(json, SeriesInfo::class.java)

                    withContext(Dispatchers.Main) {
                        seriesStream.cover?.let {
                            MyUtils.loadPoster(findViewById<RoundedImageView>(R.id.iv_logo), it)
                        }

                        findViewById<TextView>(R.id.tv_director).text = seriesInfo.info.director
                        findViewById<TextView>(R.id.tv_release_date).text = seriesInfo.info.releaseDate
                        findViewById<TextView>(R.id.tv_casts).text = seriesInfo.info.cast
                        findViewById<TextView>(R.id.tv_genre).text = seriesInfo.info.genre
                        findViewById<EllipsizedTextView>(R.id.tv_description).text = seriesInfo.info.plot

                        seriesInfo.info.rating?.let {
                            try {
                                // The rating is halved for the bar, so 8.4 becomes 4.2; a value
                                // that cannot be converted hides the bar with INVISIBLE, which
                                // keeps its space in the layout.
                                findViewById<RatingBar>(R.id.rating_bar).rating = it.toFloat() / 2f
                            } catch (e: Throwable) {
                                findViewById<RatingBar>(R.id.rating_bar).visibility = View.INVISIBLE
                            }
                        }

                        findViewById<EllipsizedTextView>(R.id.tv_description).setOnClickListener {
                            MyUtils.infoPopup(
                                this@SeriesInfoActivity,
                                getString(R.string.plot),
                                seriesInfo.info.plot,
                                getString(R.string.ok)
                            )
                        }

                        // TextUtils.isEmpty treats null and "" alike; otherwise the value goes
                        // into the v parameter of a YouTube watch URL opened with ACTION_VIEW,
                        // letting the system choose the app.
                        if (TextUtils.isEmpty(seriesInfo.info.youtube_trailer))
                            findViewById<TextView>(R.id.btn_watch_trailer).visibility =
                                View.GONE
                        else {
                            findViewById<TextView>(R.id.btn_watch_trailer).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.btn_watch_trailer).setOnClickListener {
                                startActivity(
                                    Intent(Intent.ACTION_VIEW).apply {
                                        data =
                                            Uri.parse("https://www.youtube.com/watch?v=${seriesInfo.info.youtube_trailer}")
                                    })
                            }
                        }

                        // hide keeps the dialog object so onDestroy can dismiss it.
                        pd?.hide()

                        inflateSeriesInfo(seriesStream, seriesInfo)
                    }

                    // Credits are requested only after the screen is usable; the id comes from
                    // MyUtils.extractSeriesId on backdrop_path, and any exception here falls to
                    // the outer catch, which only logs.
                    MyUtils.extractSeriesId(seriesInfo.info.backdrop_path).let { id ->
                        RetrofitClient.api.getSeriesCredits(id).execute().let { res ->
                            if (res.isSuccessful) {
                                res.body()?.let { credits: Credits ->
                                    withContext(Dispatchers.Main) {
                                        applyCredits(this@SeriesInfoActivity, credits)
                                    }
                                }

                            } else {
                                MyUtils.log("response not successfull")

                            }
                        }
                    }

                } else {
                    MyUtils.log("response not successfull")
                }
            } catch (e: Throwable) {
                // Network, parse and view errors all end here and are only logged; if one happens
                // before the main-thread block, the loading dialog stays up.
                MyUtils.print(e)
                MyUtils.log(e.message.toString())
            }
        }
    }

    /**
     * Expects episodesAdapter, dialogSeasons and resumeInfo to be ready already, which onCreate
     * arranges before the posted block can run.
     */
    fun inflateSeriesInfo(seriesStream: SeriesStream, seriesInfo: SeriesInfo) {
        // The slider is set up only when backdrop_path is present.
        seriesInfo.info.backdrop_path?.let {
            Slider.setupSlider(
                this,
                findViewById<SliderView>(R.id.image_slider),
                it
            )
        }

        findViewById<TextView>(R.id.btn_seasons).setOnClickListener {
            dialogSeasons?.show(supportFragmentManager, "")
        }

        // 4 is only the initial capacity; the list grows with the number of seasons.
        val seasonList = ArrayList<MyCustomSeason>(4)

        // Seasons follow the iteration order of the episodes map keys, and each label is the
        // season_1 string plus the key, so key "2" gives that text followed by " 2".
        seriesInfo.episodes.keys.forEach {
            val name = "${getString(R.string.season_1)} $it"
            seasonList.add(MyCustomSeason(it, name))
        }


        if (dialogSeasons == null)
            dialogSeasons = DialogSeasons()


        // The picker's list and listener are replaced on every call; the safe calls mean nothing
        // is set if the dialog's adapter is null at this point.
        dialogSeasons?.seasonsAdapter?.setList(seasonList)
        dialogSeasons?.seasonsAdapter?.seasonsListener = (object :
            SeasonsAdapter.Companion.SeasonsListener {
            // Picking a season re-runs inflateOneSeason with the same series data, then closes the
            // picker.
            override fun onSeasonSelected(season: MyCustomSeason) {
                inflateOneSeason(seriesStream, seriesInfo, season)
                dialogSeasons?.dismiss()
            }

        })

        // The first key is shown by default; with no seasons, the episode list and watch button
        // keep their earlier state.
        if (seasonList.size > 0) {
            inflateOneSeason(seriesStream, seriesInfo, seasonList[0])
        }

    }

    private fun inflateOneSeason(
        seriesStream: SeriesStream,
        seriesInfo: SeriesInfo,
        season: MyCustomSeason
    ) {
        // If the label cannot be set, a fallback label is tried and the picker is disabled; if
        // that also fails, the method returns without touching the episodes.
        try {
            findViewById<TextView>(R.id.btn_seasons).text = season.name
        } catch (e: Throwable) {
            try {
                findViewById<TextView>(R.id.btn_seasons).text = getString(R.string.season_1)
                findViewById<TextView>(R.id.btn_seasons).setOnClickListener(null)
            } catch (e: Throwable) {
                MyUtils.print(e)
                MyUtils.log(e.message)
                return
            }
        }

        try {
            // Updated before the episodes load, so a progress broadcast received afterwards is
            // tagged with this season.
            seasonNo = season.key
            // A key missing from the map yields an empty list, which inflateEpisodes handles in
            // its catch.
            val episodeList: List<Episode> = seriesInfo.episodes[season.key] ?: ArrayList(0)

            // Thumbnail fallback order: first backdrop, then the cover, then an empty string,
            // passed on as the default thumbnail.
            var backdrop = Slider.getFirstBackdrop(seriesInfo.info.backdrop_path)

            if (backdrop == null) {
                backdrop = seriesInfo.info.cover ?: ""
            }

            inflateEpisodes(episodeList, backdrop, seriesStream, season)

        } catch (e: Throwable) {
            MyUtils.print(e)
            MyUtils.log(e.message)
        }


    }

    private fun inflateEpisodes(
        episodeList: List<Episode>,
        defaultThumb: String = "",
        seriesStream: SeriesStream,
        season: MyCustomSeason,
    ) {
        // A saved resume in this season shows the resume label; a resume from another season, or
        // none at all, makes the button start the first episode at index 0.
        try {
            resumeInfo?.let {
                if (season.key == it.season_no)
                    inflateResumeInfo()
                else {
                    findViewById<TextView>(R.id.btn_watch).text = "${getString(R.string.watch_series)} ${episodeList[0].title}"
                    findViewById<TextView>(R.id.btn_watch).setOnClickListener {
                        SeasonPlayerActivity.start(
                            this,
                            episodeList as ArrayList<Episode>,
                            0,
                            "${seriesStream.series_id}"
                        )
                    }
                }
            } ?: {
                // The trailing () invokes this lambda at once, and only when resumeInfo is null,
                // because the let branch returns Unit rather than null.
                findViewById<TextView>(R.id.btn_watch).text = "${getString(R.string.watch_series)} ${episodeList[0].title}"
                findViewById<TextView>(R.id.btn_watch).setOnClickListener {
                    SeasonPlayerActivity.start(
                        this,
                        episodeList as ArrayList<Episode>,
                        0,
                        "${seriesStream.series_id}"
                    )
                }
            }()
            // With an empty list, episodeList[0] above throws first, so this count is skipped and
            // the catch shows the plain watch label.
            findViewById<TextView>(R.id.tv_episodes_count).text = "${getString(R.string.episodes)} - ${episodeList.size}"
        } catch (e: Throwable) {
            findViewById<TextView>(R.id.btn_watch).text = getString(R.string.watch_series)
        }
        // Runs outside the try, so the adapter receives the season's list even when the watch
        // button setup failed.
        episodesAdapter.setList(episodeList as ArrayList<Episode>, defaultThumb)
        episodesAdapter.listener = (object : EpisodesAdapter.Companion.Listener {
            // The tapped row index is passed with the whole season list; unlike the watch button,
            // this path also forwards the default thumbnail.
            override fun onClick(position: Int) {
                SeasonPlayerActivity.start(
                    this@SeriesInfoActivity,
                    episodeList as ArrayList<Episode>,
                    position,
                    "${seriesStream.series_id}",
                    defaultThumb
                )
            }
        })
    }

    /**
     * Reads resumeInfo with !!, so it runs only once resumeInfo is set: from the receiver right
     * after assignment, and from inflateEpisodes inside resumeInfo?.let.
     */
    private fun inflateResumeInfo() {
        // Long names are cut to 25 characters; shorter ones are shown whole
        val epName = try {
            resumeInfo!!.episode_name?.substring(0, 25) + " ..."
        } catch (e: Throwable) {
            resumeInfo!!.episode_name
        }
        // Progress is multiplied by 1000L before formatMillis, so a stored 125 is formatted as
        // 125000.
        findViewById<TextView>(R.id.btn_watch).text = getString(
            R.string.resume,
            "$epName (${MyUtils.formatMillis((resumeInfo!!.progress ?: 0) * 1000L)})"
        )
        findViewById<TextView>(R.id.btn_watch).setOnClickListener {
            // resumeInfo is read at click time, so a newer broadcast changes which row is opened;
            // the position goes to episodesAdapter.onClick instead of starting the player here.
            episodesAdapter.onClick(resumeInfo!!.position)
        }
    }
}
