/*
 * Starts one panel server process per test JVM and hands out its base address. Reading url checks
 * the system property briletra.panel.port and calls the synchronized start only while it is unset;
 * start checks the property again under the lock, so threads racing on the first read launch a
 * single process. start picks a free port, runs stubs/PanelServer.java with the running JVM's own
 * java binary, and polls until the port accepts connections. Only then does it publish the
 * per-service base URLs and the port property that later reads return.
 */
package com.briletra.host

import java.io.File
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket

/**
 * Starts the panel stand-in (stubs/PanelServer.java) once per test JVM on a free loopback port and
 * points the app's outside addresses (TMDB, subtitles, portal, sports API) at it.
 */
object PanelStub {
    val url: String
        get() = "http://127.0.0.1:" + (System.getProperty("briletra.panel.port") ?: start())

    @Synchronized
    private fun start(): String {
        System.getProperty("briletra.panel.port")?.let { return it }
        // Binding port 0 lets the OS choose a free port. Closing the socket at once leaves the
        // port free for the child process to bind.
        val port = ServerSocket(0).use { it.localPort }
        val java = File(System.getProperty("java.home"), "bin/java").path
        val log = File("target/panel-$port.log").apply { parentFile.mkdirs() }
        val process = ProcessBuilder(java, "stubs/PanelServer.java", "$port", "stubs/panel")
            .redirectErrorStream(true).redirectOutput(log).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // Up to 300 probes 100 ms apart, about 30 s in all. If none connects, the server's log
        // text goes into the error.
        repeat(300) {
            try {
                Socket("127.0.0.1", port).close()
                val base = "http://127.0.0.1:$port/"
                listOf("tmdb", "subtitles", "portal", "sports").forEach { System.setProperty("briletra.$it", base) }
                // Set last, because url treats this property's presence as the sign that startup
                // finished and the service URLs are in place.
                System.setProperty("briletra.panel.port", "$port")
                return "$port"
            } catch (e: IOException) {
                Thread.sleep(100)
            }
        }
        error("the panel stand-in did not start: ${log.readText()}")
    }
}

/** Adds the stand-in's demo account as a playlist, makes it current and refreshes all three sections. */
fun signInAndRefresh(context: android.content.Context): com.briletra.repository.models.ProfileUser {
    val db = com.briletra.repository.sqlite.DatabaseHandler(context)
    var user = com.briletra.repository.models.ProfileUser(id = 0, name = "Demo", hostUrl = PanelStub.url, userName = "demo", password = "demo1234")
    // The success callback receives the stored users, and the last one is taken as the new
    // playlist with its assigned id.
    db.insertUser(user, success = { user = it.last() }, error = { error("playlist not stored") })
    com.briletra.common.Prefs.putCurrentUser(context, user)
    listOf("com.app.refresh_tv", "com.app.refresh_movie", "com.app.refresh_series")
        .forEach { com.briletra.home.MyRefreshService.enqueueWork(context, it) }
    // Runs the three refresh jobs just enqueued. The first Host after this is created only
    // afterwards, which also delivers LiveData posts left pending by an earlier test.
    Host.runPendingWork()
    val host = Host()
    val prefs = com.briletra.common.Prefs
    // Each of the 200 rounds passes 100 ms only while some section's refresh preference is still
    // negative, so the wait is capped at about 20 s. Rounds after all three are set do nothing.
    repeat(200) {
        if (prefs.getTvRefresh(context) < 0 || prefs.getMoviesRefresh(context) < 0 || prefs.getSeriesRefresh(context) < 0) host.pass(100)
    }
    return user
}
