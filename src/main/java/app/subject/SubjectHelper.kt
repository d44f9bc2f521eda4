// okio's ByteString constructor and its cached utf8 are internal to okio.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.subject

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.SparseIntArray
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.google.firebase.crashlytics.internal.settings.Settings.SessionData as r_2
import buffer.BufferUtils
import okio.ByteString
import com.google.firebase.crashlytics.internal.settings.Settings.FeatureFlagData as CachePolicy
import decode.MediaInitializer as PolicyCallback
import kotlin.text.Charsets as Utf8Charset
import com.valdera.network.pojo.SubjectMcq
import okio.checkOffsetAndCount
import com.bumptech.glide.manager.n_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import app.rx.AppCoreHelper
import javax.inject.Provider as RequestPolicyFactory
import io.reactivex.functions.Consumer as ExamRefreshable
import executor.SerialExecutorTask
import hex.HexCodec
import holder.ActivityResultHolder
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter.Callback as MenuPresenterCallback
import net.sqlcipher.Cursor
import com.google.firebase.crashlytics.internal.settings.Settings as RequestPolicy
import com.google.firebase.crashlytics.internal.settings.SettingsJsonTransform as RequestPolicyHolder
import app.registry.LibraryLoader
import androidx.preference.Preference.SummaryProvider
import app.util.AppHelper
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.sql.Timestamp
import java.util.Enumeration
import java.util.concurrent.Executors
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import org.json.JSONObject

/**
 * SubjectHelper groups several framework callbacks with static database, APK and byte-string
 * helpers, and its kind field only changes what toString returns. Instances answer each callback
 * with a fixed result: a completed true task, a request policy built by createRequestPolicy
 * whatever the JSON says, a new SerialExecutorTask on every get, consumer and menu callbacks that
 * do nothing, and a list preference summary. saveMcqSubject writes SubjectMcq rows into
 * tbl_sbj_mcq through AppHelper.getDatabase(), and findMcqSubject and queryMcqSubjects read them
 * back, mapping each row through readMcqSubject. getApkPaths supplies the base and split APK paths
 * that findLibDirectories and findEntryInApks open as zip files to look for lib/<abi>/<name>
 * entries. The remaining companion functions build okio ByteString values from base64 text, hex
 * text, UTF-8 text or a byte array.
 */
open class SubjectHelper(@JvmField val kind: Int) : SuccessContinuation<Void?, Boolean>, ExamRefreshable<Any?>, RequestPolicyHolder, PolicyCallback, RequestPolicyFactory<Any>, n_2, MenuPresenterCallback, SummaryProvider<Preference> {
    /**
     * The input is ignored, so a continuation chained after a Void task finishes at once with a
     * task that already holds TRUE.
     */
    override fun then(input: Void?): Task<Boolean> {
        return Tasks.forResult(java.lang.Boolean.TRUE)
    }

    /**
     * The policy JSON is never read, so the result depends only on the current time when
     * createRequestPolicy runs.
     */
    override fun buildFromJson(appCore: AppCoreHelper, policy: JSONObject?): RequestPolicy {
        return createRequestPolicy(appCore)
    }

    /**
     * Every call builds a new single-thread executor, so callers never share a task queue; the 0
     * is passed through to SerialExecutorTask unchanged.
     */
    override fun get(): Any {
        return SerialExecutorTask(Executors.newSingleThreadExecutor(), 0)
    }

    /**
     * Values handed to this consumer are discarded.
     */
    override fun accept(value: Any?) {}
    fun onActivityAttached(activity: Activity) {}
    /**
     * Each of the three mapping getters returns null whatever the argument.
     */
    fun getDefaultMappings(): Array<SparseIntArray>? {
        return null
    }

    fun getPrimaryMappings(): Array<SparseIntArray>? {
        return null
    }

    fun getActivityMappings(activity: Activity): Array<SparseIntArray>? {
        return null
    }

    /**
     * The !! makes a null preference throw NullPointerException, and a preference that is not a
     * ListPreference fails the cast with ClassCastException before any summary is chosen.
     */
    override fun provideSummary(preference: Preference?): CharSequence? {
        // A preference with no selected entry gets the resource string as its summary;
        // otherwise the selected entry is shown.
        val listPreference = preference as ListPreference?
        return if (TextUtils.isEmpty(listPreference!!.entry)) listPreference.context!!.getString(
            2131821071
        ) else listPreference.entry
    }

    /**
     * Only kind 5 gets a fixed name; every other kind falls back to the default Object text of
     * class name and hash.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    /**
     * Returning false reports to the menu presenter that the submenu opening was not handled here.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        return false
    }

    override fun onCloseMenu(menu: MenuBuilder, allItems: Boolean) {}
    /**
     * dataSource must be an AssetFileDescriptor; passing its start offset and length limits the
     * retriever to that slice of the shared file descriptor rather than the whole file.
     */
    override fun initialize(retriever: MediaMetadataRetriever, dataSource: Any?) {
        val afd = dataSource as AssetFileDescriptor
        retriever.setDataSource(
            afd.fileDescriptor, afd.startOffset,
            afd.length
        )
    }

    /**
     * Throws NameNotFoundException when the package is not installed, and otherwise returns the
     * signatures array of its PackageInfo as it stands, which may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        packageManager: PackageManager,
        packageName: String
    ): Array<Signature?>? {
        val packageInfo: PackageInfo = packageManager.getPackageInfo(
            packageName, PackageManager.GET_SIGNATURES
        )
        return packageInfo.signatures
    }

    /**
     * Inserts the subject, or updates the existing row if the insert throws, and returns the new
     * row id as an Int or the number of updated rows. A subject with totalQuiz or totalTypes of 0
     * is never written and yields 0.
     */
    fun saveMcqSubject(mcq: SubjectMcq): Int {
        var id = 0
        if (mcq.totalQuiz > 0 && mcq.totalTypes > 0) {
            val values = ContentValues()
            values.put("id", mcq.id)
            values.put("subject_id", mcq.subjectId)
            values.put("lang_id", mcq.langId)
            values.put("country_id", mcq.countryId)
            values.put("book_id", mcq.bookId)
            values.put("parent_id", mcq.parentId)
            values.put("parent_name", mcq.parentName)
            values.put("parent_eng_name", mcq.parentEngName)
            values.put("parent_search_key", mcq.parentSearchKey)
            values.put("search_key", mcq.searchKey)
            values.put("name", mcq.name)
            values.put("eng_name", mcq.engName)
            values.put("img_url", mcq.imgUrl)
            values.put("eng_img_url", mcq.engImgUrl)
            values.put("text_types", mcq.textTypes)
            values.put("one_line", mcq.oneLine)
            values.put("info", mcq.info)
            values.put("info_url", mcq.infoUrl)
            values.put("order_by", mcq.orderBy)
            values.put("total_quiz", mcq.totalQuiz)
            values.put("total_types", mcq.totalTypes)
            values.put("avg_rate", mcq.avgRate)
            values.put("rating", mcq.rating)
            values.put("comment", mcq.comment)
            // Booleans are stored as 1 or 0 so that readMcqSubject can decode them with an ==1
            // test.
            values.put("show_exp", if (mcq.showExp()) 1 else 0)
            values.put("show_video", if (mcq.showVideo()) 1 else 0)
            values.put("is_added", if (mcq.isAdded()) 1 else 0)
            values.put("is_active", if (mcq.isActive()) 1 else 0)
            values.put("is_removed", if (mcq.isRemoved()) 1 else 0)
            values.put("time_spent", mcq.timeSpent)
            // Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.fffffffff, which is the text
            // readMcqSubject later returns as lastUsedAt.
            values.put("last_used_at", Timestamp(System.currentTimeMillis()).toString())
            values.put("order_by_id", mcq.orderById)
            values.put("view_count", mcq.useCount)
            values.put("uri", mcq.uri)
            values.put("action", mcq.action)
            values.put("is_ad", if (mcq.isAd) 1 else 0)
            values.put("show_place", if (mcq.showPlace()) 1 else 0)
            values.put("pdf_id", mcq.pdfId)
            values.put("page_id", mcq.pageId)
            values.put("page_no", mcq.pageNo)
            values.put("group_id", mcq.groupId)
            values.put("group_name", mcq.groupName)
            values.put("group_eng_name", mcq.groupEngName)
            values.put("topper_count", mcq.topperCount)
            // is_new is put only when makeNew() holds, so an update never clears an existing flag
            // and an insert without it falls back to the column's default.
            if (mcq.makeNew()) {
                values.put("is_new", 1)
            }
            try {
                // insertOrThrow throws instead of returning -1, for example on a constraint
                // conflict with an existing id, and that throw is what sends control to the update
                // branch.
                id = AppHelper.getDatabase()!!.insertOrThrow("tbl_sbj_mcq", null, values)
                    .toInt()
            } catch (ignore: Exception) {
                // On update the stored quiz and type counts are kept, and last_used_at is kept too
                // unless the subject is new. For example, an existing row with makeNew() false has
                // every other column rewritten but keeps its counts and last use time.
                values.remove("total_quiz")
                values.remove("total_types")
                if (!mcq.makeNew()) {
                    values.remove("last_used_at")
                }
                // The row is matched on the id that was put into values, read back as a string for
                // the bind argument.
                id = AppHelper.getDatabase()!!.update(
                    "tbl_sbj_mcq",
                    values,
                    "id=?",
                    arrayOf(values.getAsString("id"))
                )
            }
        }
        return id
    }

    companion object {
        @JvmField
        var instance: SubjectHelper? = null
        @JvmField
        var secondInstance: SubjectHelper? = null


        @JvmStatic
        fun createRequestPolicy(appCore: AppCoreHelper): RequestPolicy {
            // The expiry is one hour ahead, since 1*60*60*1000 is 3,600,000 ms added to the
            // current time; the other arguments are fixed constants.
            val cachePolicy = r_2(8)
            val policyCallback = CachePolicy(true, false, false)
            return RequestPolicy(
                System.currentTimeMillis() + 1 * 60 * 60 * 1000,
                cachePolicy,
                policyCallback,
                10.0,
                1.2,
                60
            )
        }

        /**
         * Returns the first row for the subject and language that is not removed, or null when
         * there is no match or anything throws; the finally block closes the cursor on every path.
         */
        @JvmStatic
        fun findMcqSubject(subjectId: String, languageId: String?): SubjectMcq? {
            var cursor: Cursor? = null
            try {
                cursor = AppHelper.getDatabase()!!.rawQuery(
                    "select * from tbl_sbj_mcq " +
                            "where subject_id=? and lang_id=? and is_removed=0",
                    arrayOf(subjectId, languageId)
                )
                if (cursor.moveToFirst()) {
                    return readMcqSubject(cursor)
                }
            } catch (ignore: Exception) {
            } finally {
                cursor?.close()
            }
            return null
        }

        @JvmStatic
        fun readMcqSubject(cursor: Cursor?): SubjectMcq? {
            try {
                val d = SubjectMcq()
                d.id = cursor!!.getString(cursor.getColumnIndex("id"))
                d.subjectId = cursor.getString(cursor.getColumnIndex("subject_id"))
                d.langId = cursor.getString(cursor.getColumnIndex("lang_id"))
                d.countryId = cursor.getString(cursor.getColumnIndex("country_id"))
                d.bookId = cursor.getString(cursor.getColumnIndex("book_id"))
                d.parentId = cursor.getString(cursor.getColumnIndex("parent_id"))
                d.parentName = cursor.getString(cursor.getColumnIndex("parent_name"))
                d.parentEngName =
                    cursor.getString(cursor.getColumnIndex("parent_eng_name"))
                d.parentSearchKey = cursor.getString(cursor.getColumnIndex("parent_search_key"))
                d.searchKey = cursor.getString(cursor.getColumnIndex("search_key"))
                d.name = cursor.getString(cursor.getColumnIndex("name"))
                d.engName = cursor.getString(cursor.getColumnIndex("eng_name"))
                d.imgUrl = cursor.getString(cursor.getColumnIndex("img_url"))
                d.engImgUrl = cursor.getString(cursor.getColumnIndex("eng_img_url"))
                d.textTypes = cursor.getString(cursor.getColumnIndex("text_types"))
                d.oneLine = cursor.getString(cursor.getColumnIndex("one_line"))
                d.info = cursor.getString(cursor.getColumnIndex("info"))
                d.infoUrl = cursor.getString(cursor.getColumnIndex("info_url"))
                d.orderBy = cursor.getString(cursor.getColumnIndex("order_by"))
                d.totalQuiz = cursor.getInt(cursor.getColumnIndex("total_quiz"))
                d.totalTypes = cursor.getInt(cursor.getColumnIndex("total_types"))
                d.avgRate = cursor.getFloat(cursor.getColumnIndex("avg_rate"))
                d.rating = cursor.getFloat(cursor.getColumnIndex("rating"))
                d.comment = cursor.getString(cursor.getColumnIndex("comment"))
                d.useCount = cursor.getLong(cursor.getColumnIndex("use_count"))
                d.timeSpent = cursor.getLong(cursor.getColumnIndex("time_spent"))
                // Flags are true only for a stored 1, so 0, NULL or any other number reads as
                // false.
                d.setShowExp(cursor.getInt(cursor.getColumnIndex("show_exp")) == 1)
                d.setShowVideo(cursor.getInt(cursor.getColumnIndex("show_video")) == 1)
                d.isAdded = cursor.getInt(cursor.getColumnIndex("is_added")) == 1
                d.setNew(cursor.getInt(cursor.getColumnIndex("is_new")) == 1)
                d.isActive = cursor.getInt(cursor.getColumnIndex("is_active")) == 1
                d.isRemoved = cursor.getInt(cursor.getColumnIndex("is_removed")) == 1
                d.lastUsedAt = cursor.getString(cursor.getColumnIndex("last_used_at"))
                d.lastQuizIndex = cursor.getInt(cursor.getColumnIndex("last_quiz_index"))
                d.orderById = cursor.getInt(cursor.getColumnIndex("order_by_id"))
                d.viewCount = cursor.getLong(cursor.getColumnIndex("view_count"))
                d.uri = cursor.getString(cursor.getColumnIndex("uri"))
                d.action = cursor.getString(cursor.getColumnIndex("action"))
                d.isAd = cursor.getInt(cursor.getColumnIndex("is_ad")) == 1
                d.setShowPlace(cursor.getInt(cursor.getColumnIndex("show_place")) == 1)
                d.pdfId = cursor.getString(cursor.getColumnIndex("pdf_id"))
                d.pageId = cursor.getString(cursor.getColumnIndex("page_id"))
                d.pageNo = cursor.getInt(cursor.getColumnIndex("page_no"))
                d.seenProgress = cursor.getInt(cursor.getColumnIndex("seen_progress"))
                d.groupId = cursor.getInt(cursor.getColumnIndex("group_id"))
                d.groupName = cursor.getString(cursor.getColumnIndex("group_name"))
                d.groupEngName = cursor.getString(cursor.getColumnIndex("group_eng_name"))
                d.topperCount = cursor.getLong(cursor.getColumnIndex("topper_count"))
                return d
            } catch (ignore: Exception) {
            }
            return null
        }

        /**
         * Runs caller-supplied SQL with bind arguments and maps each row through readMcqSubject,
         * so a row that fails to map adds a null entry. If the query or a cursor step throws, the
         * rows gathered so far are returned, and the list is empty if the query itself failed.
         */
        @JvmStatic
        fun queryMcqSubjects(sql: String, vararg args: Any?): ArrayList<SubjectMcq?> {
            val list = ArrayList<SubjectMcq?>()
            var cursor: Cursor? = null
            try {
                cursor = AppHelper.getDatabase()!!.rawQuery(sql, args)
                while (cursor.moveToNext()) list.add(
                    readMcqSubject(cursor)
                )
            } catch (ignore: Exception) {
            } finally {
                cursor?.close()
            }
            return list
        }

        @JvmStatic
        fun findLibDirectories(context: Context, libName: String): Array<String> {
            // group(1) captures the single path segment between lib/ and libName. For example, the
            // entry lib/arm64-v8a/libfoo.so with libName libfoo.so yields arm64-v8a.
            val pattern =
                Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libName)
            // The HashSet keeps each directory once even when several APKs hold the same library.
            val libDirectories = HashSet<String>()
            for (apkPath in getApkPaths(context)) {
                val zipFile: ZipFile
                try {
                    // An APK that cannot be opened is skipped, so the result covers only the
                    // readable APKs.
                    zipFile = ZipFile(
                        File(apkPath),
                        ZipFile.OPEN_READ
                    )
                } catch (ioe: IOException) {
                    // Ignoring this APK.
                    continue
                }
                val zipEntries: Enumeration<out ZipEntry> = zipFile.entries()
                while (zipEntries.hasMoreElements()) {
                    val matcher: Matcher = pattern.matcher(zipEntries.nextElement().name)
                    if (matcher.matches()) {
                        libDirectories.add(matcher.group(1)!!)
                    }
                }
                // The zip is closed after all of its entries are scanned, before the next APK is
                // opened.
                closeQuietly(zipFile)
            }
            return libDirectories.toTypedArray()
        }

        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            // The base sourceDir always comes first. For example, two split APKs give an array of
            // three paths, with the splits in their given order after the base.
            val applicationInfo = context.applicationInfo
            val sourceDirs: Array<String>? = applicationInfo.splitSourceDirs
            if (sourceDirs == null || sourceDirs.isEmpty()) {
                return arrayOf(applicationInfo.sourceDir)
            }

            // this is a split install; build a list of all APKs
            val apks = arrayOfNulls<String>(sourceDirs.size + 1)
            apks[0] = applicationInfo.sourceDir
            System.arraycopy(sourceDirs, 0, apks, 1, sourceDirs.size)
            @Suppress("UNCHECKED_CAST")
            return apks as Array<String>
        }

        /**
         * Checks each APK in getApkPaths order and each ABI in the order given, and the first hit
         * wins. The returned holder carries the still-open ZipFile in first and the entry in
         * second, so closing the zip is left to the caller. Returns null when no APK holds the
         * library.
         */
        @JvmStatic
        fun findEntryInApks(
            context: Context,
            abis: Array<String?>,
            libraryName: String?,
            librarySource: LibraryLoader?
        ): ActivityResultHolder? {
            val apks = getApkPaths(context)
            for (apk in apks) {
                // Open APK as a zipfile.
                var zipFile: ZipFile? = null
                var tries = 0
                // Opening is tried up to five times, and an APK that never opens is skipped.
                while (tries < 5) {
                    try {
                        zipFile = ZipFile(
                            File(apk), ZipFile.OPEN_READ
                        )
                        break
                    } catch (ioe: IOException) {
                    }
                    ++tries
                }
                if (zipFile == null) {
                    continue
                }

                // Iterate over abi versions.
                tries = 0
                while (tries < 5) {
                    for (abi in abis) {
                        val entryPath = ("lib" + File.separatorChar +
                                abi + File.separatorChar + libraryName)
                        LibraryLoader.log("Looking for %s in APK %s...", arrayOf<Any?>(entryPath, apk))
                        val zipEntry = zipFile.getEntry(entryPath)
                        if (zipEntry != null) {
                            val holder = ActivityResultHolder(18, false)
                            holder.first = zipFile
                            holder.second = zipEntry
                            return holder
                        }
                    }
                    ++tries
                }
                try {
                    // Reached only when no ABI matched, so a zip that was not handed out in a
                    // holder is closed here.
                    zipFile.close()
                } catch (e: IOException) {
                    // close failed, move on
                }
            }
            return null
        }

        /**
         * Accepts both the standard (+ /) and URL-safe (- _) alphabets, skips whitespace, and
         * strips trailing padding and whitespace first. Returns null for any other character or
         * for one leftover character. For example, "TWE=" trims to 3 characters holding the values
         * 19, 22 and 4, and gives the two bytes of "Ma".
         */
        @JvmStatic
        fun String.decodeBase64(): ByteString? {
            // Ignore padding characters like '='.
            var limit = length
            while (limit > 0) {
                val c = this[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }

            // If the input includes whitespace, this output array will be longer than necessary.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0
            for (pos in 0 until limit) {
                val c = this[pos]
                val bits: Int
                if (c >= 'A' && c <= 'Z') {
                    bits = c - 'A'
                } else if (c >= 'a' && c <= 'z') {
                    bits = c - 'a' + 26
                } else if (c >= '0' && c <= '9') {
                    bits = c - '0' + 52
                } else if (c == '+' || c == '-') {
                    bits = 62
                } else if (c == '/' || c == '_') {
                    bits = 63
                } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    continue
                } else {
                    return null
                }

                // Append this char's 6 bits to the word.
                word = (word shl 6 or bits)
                inCount++

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }
            val lastWordChars = inCount % 4
            when (lastWordChars) {
                1 -> {
                    // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                    return null
                }
                2 -> {
                    // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                    word = word shl 12
                    out[outCount++] = (word shr 16).toByte()
                }
                3 -> {
                    // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our out array perfectly, we're done.
            if (outCount == out.size) return ByteString(out)

            // Copy the decoded bytes to a new, right-sized array.
            val prefix = out.copyOf(outCount)
            return ByteString(prefix)
        }

        /**
         * An odd length throws IllegalArgumentException. Each output byte is the first digit's
         * value shifted left by 4 plus the second digit's value, both taken from
         * HexCodec.decodeHexDigit.
         */
        @JvmStatic
        fun String.decodeHex(): ByteString {
            require(length % 2 == 0) { "Unexpected hex string: $this" }
            val result = ByteArray(length / 2)
            for (i in result.indices) {
                val d1 = HexCodec.decodeHexDigit(this[i * 2]) shl 4
                val d2 = HexCodec.decodeHexDigit(this[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun String.encodeUtf8(): ByteString {
            // The UTF-8 bytes are wrapped, and the source string is stored in ByteString's
            // internal utf8 field, so a later utf8() call can return the text without decoding it
            // again.
            val byteString = ByteString((this as java.lang.String).getBytes(Utf8Charset.UTF_8))
            byteString.utf8 = this
            return byteString
        }

        @JvmStatic
        fun fromByteArray(byteArray: ByteArray): ByteString {
            // The range always covers the whole array from 0 to its size, so checkOffsetAndCount
            // cannot fail here, and the bytes come from BufferUtils.copyOfRange.
            val offset = 0
            val byteCount = byteArray.size
            checkOffsetAndCount(byteArray.size.toLong(), offset.toLong(), byteCount.toLong())
            return ByteString(BufferUtils.copyOfRange(offset, byteArray, byteCount))
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    /* ignored */
                }
            }
        }
    }
}
