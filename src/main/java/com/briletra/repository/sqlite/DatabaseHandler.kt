/*
 * Keeps the list of profiles and, for each profile, local copies of live channels, movies, series,
 * their categories and catch-up programmes in one SQLite database, along with the favourite,
 * watched and lock flags set on the device. tableNameFor builds every per-profile table name from
 * the profile, so each profile reads and writes its own set of tables. The insert methods first
 * read the rows the user changed, then drop and recreate a table, then write the new list with
 * those flags copied back, so a refresh has to go through them to keep user state. Readers catch
 * their errors and return empty results. The companion methods flip single flags on the current
 * user's tables, each through a helper built for that call.
 */
package com.briletra.repository.sqlite

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.briletra.R
import com.briletra.common.Prefs
import com.briletra.repository.models.CatchupCategory
import com.briletra.repository.models.Category
import com.briletra.repository.models.LiveTvStream
import com.briletra.repository.models.MovieStream
import com.briletra.repository.models.ProfileUser
import com.briletra.repository.models.Programme
import com.briletra.repository.models.SeriesStream
import com.briletra.settings.UserHelper
import com.briletra.utils.MyUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Built on the application context. Because onCreate builds nothing, a table exists only after
 * some writer has run CREATE TABLE IF NOT EXISTS for it. A reader that hits a table not yet
 * written throws inside its try and returns an empty result.
 */
class DatabaseHandler(var context: Context) :
    SQLiteOpenHelper(context.applicationContext, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        /**
         * Raising this above the installed value makes SQLiteOpenHelper call onUpgrade on the next
         * open. onUpgrade starts data work only when the old version is below 3.
         */
        private const val DATABASE_VERSION = 4
        private const val DATABASE_NAME = "AllIptvDb"
        /**
         * Joins userName and password directly after ta_ with no separator, so user bob with
         * password pw gives ta_bobpw. The result is unquoted; tableNameFor adds the quoting when
         * it builds table names.
         */
        fun getNameInitial(profileUser: ProfileUser) =
            "ta_${profileUser.userName}${profileUser.password}"

        /**
         * Appends the suffix and returns a double-quoted SQL identifier, doubling any quote inside
         * it, so the result can go straight into SQL text. Example: user a"b, password x and
         * suffix live_tv give "ta_a""bx_live_tv", which SQLite reads as the single name
         * ta_a"bx_live_tv.
         */
        private fun tableNameFor(profileUser: ProfileUser, suffix: String): String {
            val name = "${getNameInitial(profileUser)}_$suffix"
            return "\"" + name.replace("\"", "\"\"") + "\""
        }


        /**
         * A null context makes this a no-op. Each call builds its own helper and closes its
         * database after the update, and any error is logged instead of thrown, so callers get no
         * signal when the write fails.
         */
        fun putWatchedTime(context: Context?, item: LiveTvStream) {
            if (context == null) return
            try {
                // The table comes from whichever user UserHelper reports as current at call time,
                // not from a profile passed in. The row that changes therefore belongs to the
                // current profile.
                val profileUser = UserHelper.getCurrentUser(context)
                val db = DatabaseHandler(context).writableDatabase
                val tableName = tableNameFor(profileUser, "live_tv")
                // Stored in units of ten seconds: 1,234,567 ms becomes 123 by integer division.
                // The recently watched lists order by this value, and any nonzero value is what
                // marks a row as watched.
                val watchedTime = System.currentTimeMillis() / 10000

                val contentValues = ContentValues()
                contentValues.put("watchedTime", watchedTime)
                // Matches on stream_id only. If the stream is not in this profile's live_tv table,
                // nothing changes and no error follows. The returned row count is ignored.
                db.update(
                    tableName,
                    contentValues,
                    "stream_id = ?",
                    arrayOf(item.stream_id.toString())
                )
                db.close()

            } catch (ex: Throwable) {
                MyUtils.log("errrr ${ex.message}")
            }
        }

        /**
         * Same steps as the live overload, applied to the movies table and keyed by stream_id. The
         * null-context and error rules described above hold here too.
         */
        fun putWatchedTime(context: Context?, item: MovieStream) {
            if (context == null) return
            try {
                val profileUser = UserHelper.getCurrentUser(context)
                val db = DatabaseHandler(context).writableDatabase
                val tableName = tableNameFor(profileUser, "movies")
                val watchedTime = System.currentTimeMillis() / 10000

                val contentValues = ContentValues()
                contentValues.put("watchedTime", watchedTime)
                db.update(
                    tableName,
                    contentValues,
                    "stream_id = ?",
                    arrayOf(item.stream_id.toString())
                )
                db.close()

            } catch (ex: Throwable) {
                MyUtils.log("errrr ${ex.message}")
            }
        }

        /**
         * Series rows are keyed by a series_id string rather than a stream object. The same
         * ten-second watched value is written to the matching row.
         */
        fun putWatchedTime(context: Context?, series_id: String) {
            if (context == null) return
            try {
                val profileUser = UserHelper.getCurrentUser(context)
                val db = DatabaseHandler(context).writableDatabase
                val tableName = tableNameFor(profileUser, "series")
                val watchedTime = System.currentTimeMillis() / 10000

                val contentValues = ContentValues()
                contentValues.put("watchedTime", watchedTime)
                db.update(
                    tableName,
                    contentValues,
                    "series_id = ?",
                    arrayOf(series_id)
                )
                db.close()

            } catch (ex: Throwable) {
                MyUtils.log("errrr ${ex.message}")
            }
        }

        /**
         * The new value comes from the caller's copy, not from the stored row: isFavourite 0
         * writes 1, and any other value, such as 1 or 2, writes 0. The item itself is not changed
         * here, so a caller that toggles twice without updating its copy writes the same value
         * both times.
         */
        fun toggleFavourite(context: Context?, item: LiveTvStream) {
            if (context == null) return
            try {
                val profileUser = UserHelper.getCurrentUser(context)
                val db = DatabaseHandler(context).writableDatabase
                val tableName = tableNameFor(profileUser, "live_tv")
                val favourite = if (item.isFavourite == 0) 1 else 0

                val contentValues = ContentValues()
                contentValues.put("isFavourite", favourite)
                db.update(
                    tableName,
                    contentValues,
                    "stream_id = ?",
                    arrayOf(item.stream_id.toString())
                )
                db.close()

            } catch (ex: Throwable) {
                MyUtils.log("errrr ${ex.message}")
            }
        }

        fun toggleFavourite(context: Context?, item: MovieStream) {
            if (context == null) return
            try {
                val profileUser = UserHelper.getCurrentUser(context)
                val db = DatabaseHandler(context).writableDatabase
                val tableName = tableNameFor(profileUser, "movies")
                val favourite = if (item.isFavourite == 0) 1 else 0

                val contentValues = ContentValues()
                contentValues.put("isFavourite", favourite)
                db.update(
                    tableName,
                    contentValues,
                    "stream_id = ?",
                    arrayOf(item.stream_id.toString())
                )
                db.close()

            } catch (ex: Throwable) {
                MyUtils.log("errrr ${ex.message}")
            }
        }

        /**
         * Keyed by series_id rather than stream_id. The flip is otherwise the same, computed from
         * the caller's copy.
         */
        fun toggleFavourite(context: Context?, item: SeriesStream) {
            if (context == null) return
            try {
                val profileUser = UserHelper.getCurrentUser(context)
                val db = DatabaseHandler(context).writableDatabase
                val tableName = tableNameFor(profileUser, "series")
                val favourite = if (item.isFavourite == 0) 1 else 0

                val contentValues = ContentValues()
                contentValues.put("isFavourite", favourite)
                db.update(
                    tableName,
                    contentValues,
                    "series_id = ?",
                    arrayOf(item.series_id.toString())
                )
                db.close()

            } catch (ex: Throwable) {
                MyUtils.log("errrr ${ex.message}")
            }
        }

        /**
         * category_type picks the table: 1 is live_tv_cate, 2 is movie_cate and 3 is series_cate.
         * Any other value gives the table name "0". isLocked flips from the caller's copy in the
         * same way as the favourite toggles. Locked rows are then left out of the getXCategories
         * lists, and getLockedCategoryIds carries them across a refresh.
         */
        fun toggleLocked(context: Context?, item: Category, category_type: Int) {
            if (context == null) return
            try {
                val profileUser = UserHelper.getCurrentUser(context)
                val db = DatabaseHandler(context).writableDatabase
                val tableName = when (category_type) {
                    1 -> tableNameFor(profileUser, "live_tv_cate")
                    2 -> tableNameFor(profileUser, "movie_cate")
                    3 -> tableNameFor(profileUser, "series_cate")
                    else -> "0"
                }
                val locked = if (item.isLocked == 0) 1 else 0

                val contentValues = ContentValues()
                contentValues.put("isLocked", locked)
                db.update(
                    tableName,
                    contentValues,
                    "category_id = ?",
                    arrayOf(item.category_id.toString())
                )
                db.close()

            } catch (ex: Throwable) {
                MyUtils.log("errrr ${ex.message}")
            }
        }
    }

    /**
     * Creates no tables. The profile table and the per-profile tables appear when insertUser,
     * updateUser or one of the insert methods first runs CREATE TABLE IF NOT EXISTS. The companion
     * update methods do not create tables.
     */
    override fun onCreate(db: SQLiteDatabase) {}
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        MyUtils.log("first onUpgrade $oldVersion  $newVersion")
        // Only an upgrade from before version 3 starts data work; any other upgrade just logs.
        when {
            oldVersion < 3 -> {
                // The data step runs on an IO coroutine in a new scope. onUpgrade therefore
                // returns, and the open carries on, before onUpgradeData starts.
                CoroutineScope(Dispatchers.IO).launch {
                    onUpgradeData(db, this@DatabaseHandler, oldVersion, newVersion)
                }
            }
        }
    }

    /**
     * Reads every row of the profile table. A missing table or a read error is logged and gives an
     * empty list. insertUser calls this to pass the fresh list to its success callback.
     */
    fun getUsers(): ArrayList<ProfileUser> {
        var usersList = ArrayList<ProfileUser>(0)
        try {
            val selectQuery = "Select * from ${ProfileUser.tableName}"
            val db = this.readableDatabase
            val cursor = db.rawQuery(selectQuery, null)
            cursor.use {
                usersList = ProfileUser.fromCursor(it)
            }
        } catch (ex: Throwable) {
            MyUtils.log("err ${ex.message}")
        }
        return usersList
    }

    fun insertUser(
        user: ProfileUser,
        success: (ArrayList<ProfileUser>) -> Unit,
        error: () -> Unit
    ) {
        try {
            val tableName = ProfileUser.tableName
            val db = this.writableDatabase

            //In case the table doesn't exist
            db.execSQL("CREATE TABLE IF NOT EXISTS $tableName(${ProfileUser.sqlStructure})")
            // replace returns the new row id, or -1 when the write fails. If
            // ProfileUser.sqlStructure declares a key that the new values collide on, the old row
            // is replaced instead of the insert failing.
            val inserted = db.replace(
                tableName,
                null,
                user.toContentValues()
            )
            // Only a positive row id counts as success. On success the whole profile list is read
            // back through getUsers and passed along, not just the saved user.
            if (inserted > 0) {
                success(getUsers())
            } else {
                MyUtils.log("calling failure inserted= $inserted")
                error()
            }

        } catch (ex: Throwable) {
            // An exception thrown inside success also lands here, so error can run after
            // success.
            error()
            MyUtils.log("errr ${ex.message}")
        }

    }

    /**
     * Deletes only the profile row with this id; the profile's ta_ tables stay in the database. A
     * missing row deletes nothing and raises no signal, and any exception is only logged.
     */
    fun deleteUser(user: ProfileUser) {
        try {
            MyUtils.log("deleting id=${user.id}")
            val tableName = ProfileUser.tableName
            val db = this.writableDatabase
            db.delete(
                tableName,
                "id= ?",
                arrayOf(user.id.toString())
            )
        } catch (ex: Throwable) {
            MyUtils.log("errr ${ex.message}")
        }
    }

    /**
     * Unlike the other user methods there is no try here, so a failure to open or write throws to
     * the caller and neither callback runs. Creating the table first means a missing table gives
     * zero rows, which routes to error.
     */
    fun updateUser(user: ProfileUser, success: () -> Unit, error: () -> Unit) {
        val tableName = ProfileUser.tableName
        val db = this.writableDatabase
        val contentValues = user.toContentValues()

        //In case the table doesn't exist
        db.execSQL("CREATE TABLE IF NOT EXISTS $tableName(${ProfileUser.sqlStructure})")

        MyUtils.log("updating  id= ${user.id}")
        val rows = db.update(
            tableName,
            contentValues,
            "id = ?",
            arrayOf(user.id.toString())
        )

        MyUtils.log("rows = $rows")

        if (rows > 0) {
            success()
        } else {
            error()
        }
    }

    /**
     * Replaces the whole live category table. Locked ids are read first, the table is dropped and
     * recreated, and each incoming category is written. Only the last insert decides the callback:
     * an empty list leaves inserted at -1 and calls onFailure. Any exception calls onFailure and
     * is logged.
     */
    suspend fun insertLiveTvCategories(
        profileUser: ProfileUser,
        categories: ArrayList<Category>,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {

        try {
            val tableName = tableNameFor(profileUser, "live_tv_cate")
            val db = this.writableDatabase

            // Locks set in the parental screen carry over the drop below
            val locked = getLockedCategoryIds(tableName)

            //Delete previous data
            db.execSQL("DROP TABLE IF EXISTS $tableName")

            //In case the table doesn't exist
            db.execSQL("CREATE TABLE IF NOT EXISTS $tableName(${Category.sqlStructure})")

            var inserted: Long = -1
            for (category in categories) {
                // Sets the flag on the caller's object as well as in the written row. Example: ids
                // 3 and 7 were locked before and the new list has 7 and 9. Then 7 stays locked, 9
                // keeps whatever isLocked it arrived with, and 3 is simply gone.
                if (category.category_id in locked) category.isLocked = 1
                inserted = db.insertWithOnConflict(
                    tableName,
                    null,
                    category.toContentValues(),
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }

            if (inserted != -1L) {
                onSuccess()
            } else {
                onFailure()
            }

        } catch (ex: Throwable) {
            onFailure()
            MyUtils.log("errrrr ${ex.message}")
        }

    }

    /**
     * Same lock-preserving drop and rebuild as the live categories, on the movie_cate table. Here
     * an exception calls onFailure without logging anything.
     */
    suspend fun insertMoviesCategories(
        profileUser: ProfileUser,
        categories: ArrayList<Category>,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        try {
            val tableName = tableNameFor(profileUser, "movie_cate")
            val db = this.writableDatabase

            // Locks set in the parental screen carry over the drop below
            val locked = getLockedCategoryIds(tableName)

            //Delete previous data
            db.execSQL("DROP TABLE IF EXISTS $tableName")

            //In case the table doesn't exist
            db.execSQL("CREATE TABLE IF NOT EXISTS $tableName(${Category.sqlStructure})")

            var inserted: Long = -1
            for (category in categories) {
                if (category.category_id in locked) category.isLocked = 1
                inserted = db.insertWithOnConflict(
                    tableName,
                    null,
                    category.toContentValues(),
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }

            if (inserted != -1L) {
                onSuccess()
            } else {
                onFailure()
            }

        } catch (ex: Throwable) {
            onFailure()
        }
    }

    /**
     * Same rebuild on the series_cate table, with locked ids carried over. Failures call onFailure
     * silently.
     */
    suspend fun insertSeriesCategories(
        profileUser: ProfileUser,
        categories: ArrayList<Category>,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        try {

            val tableName = tableNameFor(profileUser, "series_cate")
            val db = this.writableDatabase

            // Locks set in the parental screen carry over the drop below
            val locked = getLockedCategoryIds(tableName)

            //Delete previous data
            db.execSQL("DROP TABLE IF EXISTS $tableName")

            //In case the table doesn't exist
            db.execSQL("CREATE TABLE IF NOT EXISTS $tableName(${Category.sqlStructure})")

            var inserted: Long = -1
            for (category in categories) {
                if (category.category_id in locked) category.isLocked = 1
                inserted = db.insertWithOnConflict(
                    tableName,
                    null,
                    category.toContentValues(),
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }

            if (inserted != -1L) {
                onSuccess()
            } else {
                onFailure()
            }

        } catch (ex: Throwable) {
            onFailure()
        }

    }

    /**
     * There is no try here, so an error while dropping, creating or inserting throws to the caller
     * and neither callback runs. The modified rows are read before the drop, because the drop
     * erases the only copy of the favourite and watched flags.
     */
    suspend fun insertLiveTvStreams(
        profileUser: ProfileUser,
        streams: ArrayList<LiveTvStream>,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val tableName = tableNameFor(profileUser, "live_tv")
        val db = this.writableDatabase
        val modifiedStreams = getModifiedTvStreams(profileUser)

        //Delete previous data
        db.execSQL("DROP TABLE IF EXISTS $tableName")

        //In case the table doesn't exist
        db.execSQL("CREATE TABLE IF NOT EXISTS $tableName(${LiveTvStream.sqlStructure})")

        var inserted: Long = -1
        for (stream in streams) {

            //Keep the local favourite and watched state
            try {
                // first throws NoSuchElementException when no modified row has this stream_id. The
                // catch below is therefore the usual path for untouched streams, not a real error.
                // Each stream scans the whole modified list, so the work grows with the stream
                // count times the modified count.
                modifiedStreams.first { it.stream_id == stream.stream_id }.apply {
                    stream.isFavourite = isFavourite
                    stream.watchedTime = watchedTime
                    MyUtils.log("LocalChanges item found insertLiveTvStreams")
                }
            } catch (ex: Throwable) {
                MyUtils.log("ERRR ****** LocalChanges item NOT found insertLiveTvStreams")
            }

            // With CONFLICT_REPLACE, a later stream that collides on a key declared in
            // LiveTvStream.sqlStructure overwrites the earlier row from the same list instead of
            // failing.
            inserted = db.insertWithOnConflict(
                tableName,
                null,
                stream.toContentValues(),
                SQLiteDatabase.CONFLICT_REPLACE
            )
        }

        if (inserted != -1L) {
            onSuccess()
        } else {
            onFailure()
        }

    }

    /**
     * Same flow as insertLiveTvStreams on the movies table, matching local changes by stream_id.
     * It has no try, so errors reach the caller.
     */
    suspend fun insertMovieStreams(
        profileUser: ProfileUser,
        streams: ArrayList<MovieStream>,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val tableName = tableNameFor(profileUser, "movies")
        val db = this.writableDatabase
        val modifiedStreams = getModifiedMovies(profileUser)

        //Delete previous data
        db.execSQL("DROP TABLE IF EXISTS $tableName")

        //In case the table doesn't exist
        db.execSQL("CREATE TABLE IF NOT EXISTS $tableName(${MovieStream.sqlStructure})")

        var inserted: Long = -1
        for (stream in streams) {

            //Keep the local favourite and watched state
            try {
                modifiedStreams.first { it.stream_id == stream.stream_id }.apply {
                    stream.isFavourite = isFavourite
                    stream.watchedTime = watchedTime
                    MyUtils.log("LocalChanges item found insertMovieStreams")
                }
            } catch (ex: Throwable) {
                MyUtils.log("ERRR ****** LocalChanges item NOT found insertMovieStreams")
            }

            inserted = db.insertWithOnConflict(
                tableName,
                null,
                stream.toContentValues(),
                SQLiteDatabase.CONFLICT_REPLACE
            )
        }

        if (inserted != -1L) {
            onSuccess()
        } else {
            onFailure()
        }
    }

    /**
     * Same flow on the series table, except that local changes are matched by series_id rather
     * than stream_id.
     */
    suspend fun insertSeriesStreams(
        profileUser: ProfileUser,
        streams: ArrayList<SeriesStream>,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val tableName = tableNameFor(profileUser, "series")
        val db = this.writableDatabase
        val modifiedStreams = getModifiedSeries(profileUser)

        //Delete previous data
        db.execSQL("DROP TABLE IF EXISTS $tableName")

        //In case the table doesn't exist
        db.execSQL("CREATE TABLE IF NOT EXISTS $tableName(${SeriesStream.sqlStructure})")

        var inserted: Long = -1
        for (stream in streams) {
            //Keep the local favourite and watched state
            try {
                modifiedStreams.first { it.series_id == stream.series_id }.apply {
                    stream.isFavourite = isFavourite
                    stream.watchedTime = watchedTime
                    MyUtils.log("LocalChanges item found insertSeriesStreams")
                }
            } catch (ex: Throwable) {
                MyUtils.log("ERRR ****** LocalChanges item NOT found insertSeriesStreams")
            }

            inserted = db.insertWithOnConflict(
                tableName,
                null,
                stream.toContentValues(),
                SQLiteDatabase.CONFLICT_REPLACE
            )
        }

        if (inserted != -1L) {
            onSuccess()
        } else {
            onFailure()
        }

    }

    /**
     * Returns the rows the user touched: isFavourite equal to 1 or any positive watchedTime. A
     * missing table, as on the first refresh, throws inside the try and gives an empty list, so
     * nothing carries over.
     */
    suspend fun getModifiedTvStreams(profileUser: ProfileUser): ArrayList<LiveTvStream> {
        try {
            val selectQuery = "Select * from ${tableNameFor(profileUser, "live_tv")}" +
                    " where isFavourite = 1 OR watchedTime > 0"
            val db = this.readableDatabase // Read rows
            val cursor = db.rawQuery(selectQuery, null)
            cursor.use {
                return LiveTvStream.fromCursor(it)
            }
        } catch (ex: Throwable) {

        }
        return ArrayList(0)
    }

    suspend fun getModifiedMovies(profileUser: ProfileUser): ArrayList<MovieStream> {
        try {
            val selectQuery = "Select * from ${tableNameFor(profileUser, "movies")}" +
                    " where isFavourite = 1 OR watchedTime > 0"
            val db = this.readableDatabase // Read rows
            val cursor = db.rawQuery(selectQuery, null)
            cursor.use {
                return MovieStream.fromCursor(it)
            }
        } catch (ex: Throwable) {

        }
        return ArrayList(0)
    }

    /**
     * Unlike the live and movie versions, this accepts any isFavourite above 0, not only 1, when
     * picking rows to carry over.
     */
    suspend fun getModifiedSeries(profileUser: ProfileUser): ArrayList<SeriesStream> {
        try {
            val selectQuery = "Select * from ${tableNameFor(profileUser, "series")}" +
                    " where isFavourite > 0 OR watchedTime > 0"
            val db = this.readableDatabase // Read rows
            val cursor = db.rawQuery(selectQuery, null)
            cursor.use {
                return SeriesStream.fromCursor(it)
            }
        } catch (ex: Throwable) {

        }
        return ArrayList(0)
    }

    /**
     * The category_ids locked in a category table, read before a refresh drops it. A missing
     * table, as on the first refresh, gives an empty list.
     */
    private fun getLockedCategoryIds(tableName: String): List<String?> {
        try {
            this.readableDatabase.rawQuery("Select category_id from $tableName where isLocked > 0", null).use {
                val ids = ArrayList<String?>()
                // An id can be null when the column holds NULL. Callers test membership with in,
                // so a null id only matches a category whose id is also null.
                while (it.moveToNext()) ids.add(it.getString(0))
                return ids
            }
        } catch (ex: Throwable) {
        }
        return ArrayList(0)
    }

    /**
     * Builds the visible live category list. A correlated subquery counts live_tv rows per
     * category, and only rows with isLocked 0 are returned. The special ids -5, -20 and -30 then
     * have their counts recomputed and their names replaced with localized strings. Other ids keep
     * the subquery count and their stored name. On any error the list built so far is returned.
     */
    suspend fun getLiveTvCategories(profileUser: ProfileUser): ArrayList<Category> {
        var categories = ArrayList<Category>(0)
        try {
            val db = this.readableDatabase
            val tableName = tableNameFor(profileUser, "live_tv_cate")
            val tableLiveTvName = tableNameFor(profileUser, "live_tv")
            // tableName is already quoted, so $tableName.category_id is a valid qualified column
            // even when the name contains quotes. The count is the first selected column.
            val categoriesQuery =
                "Select (" +
                        "select COUNT(stream_id) from $tableLiveTvName where category_id=$tableName.category_id" +
                        "), " +
                        "category_id,category_name,parent_id,isLocked from $tableName " +
                        "where isLocked=0"

            //Get categories
            db.rawQuery(categoriesQuery, null).use { cursor ->
                categories = Category.fromCursor(cursor)
            }

            //Modify count
            for (category in categories) {
                // A row without an id keeps its subquery count and stored name. The !! below is
                // reached only after this check.
                if (category.category_id == null) continue
                when (category.category_id!!) {
                    "-5" -> {
                        //Recently watched
                        db.rawQuery(
                            "SELECT COUNT(*) " +
                                    "from $tableLiveTvName where watchedTime != 0 " +
                                    "LIMIT ${Prefs.getRecentWatchedNumber(context)}",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    // LIMIT applies to result rows, and COUNT(*) returns a single
                                    // row, so the query yields the full watched count. The cap
                                    // comes from the comparison here. Example: 40 watched rows
                                    // with a setting of 15 give 15; 9 rows give 9.
                                    val maxValue = Prefs.getRecentWatchedNumber(context)
                                    val watchedCount = it.getInt(0)
                                    category.count =
                                        if (watchedCount < maxValue) watchedCount else maxValue
                                }
                            }
                        }
                        category.category_name = context.getString(R.string.recently_watched)
                    }
                    //Favorite
                    "-20" -> {
                        db.rawQuery(
                            "SELECT COUNT(*) from $tableLiveTvName where isFavourite=1",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                        category.category_name = context.getString(R.string.favorite)
                    }
                    //all category -30
                    "-30" -> {
                        db.rawQuery(
                            "SELECT COUNT(*) from $tableLiveTvName",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                        category.category_name = context.getString(R.string.all)
                    }
                }
            }
        } catch (ex: Throwable) {
            MyUtils.log("getLiveTvCategories errr ${ex.message}")
        }
        return categories
    }

    /**
     * Same build as getLiveTvCategories, on the movie tables, with one more special id. -10 takes
     * its count from getMoviesRecentCount, so it follows the same time or number setting as the
     * list getRecentMovieStreams returns.
     */
    suspend fun getMovieCategories(profileUser: ProfileUser): ArrayList<Category> {
        var categories = ArrayList<Category>(0)
        try {
            val db = this.readableDatabase
            val tableName = tableNameFor(profileUser, "movie_cate")
            val tableMoviesName = tableNameFor(profileUser, "movies")
            val categoriesQuery =
                "Select (" +
                        "select COUNT(stream_id) from $tableMoviesName where category_id=$tableName.category_id" +
                        "), " +
                        "category_id,category_name,parent_id,isLocked from $tableName " +
                        "where isLocked=0"

            //Get categories
            db.rawQuery(categoriesQuery, null).use { cursor ->
                categories = Category.fromCursor(cursor)
            }

            //Modify count
            for (category in categories) {
                if (category.category_id == null) continue
                when (category.category_id!!) {
                    "-5" -> {
                        //Recently watched
                        db.rawQuery(
                            "SELECT COUNT(*) " +
                                    "from $tableMoviesName where watchedTime != 0 " +
                                    "LIMIT ${Prefs.getRecentWatchedNumber(context)}",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    val maxValue = Prefs.getRecentWatchedNumber(context)
                                    val watchedCount = it.getInt(0)
                                    category.count =
                                        if (watchedCount < maxValue) watchedCount else maxValue
                                }
                            }
                        }
                        category.category_name = context.getString(R.string.recently_watched)
                    }
                    //Recently Added
                    "-10" -> {
                        category.count = getMoviesRecentCount(profileUser)
                        category.category_name = context.getString(R.string.recently_added)
                    }
                    //Favorite
                    "-20" -> {
                        db.rawQuery(
                            "SELECT COUNT(*) from $tableMoviesName where isFavourite=1",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                        category.category_name = context.getString(R.string.favorite)
                    }
                    //all category -30
                    "-30" -> {
                        db.rawQuery(
                            "SELECT COUNT(*) from $tableMoviesName",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                        category.category_name = context.getString(R.string.all)
                    }
                }
            }
        } catch (ex: Throwable) {
            MyUtils.log("errrr ${ex.message}")
        }
        return categories
    }

    /**
     * Same as the movie version on the series tables, counting by series_id. Errors here are
     * dropped without logging.
     */
    suspend fun getSeriesCategories(profileUser: ProfileUser): ArrayList<Category> {
        var categories = ArrayList<Category>(0)
        try {
            val db = this.readableDatabase
            val tableName = tableNameFor(profileUser, "series_cate")
            val tableSeriesName = tableNameFor(profileUser, "series")

            val categoriesQuery = "Select (" +
                    "select COUNT(series_id) from $tableSeriesName where category_id=$tableName.category_id" +
                    "), " +
                    "category_id,category_name,parent_id,isLocked from $tableName " +
                    "where isLocked=0"

            //Get categories
            db.rawQuery(categoriesQuery, null).use { cursor ->
                categories = Category.fromCursor(cursor)
            }

            //Modify count
            for (category in categories) {
                if (category.category_id == null) continue
                when (category.category_id!!) {
                    "-5" -> {
                        //Recently watched
                        db.rawQuery(
                            "SELECT COUNT(*) " +
                                    "from $tableSeriesName where watchedTime != 0 " +
                                    "LIMIT ${Prefs.getRecentWatchedNumber(context)}",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    val maxValue = Prefs.getRecentWatchedNumber(context)
                                    val watchedCount = it.getInt(0)
                                    category.count =
                                        if (watchedCount < maxValue) watchedCount else maxValue
                                }
                            }
                        }
                        category.category_name = context.getString(R.string.recently_watched)
                    }
                    //Recently Added
                    "-10" -> {
                        category.category_name = context.getString(R.string.recently_added)
                        category.count = getSeriesRecentCount(profileUser)
                    }
                    //Favorite
                    "-20" -> {
                        db.rawQuery(
                            "SELECT COUNT(*) from $tableSeriesName where isFavourite=1",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                        category.category_name = context.getString(R.string.favorite)
                    }
                    //all category -30
                    "-30" -> {
                        db.rawQuery(
                            "SELECT COUNT(*) from $tableSeriesName",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                        category.category_name = context.getString(R.string.all)
                    }
                }
            }
        } catch (ex: Throwable) {

        }
        return categories
    }

    /**
     * Dispatches on the special ids used by the category lists: -5 gives recently watched, -10
     * newest added, -20 favourites and -30 every channel. Any other id selects that category's
     * rows in table order. A read error gives an empty list.
     */
    suspend fun getLiveStreams(
        profileUser: ProfileUser,
        category_id: String
    ): ArrayList<LiveTvStream> {
        when (category_id) {
            "-5" -> {
                return getRecentlyWatchedLiveStreams(profileUser)
            }
            "-10" -> {
                return getRecentLiveTvStreams(profileUser)
            }
            "-20" -> {
                return getFavouriteLiveStreams(profileUser)
            }
            "-30" -> {
                return getAllLiveTvStreams(profileUser)
            }
            else -> {
                try {
                    val tableName = tableNameFor(profileUser, "live_tv")
                    val db = this.readableDatabase
                    db.rawQuery(
                        "Select * from $tableName WHERE category_id=?",
                        arrayOf(category_id)
                    ).use {
                        return LiveTvStream.fromCursor(it)
                    }
                } catch (ex: Throwable) {
                }
            }
        }
        return ArrayList(0)
    }

    /**
     * Same dispatch for movies. A plain category is ordered by the added column, newest first.
     */
    suspend fun getMovieStreams(
        profileUser: ProfileUser,
        category_id: String
    ): ArrayList<MovieStream> {
        when (category_id) {
            "-5" -> {
                return getRecentlyWatchedMovies(profileUser)
            }
            "-10" -> {
                return getRecentMovieStreams(profileUser)
            }
            "-20" -> {
                return getFavouriteMovieStreams(profileUser)
            }
            "-30" -> {
                return getAllMovieStreams(profileUser)
            }
            else -> {
                try {
                    val selectQuery =
                        "Select * from ${tableNameFor(profileUser, "movies")} WHERE category_id=?" +
                                " ORDER BY added DESC"
                    val db = this.readableDatabase // Read rows
                    db.rawQuery(selectQuery, arrayOf(category_id)).use {
                        return MovieStream.fromCursor(it)
                    }
                } catch (ex: Throwable) {
                }
            }
        }
        return ArrayList(0)
    }

    /**
     * Same dispatch for series. A plain category is ordered by last_modified, newest first.
     */
    suspend fun getSeriesStreams(
        profileUser: ProfileUser,
        category_id: String
    ): ArrayList<SeriesStream> {
        when (category_id) {
            "-5" -> {
                return getRecentlyWatchedSeries(profileUser)
            }
            "-10" -> {
                return getRecentSeriesStreams(profileUser)
            }
            "-20" -> {
                return getFavouriteSeriesStreams(profileUser)
            }
            "-30" -> {
                return getAllSeriesStreams(profileUser)
            }
            else -> {
                try {
                    val selectQuery =
                        "Select * from ${tableNameFor(profileUser, "series")} WHERE category_id=?" +
                                " ORDER BY last_modified DESC"
                    val db = this.readableDatabase // Read rows
                    db.rawQuery(selectQuery, arrayOf(category_id)).use {
                        return SeriesStream.fromCursor(it)
                    }
                } catch (ex: Throwable) {
                }
            }
        }
        return ArrayList(0)
    }

    /**
     * The keyword is wrapped in % for a substring match and bound as an argument. Any % or _ typed
     * by the user acts as a wildcard, and SQLite's LIKE ignores case for ASCII letters by default.
     * -30 searches every channel; any other id, including -5, -10 and -20, is matched as a literal
     * category_id.
     */
    suspend fun getFilteredLiveStreams(
        profileUser: ProfileUser,
        category_id: String, keyword: String
    ): ArrayList<LiveTvStream> {
        try {
            val db = this.readableDatabase
            val tableName = tableNameFor(profileUser, "live_tv")

            if (category_id == "-30") {
                db.rawQuery(
                    "Select * from $tableName WHERE name like ?",
                    arrayOf("%$keyword%")
                ).use {
                    return LiveTvStream.fromCursor(it)
                }
            } else {
                db.rawQuery(
                    "Select * from $tableName WHERE (category_id = ? AND name like ?)",
                    arrayOf(category_id, "%$keyword%")
                ).use {
                    return LiveTvStream.fromCursor(it)
                }
            }
        } catch (ex: Throwable) {
            MyUtils.log("errr ${ex.message}")
        }
        return ArrayList(0)
    }

    suspend fun getLiveStreamByNum(
        num: String
    ): LiveTvStream? {
        try {
            val db = this.readableDatabase
            // Unlike the other readers, this one takes the current user from UserHelper rather
            // than a passed profile.
            val tableName =
                tableNameFor(UserHelper.getCurrentUser(context), "live_tv")

            // The typed number must equal the channel's number (num is INTEGER, so "07" finds 7).
            // It returns null when nothing matches or on error.
            db.rawQuery(
                "Select * from $tableName WHERE num = ? limit 1",
                arrayOf(num)
            ).use {
                return LiveTvStream.fromCursor(it).firstOrNull()
            }

        } catch (ex: Throwable) {
            MyUtils.log("errr ${ex.message}")
        }
        return null
    }

    /**
     * Searches the whole series table for the name substring, with no category filter. Errors give
     * an empty list without logging.
     */
    suspend fun getFilteredSeriesStreams(
        profileUser: ProfileUser,
        keyword: String
    ): ArrayList<SeriesStream> {
        try {
            val db = this.readableDatabase
            val tableName = tableNameFor(profileUser, "series")

            db.rawQuery(
                "Select * from $tableName WHERE name LIKE  ?",
                arrayOf("%$keyword%")
            ).use {
                return SeriesStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
        }
        return ArrayList(0)
    }

    /**
     * Same substring search over every movie name. Wildcard and case rules match the live search.
     */
    suspend fun getFilteredMovieStreams(
        profileUser: ProfileUser,
        keyword: String
    ): ArrayList<MovieStream> {
        try {
            val db = this.readableDatabase
            val tableName = tableNameFor(profileUser, "movies")

            db.rawQuery(
                "Select * from $tableName WHERE name LIKE ?",
                arrayOf("%$keyword%")
            ).use {
                return MovieStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
        }
        return ArrayList(0)
    }

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite scans them. This is also
     * the -30 result of getLiveStreams.
     */
    suspend fun getAllLiveTvStreams(profileUser: ProfileUser): ArrayList<LiveTvStream> {
        try {
            val selectQuery = "Select * from ${tableNameFor(profileUser, "live_tv")}"
            val db = this.readableDatabase // Read rows
            db.rawQuery(selectQuery, null).use {
                return LiveTvStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
        }
        return ArrayList(0)
    }

    suspend fun getAllMovieStreams(profileUser: ProfileUser): ArrayList<MovieStream> {
        try {
            val selectQuery = "Select * from ${tableNameFor(profileUser, "movies")}"
            val db = this.readableDatabase // Read rows
            db.rawQuery(selectQuery, null).use {
                return MovieStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
        }
        return ArrayList(0)
    }

    suspend fun getAllSeriesStreams(profileUser: ProfileUser): ArrayList<SeriesStream> {
        try {
            val selectQuery = "Select * from ${tableNameFor(profileUser, "series")}"
            val db = this.readableDatabase // Read rows
            db.rawQuery(selectQuery, null).use {
                return SeriesStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
        }
        return ArrayList(0)
    }

    /**
     * Keeps rows whose tv_archive is not 0, the same filter used by getCatchupCategories and
     * getCatchupLiveStreams. This is also the -30 result of getCatchupLiveStreams.
     */
    suspend fun getAllCatchupLiveTvStreams(profileUser: ProfileUser): ArrayList<LiveTvStream> {
        try {
            val selectQuery =
                "Select * from ${tableNameFor(profileUser, "live_tv")}" +
                        " WHERE tv_archive!=0"
            val db = this.readableDatabase // Read rows
            db.rawQuery(selectQuery, null).use {
                return LiveTvStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
        }
        return ArrayList(0)
    }

    suspend fun getRecentLiveTvStreams(
        profileUser: ProfileUser
    ): ArrayList<LiveTvStream> {
        try {
            val tableName = tableNameFor(profileUser, "live_tv")
            // -1 means no limit. If the setting cannot be turned into an Int, or is negative,
            // every channel is listed newest first. Example: a setting of 25 gives LIMIT 25, and
            // -3 gives the full list. Live streams have no time mode, unlike movies and series.
            var number = -1
            try {
                number = Prefs.getRecentAddedNumber(context).toInt()
            } catch (ex: Throwable) {
            }
            val selectQuery: String = if (number < 0) {
                "Select * from $tableName ORDER BY added DESC"
            } else {
                "Select * from $tableName ORDER BY added DESC LIMIT $number"
            }
            val db = this.readableDatabase // Read rows
            db.rawQuery(selectQuery, null).use {
                return LiveTvStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
        }
        return ArrayList(0)
    }

    /**
     * getRecentByTime chooses between two modes. By time, it keeps rows whose added value is at or
     * after the cut-off from MyUtils.getUsableTime. By number, it keeps the newest arrangeNumber
     * rows. Both values are written into the SQL text directly rather than bound.
     */
    suspend fun getRecentMovieStreams(profileUser: ProfileUser): ArrayList<MovieStream> {
        try {
            val tableName = tableNameFor(profileUser, "movies")

            val byTime = Prefs.getRecentByTime(context)
            val arrangeTime = Prefs.getRecentAddedTime(context)
            val arrangeNumber = Prefs.getRecentAddedNumber(context)

            val time = MyUtils.getUsableTime(arrangeTime)

            val selectQuery = if (byTime) {
                "Select * from $tableName WHERE added >= $time ORDER BY added DESC"
            } else {
                "Select * from $tableName ORDER BY added DESC limit $arrangeNumber"
            }

            val db = this.readableDatabase
            db.rawQuery(selectQuery, null).use {
                return MovieStream.fromCursor(it)
            }

        } catch (ex: Throwable) {
        }
        return ArrayList(0)
    }

    /**
     * Counts with the same setting as getRecentMovieStreams, so the -10 count in
     * getMovieCategories follows the same mode. COUNT(name) skips rows whose name is NULL.
     */
    suspend fun getMoviesRecentCount(profileUser: ProfileUser): Int {
        var count = 0
        try {
            val tableName = tableNameFor(profileUser, "movies")
            val byTime = Prefs.getRecentByTime(context)
            val arrangeTime = Prefs.getRecentAddedTime(context)
            val arrangeNumber = Prefs.getRecentAddedNumber(context)

            val time = MyUtils.getUsableTime(arrangeTime)

            val selectQuery = if (byTime) {
                "Select COUNT(name) from $tableName WHERE added >= $time"
            } else {
                "Select COUNT(name) from $tableName"
            }

            val db = this.readableDatabase
            db.rawQuery(selectQuery, null).use { cursor ->
                cursor.let {
                    if (it.moveToFirst()) {
                        count = it.getInt(0)
                    }
                }
            }
            // Number mode is capped at the recent-added number, so 300 movies with a setting of 50
            // gives 50; time mode lists every match, as does its count. If the setting cannot be
            // converted, the catch returns the raw count already read.
            return if (byTime || count < arrangeNumber.toInt()) count else arrangeNumber.toInt()
        } catch (ex: Throwable) {
        }
        return count
    }

    /**
     * Same two modes as the movie version, but the cut-off and the ordering use last_modified
     * instead of added. Errors are logged and give an empty list.
     */
    suspend fun getRecentSeriesStreams(profileUser: ProfileUser): ArrayList<SeriesStream> {
        try {
            val tableName = tableNameFor(profileUser, "series")
            val byTime = Prefs.getRecentByTime(context)
            val arrangeTime = Prefs.getRecentAddedTime(context)
            val arrangeNumber = Prefs.getRecentAddedNumber(context)
            val time = MyUtils.getUsableTime(arrangeTime)

            val selectQuery = if (byTime) {
                "Select * from $tableName WHERE last_modified >= $time" +
                        " ORDER BY last_modified DESC"
            } else {
                "Select * from $tableName" +
                        " ORDER BY last_modified DESC limit $arrangeNumber"
            }
            val db = this.readableDatabase
            db.rawQuery(selectQuery, null).use {
                return SeriesStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
            MyUtils.log("errr ${ex.message}")
        }
        return ArrayList(0)
    }

    /**
     * Mirrors getMoviesRecentCount using last_modified, with the same cap in number mode and the
     * same fallback to the raw count when the setting fails to convert.
     */
    suspend fun getSeriesRecentCount(profileUser: ProfileUser): Int {
        var count = 0
        try {
            val tableName = tableNameFor(profileUser, "series")
            val byTime = Prefs.getRecentByTime(context)
            val arrangeTime = Prefs.getRecentAddedTime(context)
            val arrangeNumber = Prefs.getRecentAddedNumber(context)

            val time = MyUtils.getUsableTime(arrangeTime)

            val selectQuery = if (byTime) {
                "Select COUNT(name) from $tableName WHERE last_modified >= $time"
            } else {
                "Select COUNT(name) from $tableName"
            }

            val db = this.readableDatabase
            db.rawQuery(selectQuery, null).use { cursor ->
                cursor.let {
                    if (it.moveToFirst()) {
                        count = it.getInt(0)
                    }
                }
            }
            return if (byTime || count < arrangeNumber.toInt()) count else arrangeNumber.toInt()
        } catch (ex: Throwable) {
            MyUtils.log("errr ${ex.message}")
        }
        return count
    }

    /**
     * Only isFavourite equal to 1 is listed, matching the -20 count queries in the category
     * builders.
     */
    suspend fun getFavouriteLiveStreams(profileUser: ProfileUser): ArrayList<LiveTvStream> {
        try {
            val selectQuery =
                "Select * from ${tableNameFor(profileUser, "live_tv")}" +
                        " where isFavourite=1"
            val db = this.readableDatabase // Read rows
            db.rawQuery(selectQuery, null).use {
                return LiveTvStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
        }
        return ArrayList(0)
    }

    suspend fun getFavouriteMovieStreams(profileUser: ProfileUser): ArrayList<MovieStream> {
        try {
            val selectQuery =
                "Select * from ${tableNameFor(profileUser, "movies")}" +
                        " where isFavourite=1"
            val db = this.readableDatabase // Read rows
            db.rawQuery(selectQuery, null).use {
                return MovieStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
        }
        return ArrayList(0)
    }

    suspend fun getFavouriteSeriesStreams(profileUser: ProfileUser): ArrayList<SeriesStream> {
        try {
            val selectQuery =
                "Select * from ${tableNameFor(profileUser, "series")}" +
                        " where isFavourite=1"
            val db = this.readableDatabase // Read rows
            db.rawQuery(selectQuery, null).use {
                return SeriesStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
        }
        return arrayListOf()
    }

    /**
     * Ordered by watchedTime descending, so the latest ten-second stamp from putWatchedTime comes
     * first. The LIMIT uses the recent-watched setting, matching the capped -5 count in
     * getLiveTvCategories.
     */
    suspend fun getRecentlyWatchedLiveStreams(profileUser: ProfileUser): ArrayList<LiveTvStream> {
        try {
            val selectQuery =
                "Select * from ${tableNameFor(profileUser, "live_tv")}" +
                        " where watchedTime != 0 ORDER BY watchedTime DESC" +
                        " LIMIT ${Prefs.getRecentWatchedNumber(context)}"
            val db = this.readableDatabase // Read rows
            db.rawQuery(selectQuery, null).use {
                return LiveTvStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
            MyUtils.log("errrr ${ex.message}")
        }
        return arrayListOf()
    }

    suspend fun getRecentlyWatchedMovies(profileUser: ProfileUser): ArrayList<MovieStream> {
        try {
            val selectQuery =
                "Select * from ${tableNameFor(profileUser, "movies")}" +
                        " where watchedTime != 0 ORDER BY watchedTime DESC" +
                        " LIMIT ${Prefs.getRecentWatchedNumber(context)}"

            val db = this.readableDatabase // Read rows
            db.rawQuery(selectQuery, null).use {
                return MovieStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
            MyUtils.log("errrr ${ex.message}")
        }

        return arrayListOf()

    }

    suspend fun getRecentlyWatchedSeries(profileUser: ProfileUser): ArrayList<SeriesStream> {
        try {
            val selectQuery =
                "Select * from ${tableNameFor(profileUser, "series")}" +
                        " where watchedTime != 0 ORDER BY watchedTime DESC" +
                        " LIMIT ${Prefs.getRecentWatchedNumber(context)}"
            val db = this.readableDatabase // Read rows
            db.rawQuery(selectQuery, null).use {
                return SeriesStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
        }
        return arrayListOf()
    }

    /**
     * Returns up to 10 other movies from the same category, excluding the given stream_id. With no
     * ordering, which 10 appear depends on table order.
     */
    suspend fun getRelatedMovies(
        profileUser: ProfileUser,
        category_id: String, stream_id: String
    ): ArrayList<MovieStream> {
        try {
            val tableName = tableNameFor(profileUser, "movies")
            val selectQuery =
                "Select * from $tableName" +
                        " WHERE (category_id = ? AND stream_id != ? ) LIMIT 10"
            val db = this.readableDatabase // Read rows
            db.rawQuery(selectQuery, arrayOf(category_id, stream_id)).use {
                return MovieStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
            MyUtils.log("getRelatedMovies ${ex.message}")
        }
        return ArrayList(0)
    }

    /**
     * Unlike the other inserts, this neither drops the table nor reads local changes, so each call
     * adds rows. Only rows that clash on a key declared in Programme.sqlStructure are replaced.
     * There is no try, so failures throw to the caller, and an empty list calls onFailure.
     */
    suspend fun insertCatchup(
        profileUser: ProfileUser,
        catchupList: ArrayList<Programme>,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val tableName = tableNameFor(profileUser, "catchup")
        val db = this.writableDatabase

        //In case the table doesn't exist
        db.execSQL("CREATE TABLE IF NOT EXISTS $tableName(${Programme.sqlStructure})")

        var inserted: Long = -1
        for (catchup in catchupList) {
            inserted = db.insertWithOnConflict(
                tableName,
                null,
                catchup.toContentValues(),
                SQLiteDatabase.CONFLICT_REPLACE
            )
        }

        if (inserted != -1L) {
            onSuccess()
        } else {
            onFailure()
        }

    }

    /**
     * Groups channels with tv_archive not 0 by category and uses the group size as the count. A
     * synthetic -30 All entry is placed first, followed by the grouped categories. If the grouping
     * query fails, the outer catch returns an empty list without the All entry.
     */
    suspend fun getCatchupCategories(profileUser: ProfileUser): ArrayList<CatchupCategory> {
        val categoryList = ArrayList<CatchupCategory>()
        try {
            val db = this.readableDatabase
            val liveTvTableName = tableNameFor(profileUser, "live_tv")
            // epg_channel_id is not grouped, so SQLite takes it from one row of each group. A
            // category missing from live_tv_cate gets a NULL name from the subquery.
            val catchupQuery =
                "Select (" +
                        "select category_name FROM ${tableNameFor(profileUser, "live_tv_cate")}" +
                        " where category_id=$liveTvTableName.category_id" +
                        "), " +
                        "category_id,epg_channel_id,COUNT(category_id) " +
                        "from $liveTvTableName " +
                        "WHERE tv_archive !=0 " +
                        "GROUP BY category_id"

            //Other categories
            val allCategories = db.rawQuery(catchupQuery, null).use {
                CatchupCategory.fromCursor(it)
            }

            //All Category
            var allCount = "0"
            // COUNT(epg_channel_id) skips rows whose epg_channel_id is NULL, so this total can be
            // lower than the sum of the grouped counts, which use COUNT(category_id). It is read
            // as a string, and an error here leaves it at "0".
            db.rawQuery(
                "Select COUNT(epg_channel_id) from $liveTvTableName WHERE tv_archive !=0",
                null
            ).use { cursor ->
                try {
                    if (cursor.moveToFirst()) {
                        allCount = cursor.getString(0)
                    }
                } catch (e: Throwable) {
                }
            }
            categoryList.add(
                CatchupCategory(
                    "-30",
                    "",
                    context.getString(R.string.all),
                    allCount
                )
            )

            categoryList.addAll(allCategories)
            // addAll has already copied the references into categoryList, so clearing the source
            // list does not empty the result.
            allCategories.clear()

        } catch (ex: Throwable) {
        }

        return categoryList
    }

    /**
     * Returns the first row of the catch-up table. When that table is empty, missing or fails to
     * read, it returns a fixed placeholder Programme instead, so callers never receive null.
     */
    suspend fun getCatchupProgrammes(profileUser: ProfileUser): Programme {
        try {
            val tableName = tableNameFor(profileUser, "catchup")
            val selectQuery = "Select * from $tableName limit 1"

            val db = this.readableDatabase
            db.rawQuery(selectQuery, null).use {
                val catchuplist = Programme.fromCursor(it)
                return if (catchuplist.isEmpty()) {
                    Programme("00 +0000", "0000", "", "", "")
                } else {
                    catchuplist[0]
                }
            }
        } catch (ex: Throwable) {
            MyUtils.log("errr ${ex.message}")
        }
        return Programme("00 +0000", "0000", "", "", "")
    }

    /**
     * -30 returns every channel with tv_archive not 0. Any other id adds the category filter to
     * the same tv_archive test.
     */
    suspend fun getCatchupLiveStreams(
        profileUser: ProfileUser,
        category_id: String
    ): ArrayList<LiveTvStream> {
        if (category_id == "-30") {
            return getAllCatchupLiveTvStreams(profileUser)
        }
        try {
            val tableName = tableNameFor(profileUser, "live_tv")
            val selectQuery =
                "Select * from $tableName" +
                        " WHERE (category_id=? AND tv_archive!=0)"
            val db = this.readableDatabase // Read rows
            db.rawQuery(selectQuery, arrayOf(category_id)).use {
                return LiveTvStream.fromCursor(it)
            }
        } catch (ex: Throwable) {
        }
        return ArrayList(0)
    }

    /**
     * Like getLiveTvCategories but without the isLocked filter, so locked categories come back
     * with their flag. Names are left as stored. The -5 count is not capped, because LIMIT 15
     * limits the single result row, not the count. This live version has no -10 case.
     */
    suspend fun getParentLiveTvCategories(profileUser: ProfileUser): ArrayList<Category> {
        var categories = ArrayList<Category>(0)
        try {
            val db = this.readableDatabase

            val tableName = tableNameFor(profileUser, "live_tv_cate")
            val tableLiveTvName = tableNameFor(profileUser, "live_tv")

            val categoriesQuery =
                "Select (" +
                        "select COUNT(stream_id) from $tableLiveTvName where category_id=$tableName.category_id" +
                        "), " +
                        "category_id,category_name,parent_id,isLocked from $tableName "

            //Get categories
            db.rawQuery(categoriesQuery, null).use { cursor ->
                categories = Category.fromCursor(cursor)
            }

            //Modify count
            for (category in categories) {
                if (category.category_id == null) continue
                when (category.category_id!!) {
                    "-5" -> {
                        //Recently watched
                        db.rawQuery(
                            "SELECT COUNT(*) " +
                                    "from $tableLiveTvName where watchedTime != 0 " +
                                    "LIMIT 15",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                    }
                    //Favorite
                    "-20" -> {
                        db.rawQuery(
                            "SELECT COUNT(*) from $tableLiveTvName where isFavourite=1",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                    }
                    //all category -30
                    "-30" -> {
                        db.rawQuery(
                            "SELECT COUNT(*) from $tableLiveTvName",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            MyUtils.log("getLiveTvCategories errr ${ex.message}")
        }
        return categories
    }

    /**
     * Movie version of the unfiltered list, locked categories included. -10 is set to a fixed 15
     * rather than counted, the -5 count is uncapped as in the live version, and errors are dropped
     * silently.
     */
    suspend fun getParentMovieCategories(profileUser: ProfileUser): ArrayList<Category> {
        var categories = ArrayList<Category>(0)
        try {
            val db = this.readableDatabase

            val tableName = tableNameFor(profileUser, "movie_cate")
            val tableMoviesName = tableNameFor(profileUser, "movies")

            val categoriesQuery =
                "Select (" +
                        "select COUNT(stream_id) from $tableMoviesName where category_id=$tableName.category_id" +
                        "), " +
                        "category_id,category_name,parent_id,isLocked from $tableName"

            //Get categories
            db.rawQuery(categoriesQuery, null).use { cursor ->
                categories = Category.fromCursor(cursor)
            }

            //Modify count
            for (category in categories) {
                if (category.category_id == null) continue

                when (category.category_id!!) {
                    "-5" -> {
                        //Recently watched
                        db.rawQuery(
                            "SELECT COUNT(*) " +
                                    "from $tableMoviesName where watchedTime != 0 " +
                                    "LIMIT 15",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                    }
                    //Recently Added
                    "-10" -> {
                        category.count = 15
                    }
                    //Favorite
                    "-20" -> {
                        db.rawQuery(
                            "SELECT COUNT(*) from $tableMoviesName where isFavourite=1",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                    }
                    //all category -30
                    "-30" -> {
                        db.rawQuery(
                            "SELECT COUNT(*) from $tableMoviesName",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
        }
        return categories
    }

    /**
     * Series version of the unfiltered list, counting by series_id. -10 is likewise fixed at 15,
     * and errors return whatever was built without logging.
     */
    suspend fun getParentSeriesCategories(profileUser: ProfileUser): ArrayList<Category> {
        var categories = ArrayList<Category>(0)
        try {
            val db = this.readableDatabase

            val tableName = tableNameFor(profileUser, "series_cate")
            val tableSeriesName = tableNameFor(profileUser, "series")

            val categoriesQuery =
                "Select (" +
                        "select COUNT(series_id) from $tableSeriesName where category_id=$tableName.category_id" +
                        "), " +
                        "category_id,category_name,parent_id,isLocked from $tableName"

            //Get categories
            db.rawQuery(categoriesQuery, null).use { cursor ->
                categories = Category.fromCursor(cursor)
            }

            //Modify count
            for (category in categories) {
                if (category.category_id == null) continue
                when (category.category_id!!) {
                    "-5" -> {
                        //Recently watched
                        db.rawQuery(
                            "SELECT COUNT(*) " +
                                    "from $tableSeriesName where watchedTime != 0 " +
                                    "LIMIT 15",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                    }
                    //Recently Added
                    "-10" -> {
                        category.count = 15
                    }
                    //Favorite
                    "-20" -> {
                        db.rawQuery(
                            "SELECT COUNT(*) from $tableSeriesName where isFavourite=1",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                    }
                    //all category -30
                    "-30" -> {
                        db.rawQuery(
                            "SELECT COUNT(*) from $tableSeriesName",
                            null
                        ).use { cursor ->
                            cursor.let {
                                if (it.moveToFirst()) {
                                    category.count = it.getInt(0)
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
        }
        return categories
    }
}

/**
 * The data step of an upgrade to version 3, started by onUpgrade. Nothing is moved: every table is
 * created when it is first written, and the per-profile tables are rebuilt from the panel on each
 * refresh.
 */
fun onUpgradeData(db: SQLiteDatabase, handler: DatabaseHandler, oldVersion: Int, newVersion: Int) {
    MyUtils.log("onUpgradeData $oldVersion $newVersion")
}
