package com.briletra.utils

import android.app.Dialog
import android.app.PendingIntent
import android.app.UiModeManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import android.widget.Toast
import ccom.alliptv.player.repository.RetrofitClient
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.settings.UpdateStatusActivity
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media

class MyUtils {
    companion object {
        private const val TAG = "MyUtils"

        /**
         * FLAG_IMMUTABLE for the PiP PendingIntents where the platform has it, else no flag.
         */
        val immutable: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0

        fun log(msg: String?) {
            Log.d(TAG, msg ?: "null")
        }

        fun print(t: Throwable) {
            Log.e(TAG, t.message ?: t.toString(), t)
        }

        /**
         * Toasts may be asked for from IO threads, so they are shown on the main thread.
         */
        private fun toast(context: Context?, msg: String, length: Int) {
            if (context == null) return
            val show = Runnable { Toast.makeText(context, msg, length).show() }
            if (Looper.myLooper() == Looper.getMainLooper()) show.run()
            else Handler(Looper.getMainLooper()).post(show)
        }

        fun showToast(context: Context?, msg: String) {
            toast(context, msg, Toast.LENGTH_SHORT)
        }

        fun showToast(context: Context?, resId: Int) {
            if (context == null) return
            toast(context, context.getString(resId), Toast.LENGTH_SHORT)
        }

        fun showLongToast(context: Context?, msg: String) {
            toast(context, msg, Toast.LENGTH_LONG)
        }

        /**
         * A two-button dialog (layout dialog_popup). Either button closes it before its action
         * runs; without a message the message line and its separator are hidden.
         */
        fun popup(
            context: Context,
            title: String,
            message: String?,
            positive: String,
            negative: String,
            onPositive: () -> Unit,
            onNegative: () -> Unit
        ) {
            val dialog = newPopup(context, title, message)
            dialog.findViewById<TextView>(R.id.btn_positive).apply {
                text = positive
                setOnClickListener {
                    dialog.dismiss()
                    onPositive()
                }
            }
            dialog.findViewById<TextView>(R.id.btn_negative).apply {
                text = negative
                setOnClickListener {
                    dialog.dismiss()
                    onNegative()
                }
            }
            dialog.show()
        }

        /**
         * The same dialog with a single button that only closes it, for reading a long text.
         */
        fun infoPopup(context: Context, title: String, message: String?, positive: String) {
            val dialog = newPopup(context, title, message)
            dialog.findViewById<TextView>(R.id.btn_negative).visibility = View.GONE
            dialog.findViewById<TextView>(R.id.btn_positive).apply {
                text = positive
                setOnClickListener { dialog.dismiss() }
            }
            dialog.show()
        }

        private fun newPopup(context: Context, title: String, message: String?): Dialog {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_popup)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.findViewById<TextView>(R.id.tv_title).text = title
            if (message == null) {
                dialog.findViewById<TextView>(R.id.tv_msg).visibility = View.GONE
                dialog.findViewById<TextView>(R.id.tv_separator).visibility = View.GONE
            } else {
                dialog.findViewById<TextView>(R.id.tv_msg).text = message
            }
            return dialog
        }

        /**
         * Shows the clock in the time format chosen in the settings.
         */
        fun setupClock(clock: TextClock?) {
            if (clock == null) return
            val format = Prefs.getTimeFormat(clock.context)
            clock.format12Hour = format
            clock.format24Hour = format
        }

        /**
         * -1 no network, 1 cellular, 2 wifi, 3 ethernet, -2 any other kind.
         */
        fun checkConnection(context: Context): Int {
            val manager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    ?: return -1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = manager.activeNetwork ?: return -1
                val capabilities = manager.getNetworkCapabilities(network) ?: return -1
                return when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 3
                    else -> -2
                }
            }
            @Suppress("DEPRECATION")
            val info = manager.activeNetworkInfo
            @Suppress("DEPRECATION")
            if (info == null || !info.isConnected) return -1
            @Suppress("DEPRECATION")
            return when (info.type) {
                ConnectivityManager.TYPE_WIFI -> 2
                ConnectivityManager.TYPE_MOBILE -> 1
                ConnectivityManager.TYPE_ETHERNET -> 3
                else -> -2
            }
        }

        fun millisInHour(hours: Int): Long {
            return hours * DateUtils.HOUR_IN_MILLIS
        }

        /**
         * Formats a time in milliseconds; "" for null.
         */
        fun getDate(millis: Long?, pattern: String): String {
            if (millis == null) return ""
            return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
        }

        /**
         * Formats a guide time in milliseconds after taking off the panel's offset
         * (toBeSubtracted, ms) and adding the hour difference chosen in the settings.
         */
        fun getEpgDate(millis: Long, toBeSubtracted: Int?, pattern: String, context: Context): String {
            val shifted = millis - (toBeSubtracted ?: 0) + Prefs.getDiff(context) * DateUtils.HOUR_IN_MILLIS
            return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(shifted))
        }

        /**
         * Today as yyyy-MM-dd, the date form of the sports API.
         */
        fun getDateForMatches(): String {
            return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        }

        fun getDeviceModel(): String {
            return Build.MODEL ?: ""
        }

        /**
         * Opens this app's page in the store, or on the store's web site when no store app is
         * installed.
         */
        fun rateNow(context: Context) {
            val packageName = context.packageName
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                )
            } catch (e: ActivityNotFoundException) {
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                } catch (e1: ActivityNotFoundException) {
                    log("no app to open the store page")
                }
            }
        }

        fun copyWebSite(context: Context) {
            // Home calls this at start-up; it does nothing.
        }

        /**
         * Shows the update status. No store can be asked for the newest version here, so the
         * installed version is also given as the available one, with no update.
         */
        fun checkUpdates(context: Context) {
            val current = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            val intent = Intent(context, UpdateStatusActivity::class.java)
            intent.putExtra("cv", current)
            intent.putExtra("av", current)
            intent.putExtra("yes", false)
            context.startActivity(intent)
        }

        /**
         * The cut-off for the recently added lists, in epoch seconds like the panel's added and
         * last_modified: now minus a setting such as "1 day", "3 days", "1 week", "2 weeks" or
         * "1 month". A setting that cannot be read gives 0, which keeps everything.
         */
        fun getUsableTime(setting: String): Long {
            val parts = setting.trim().lowercase(Locale.US).split(" ").filter { it.isNotEmpty() }
            val count = parts.getOrNull(0)?.toLongOrNull() ?: return 0
            val unit = parts.getOrNull(1) ?: return 0
            val seconds = when {
                unit.startsWith("day") -> 86_400L
                unit.startsWith("week") -> 7 * 86_400L
                unit.startsWith("month") -> 30 * 86_400L
                else -> return 0
            }
            return System.currentTimeMillis() / 1000 - count * seconds
        }

        private fun load(imageView: ImageView, url: String) {
            Glide.with(imageView).load(url).placeholder(R.drawable.text_loading).into(imageView)
        }

        fun loadGlide(imageView: ImageView, url: String) {
            load(imageView, url)
        }

        fun loadPoster(imageView: ImageView, url: String) {
            load(imageView, url)
        }

        /**
         * The episode's own image, or the given default (the series cover) when it has none or it
         * fails to load.
         */
        fun loadEpisodePoster(imageView: ImageView, url: String, defaultThumb: String) {
            Glide.with(imageView)
                .load(if (url.isEmpty()) defaultThumb else url)
                .placeholder(R.drawable.text_loading)
                .error(Glide.with(imageView).load(defaultThumb))
                .into(imageView)
        }

        // TMDB profile pictures: a small one for lists, the original size for the person screen
        fun loadCastProfile(imageView: ImageView, path: String) {
            load(imageView, RetrofitClient.get200CastProfile(path))
        }

        fun loadCastProfileFull(imageView: ImageView, path: String) {
            load(imageView, "http://image.tmdb.org/t/p/original$path")
        }

        /**
         * The TMDB id at the start of a backdrop file name, e.g. "385128" from
         * ".../385128_movie_backdrop_0.jpg"; "" when there is none.
         */
        fun extractSeriesId(backdrops: List<String>?): String {
            val name = backdrops?.firstOrNull()?.substringAfterLast('/') ?: return ""
            val id = name.substringBefore('_')
            return if (id.isNotEmpty() && id.all { it.isDigit() }) id else ""
        }

        /**
         * Hides a picture-in-picture button where the device cannot do it.
         */
        fun showOrHidePiP(view: View) {
            val supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    view.context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
            view.visibility = if (supported) View.VISIBLE else View.GONE
        }

        /**
         * True on a TV or any device without a touch screen.
         */
        fun notTouch(context: Context): Boolean {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
            return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
                    context.resources.configuration.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH
        }

        /**
         * A position in milliseconds as mm:ss, or h:mm:ss from one hour on.
         */
        fun formatMillis(millis: Long): String {
            val totalSeconds = millis / 1000
            val hours = totalSeconds / 3600
            val minutes = totalSeconds % 3600 / 60
            val seconds = totalSeconds % 60
            return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            else String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }

        /**
         * A day "yyyy-MM-dd" as a tab label such as "Mon 01 Jan"; the text as given when it is not
         * such a day.
         */
        fun formatTabName(day: String): String {
            return try {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day) ?: return day
                SimpleDateFormat("EEE dd MMM", Locale.getDefault()).format(date)
            } catch (e: Throwable) {
                day
            }
        }

        /**
         * The quality badge for a video width: SD, HD, full HD or 4K.
         */
        fun getProperResLogo(width: Int): Int {
            return when {
                width >= 3840 -> R.drawable.ic_res_4k
                width >= 1920 -> R.drawable.ic_res_fhd
                width >= 1280 -> R.drawable.ic_res_hd
                else -> R.drawable.ic_res_sd
            }
        }

        /**
         * The clip played in place of a channel that does not answer (raw resource offline);
         * null without a context.
         */
        fun getMediaOffline(context: Context?, libVLC: LibVLC?): Media? {
            if (context == null) return null
            return Media(libVLC, Uri.parse("android.resource://${context.packageName}/${R.raw.offline}"))
        }
    }
}
