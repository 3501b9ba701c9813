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
        val port = ServerSocket(0).use { it.localPort }
        val java = File(System.getProperty("java.home"), "bin/java").path
        val log = File("target/panel-$port.log").apply { parentFile.mkdirs() }
        val process = ProcessBuilder(java, "stubs/PanelServer.java", "$port", "stubs/panel")
            .redirectErrorStream(true).redirectOutput(log).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        repeat(300) {
            try {
                Socket("127.0.0.1", port).close()
                val base = "http://127.0.0.1:$port/"
                listOf("tmdb", "subtitles", "portal", "sports").forEach { System.setProperty("briletra.$it", base) }
                System.setProperty("briletra.panel.port", "$port")
                return "$port"
            } catch (e: IOException) {
                Thread.sleep(100)
            }
        }
        error("the panel stand-in did not start: ${log.readText()}")
    }
}
