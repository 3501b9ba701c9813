/*
 * Walks the XML once with a pull parser, keeping the current programme's fields in local
 * variables. A programme start tag clears title and desc and reads the three attributes. Title and
 * desc tags fill their fields only while inside a programme, and the programme end tag turns the
 * fields into a Programme appended to the result. The stream is closed by use when parsing ends or
 * throws.
 */
package com.briletra.utils

import android.util.Xml
import com.briletra.repository.models.Programme
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

/**
 * Reads an XMLTV guide: every <programme start stop channel> with its <title> and <desc>. The
 * attribute values are kept as written, e.g. start "20240101120000 +0200".
 */
class Parser2 {

    fun parse(input: InputStream): ArrayList<Programme> {
        val programmes = ArrayList<Programme>()
        input.use {
            val parser = Xml.newPullParser()
            // With namespaces off, tag names are compared as written in the file.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            // A null encoding lets the parser take the encoding from the XML declaration.
            parser.setInput(it, null)

            var start: String? = null
            var stop: String? = null
            var channel: String? = null
            var title: String? = null
            var desc: String? = null
            var inProgramme = false

            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "programme" -> {
                            inProgramme = true
                            start = parser.getAttributeValue(null, "start")
                            stop = parser.getAttributeValue(null, "stop")
                            channel = parser.getAttributeValue(null, "channel")
                            title = null
                            desc = null
                        }
                        // A guide may repeat title and desc in several languages; the first wins
                        "title" -> if (inProgramme && title == null) title = parser.nextText()
                        "desc" -> if (inProgramme && desc == null) desc = parser.nextText()
                    }
                } else if (event == XmlPullParser.END_TAG && parser.name == "programme") {
                    // Any attribute or element the programme lacks stays null in its Programme. A
                    // title or desc outside every programme is ignored because inProgramme is
                    // false there.
                    programmes.add(Programme(start, stop, channel, title, desc))
                    inProgramme = false
                }
                event = parser.next()
            }
        }
        return programmes
    }
}
