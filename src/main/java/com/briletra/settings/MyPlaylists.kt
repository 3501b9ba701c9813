/*
 * Lists the saved playlists (ProfileUser records) and lets the user switch to one, edit, delete or
 * add one. onCreate connects the RecyclerView to usersAdapter and gives the adapter a UserListener
 * whose callbacks do the work. The list is filled only from onResume, which calls refresh to read
 * users from the DatabaseHandler on an IO coroutine and hand them to setList on the main thread.
 * Switching playlists, or deleting or editing the active one, closes the task. Other deletes just
 * recreate this screen.
 */
package com.briletra.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.home.HomeActivity
import com.briletra.home.SplashActivity
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.sqlite.DatabaseHandler
import com.briletra.repository.startAct
import com.briletra.utils.MyUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyPlaylists : AppCompatActivity() {
    val usersAdapter = UsersAdapter()
    /**
     * Assigned in onCreate and read by refresh, which works because onResume, refresh's caller,
     * always follows onCreate.
     */
    lateinit var databaseHandler: DatabaseHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_my_playlists)
        findViewById<LinearLayout>(R.id.btn_back).setOnClickListener {
            this.onBackPressed()
        }
        val activity: MyPlaylists = this
        val context: Context = activity
        // Read once here, so every id comparison in the callbacks below uses the playlist that was
        // active when the screen was created.
        val current = UserHelper.getCurrentUser(context)
        databaseHandler = DatabaseHandler(context)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = usersAdapter
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        usersAdapter.userListener = object : UserListener {
            override fun onPlaylistSelected(playlist: ProfileUser) {
                Prefs.putCurrentUser(activity, playlist)
                // The playlist is stored before HomeActivity starts so that screen reads the new
                // choice; finishAffinity then closes this activity and those below it in the task.
                startActivity(Intent(activity, HomeActivity::class.java).apply {
                    putExtra("refresh_all", true)
                })
                finishAffinity()
            }

            override fun onDeleteClick(playlist: ProfileUser) {
                MyUtils.popup(
                    context,
                    getString(R.string.confirm_playlist_delete),
                    null,
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    {
                        databaseHandler.deleteUser(playlist)
                        if (current.id == playlist.id) {
                            // The active playlist is gone: restart from the splash screen
                            Prefs.putCurrentUser(activity, null)
                            // The restart runs on the main looper 1000 ms after the delete;
                            // NEW_TASK plus finishAffinity starts the app again from the splash
                            // screen.
                            Handler(Looper.getMainLooper()).postDelayed({
                                val intent =
                                    Intent(activity, SplashActivity::class.java).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                startActivity(intent)
                                finishAffinity()
                            }, 1000L)
                        } else {
                            // recreate reruns onCreate and onResume, so refresh reloads the list
                            // without the deleted row.
                            recreate()
                        }
                    },
                    { })
            }

            override fun onEditClick(playlist: ProfileUser) {
                startActivity(Intent(activity, AddApiActivity::class.java).apply {
                    putExtras(playlist.toBundle())
                })
                // The edit screen gets the playlist as extras; when it is the active one,
                // finishAffinity closes this screen and the activities below it, leaving the edit
                // screen running.
                if (current.id == playlist.id) {
                    MyUtils.log("editing currently selected playlist")
                    finishAffinity()
                } else {
                    MyUtils.log("editing an extra")
                }
            }
        }

        findViewById<TextView>(R.id.btn_new_playlist).setOnClickListener {
            startAct(activity, AddApiActivity::class.java)
        }
        findViewById<TextView>(R.id.btn_new_playlist_m3u).setOnClickListener {
            startAct(activity, AddM3UActivity::class.java)
        }
    }

    fun refresh() {
        // The database read runs on Dispatchers.IO, and the adapter is only touched after
        // switching back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val users = databaseHandler.getUsers()
            withContext(Dispatchers.Main) {
                setList(users)
            }
        }
    }

    fun setList(users: ArrayList<ProfileUser>) {
        // The current user is read again here rather than taken from onCreate, so each refresh
        // gives the adapter the stored choice; focus moves to the list only when it has rows.
        usersAdapter.setList(users, UserHelper.getCurrentUser(this))
        if (users.isNotEmpty()) findViewById<RecyclerView>(R.id.recycler_view).requestFocus()
    }

    override fun onResume() {
        super.onResume()
        refresh()
        MyUtils.setupClock(findViewById(R.id.clock))
    }
}
