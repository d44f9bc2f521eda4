/*
 * Stores PDF records and their pages in an SQLCipher database and reads them back. The same object
 * also implements many library callbacks, and the type number passed to the constructor picks what
 * get() and toString() do. The companion's readers open a cursor through AppHelper, map each row
 * with readPdf or readPage, and close the cursor in a finally block. Any exception is caught and
 * comes back as null or a shorter list. savePdf and markPageSeen write rows back. The other
 * overrides have one-line or empty bodies for the Glide, data-transport, Firebase, preference and
 * RxJava interfaces.
 */
package app.pdf

import io.reactivex.functions.Action
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import androidx.browser.customtabs.t_2
import androidx.emoji2.text.EmojiSpan
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.valdera.network.pojo.BookItem
import com.valdera.network.pojo.BookSection
import com.valdera.utils.AppUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.session.SessionManager
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks
import decode.MediaInitializer
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule as Module
import digest.DigestHolder
import android.view.inputmethod.InputConnection as BatchEditor
import net.sqlcipher.Cursor
import com.bumptech.glide.util.pool.FactoryPools.Factory as ObjectFactory
import com.bumptech.glide.util.pool.FactoryPools.Resetter
import kotlin.reflect.KClass as KotlinClass
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.ConfigValue
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag as SchedulingFlag
import androidx.preference.Preference.SummaryProvider
import androidx.core.text.PrecomputedTextCompat as PrecomputedCharSequence
import com.google.android.datatransport.runtime.time.Clock
import time.ClockProvider
import com.google.android.datatransport.Priority
import app.util.AppHelper
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.sql.Timestamp
import java.util.Arrays
import java.util.Collections
import javax.inject.Provider

/**
 * type is fixed at construction and is read only by get(), where 10 builds a scheduler config and
 * any other value returns the SessionManager, and by toString(), where 5 gives "EmptyAction".
 */
class PdfStore(@JvmField val type: Int) : Continuation<Any?, Any?>, BitmapPool, Clock, ObjectFactory<Any>,
    DecodeCallbacks, MediaInitializer, AnalyticsEventLogger, Resetter<Any?>, ClockProvider, t_2,
    com.bumptech.glide.manager.f_2, Provider<Any>, SummaryProvider<Preference>, Action,
    io.reactivex.functions.BiFunction<Any, Any, Any> {

    /**
     * The module is not used; every instance built this way has type 20, so get() takes the
     * SessionManager branch.
     */
    constructor(module: Module) : this(20)

    companion object {

        // Shared, mutable and null at start; none of the companion's helpers read it.
        @JvmField
        var instance: PdfStore? = null

        // Runs caller-supplied SQL with bound args and maps every row through readPdf, so the
        // query must select the tbl_pdf columns that readPdf reads.
        @JvmStatic fun queryPdfs(q: String, vararg args: Any?): ArrayList<BookItem?> {
            val list = ArrayList<BookItem?>()
            var cursor: Cursor? = null
            // If an exception is thrown midway, the rows read so far are still returned. A row
            // that readPdf cannot map is added as a null entry rather than skipped.
            try {
                cursor = AppHelper.getDatabase()!!.rawQuery(q, args)
                while (cursor.moveToNext())
                    list.add(readPdf(cursor))
            } catch (e: Exception) {
            } finally {
                // The cursor is closed on every path, including the early exits and the caught
                // exceptions.
                if (cursor != null) cursor.close()
            }
            return list
        }

        // Only rows with is_removed=0 match. If several rows share the pdf and language ids, the
        // first one the cursor yields is returned. It returns null when nothing matches or any
        // error occurs.
        @JvmStatic fun findPdfByIdAndLang(pdfId: String?, langId: String?): BookItem? {
            var cursor: Cursor? = null
            try {
                cursor = AppHelper.getDatabase()!!.rawQuery(
                    "select * from tbl_pdf where pdf_id=? and lang_id=? and is_removed=0",
                    arrayOf(pdfId, langId)
                )
                if (!cursor.moveToFirst()) return null
                return readPdf(cursor)
            } catch (e: Exception) {
            } finally {
                if (cursor != null) cursor.close()
            }
            return null
        }

        // Reads the row the cursor is on and does not move the cursor, so callers must position it
        // first. If any getter throws, for example for a column the query did not select, the
        // whole object is dropped and null is returned.
        @JvmStatic fun readPdf(cursor: Cursor): BookItem? {
            try {
                val pdf = BookItem()
                pdf.setId(cursor.getString(cursor.getColumnIndex("id")))
                pdf.setPdfId(cursor.getString(cursor.getColumnIndex("pdf_id")))
                pdf.setSubjectId(cursor.getString(cursor.getColumnIndex("subject_id")))
                pdf.setMcqType(cursor.getString(cursor.getColumnIndex("mcq_type")))
                pdf.setMcqId(cursor.getString(cursor.getColumnIndex("mcq_id")))
                pdf.setLangId(cursor.getString(cursor.getColumnIndex("lang_id")))
                pdf.setCountryId(cursor.getString(cursor.getColumnIndex("country_id")))
                pdf.setCatId(cursor.getString(cursor.getColumnIndex("cat_id")))
                pdf.setSubCatId(cursor.getString(cursor.getColumnIndex("sub_cat_id")))
                pdf.setParentId(cursor.getString(cursor.getColumnIndex("parent_id")))
                pdf.setParentName(cursor.getString(cursor.getColumnIndex("parent_name")))
                pdf.setParentEngName(cursor.getString(cursor.getColumnIndex("parent_eng_name")))
                pdf.setParentSearchKey(cursor.getString(cursor.getColumnIndex("parent_search_key")))
                pdf.setSearchKey(cursor.getString(cursor.getColumnIndex("search_key")))
                pdf.name = cursor.getString(cursor.getColumnIndex("name"))
                pdf.setEngName(cursor.getString(cursor.getColumnIndex("eng_name")))
                pdf.setImgUrl(cursor.getString(cursor.getColumnIndex("img_url")))
                pdf.setPdfUrl(cursor.getString(cursor.getColumnIndex("pdf_url")))
                pdf.setPassword(cursor.getString(cursor.getColumnIndex("password")))

                // Runs a second query per row to look up the local file path stored in tbl_file
                // for the PDF's URL, so listing N rows costs N extra lookups.
                pdf.setFilePath(
                    AppHelper.queryString("select file_path from tbl_file where url=?", pdf.getPdfUrl())
                )

                pdf.setAuthorNames(cursor.getString(cursor.getColumnIndex("author_names")))
                pdf.setTextTypes(cursor.getString(cursor.getColumnIndex("text_types")))
                pdf.setOneLine(cursor.getString(cursor.getColumnIndex("one_line")))
                pdf.setInfo(cursor.getString(cursor.getColumnIndex("info")))
                pdf.setInfoUrl(cursor.getString(cursor.getColumnIndex("info_url")))
                pdf.setTotalPages(cursor.getInt(cursor.getColumnIndex("total_pages")))
                pdf.setTotalTypes(cursor.getInt(cursor.getColumnIndex("total_types")))
                pdf.setAvgRate(cursor.getFloat(cursor.getColumnIndex("avg_rate")))
                pdf.setRating(cursor.getFloat(cursor.getColumnIndex("rating")))
                pdf.setComment(cursor.getString(cursor.getColumnIndex("comment")))
                pdf.setUseCount(cursor.getLong(cursor.getColumnIndex("use_count")))
                pdf.setTimeSpent(cursor.getLong(cursor.getColumnIndex("time_spent")))

                // Flags are stored as integers and only the value 1 maps to true. For example 0, 2
                // or -1 all read as false.
                pdf.setShowVideo(cursor.getInt(cursor.getColumnIndex("show_video")) == 1)
                pdf.setAdded(cursor.getInt(cursor.getColumnIndex("is_added")) == 1)
                pdf.setNew(cursor.getInt(cursor.getColumnIndex("is_new")) == 1)
                pdf.setActive(cursor.getInt(cursor.getColumnIndex("is_active")) == 1)
                pdf.setRemoved(cursor.getInt(cursor.getColumnIndex("is_removed")) == 1)

                pdf.setLastUsedAt(cursor.getString(cursor.getColumnIndex("last_used_at")))
                pdf.setLastPageId(cursor.getString(cursor.getColumnIndex("last_page_id")))
                pdf.setLastPageNo(cursor.getInt(cursor.getColumnIndex("last_page_no")))

                pdf.setOrderById(cursor.getInt(cursor.getColumnIndex("order_by_id")))
                pdf.setViewCount(cursor.getLong(cursor.getColumnIndex("view_count")))
                pdf.setUri(cursor.getString(cursor.getColumnIndex("uri")))
                pdf.setAction(cursor.getString(cursor.getColumnIndex("action")))
                pdf.setAmazonUri(cursor.getString(cursor.getColumnIndex("amazon_uri")))
                pdf.setAd(cursor.getInt(cursor.getColumnIndex("is_ad")) == 1)
                pdf.setShowPlace(cursor.getInt(cursor.getColumnIndex("show_place")) == 1)
                pdf.setSeenProgress(cursor.getInt(cursor.getColumnIndex("seen_progress")))
                // group_id, group_name and group_eng_name are written through properties rather
                // than setters, but they come from the same row like the other fields.
                pdf.groupId = cursor.getInt(cursor.getColumnIndex("group_id"))
                pdf.groupName = cursor.getString(cursor.getColumnIndex("group_name"))
                pdf.groupEngName = cursor.getString(cursor.getColumnIndex("group_eng_name"))
                return pdf
            } catch (e: Exception) {
            }
            return null
        }

        // The page id, pdf id and language must all match and the page must not be removed. The
        // ORDER BY casts place to an integer so the first row is the lowest place, and only that
        // row is mapped.
        @JvmStatic fun findPage(id: String?, pdfId: String?, langId: String?): BookSection? {
            var cursor: Cursor? = null
            try {
                cursor = AppHelper.getDatabase()!!.rawQuery(
                    "select * from tbl_pdf_page where id=? and pdf_id=? and lang_id=? and is_removed=0 order by cast(place as integer)",
                    arrayOf(id, pdfId, langId)
                )
                if (!cursor.moveToFirst()) return null
                return readPage(cursor)
            } catch (e: Exception) {
            } finally {
                if (cursor != null) cursor.close()
            }
            return null
        }

        // Mirrors readPdf for tbl_pdf_page rows. The current cursor row is mapped and any failure
        // yields null instead of a part-filled section.
        @JvmStatic fun readPage(cursor: Cursor): BookSection? {
            try {
                val pdfPart = BookSection()
                pdfPart.setId(cursor.getString(cursor.getColumnIndex("id")))
                pdfPart.setPdfId(cursor.getString(cursor.getColumnIndex("pdf_id")))

                pdfPart.setLangId(cursor.getString(cursor.getColumnIndex("lang_id")))
                pdfPart.setCountryId(cursor.getString(cursor.getColumnIndex("country_id")))
                pdfPart.setParentId(cursor.getString(cursor.getColumnIndex("parent_id")))
                pdfPart.setName(cursor.getString(cursor.getColumnIndex("name")))
                pdfPart.setEngName(cursor.getString(cursor.getColumnIndex("eng_name")))

                pdfPart.setHead(cursor.getInt(cursor.getColumnIndex("is_head")) == 1)
                pdfPart.setHeader(cursor.getInt(cursor.getColumnIndex("is_header")) == 1)
                pdfPart.setLabel(cursor.getInt(cursor.getColumnIndex("is_label")) == 1)
                pdfPart.setPart(cursor.getInt(cursor.getColumnIndex("is_part")) == 1)

                pdfPart.setImgUrl(cursor.getString(cursor.getColumnIndex("img_url")))
                pdfPart.setPdfUrl(cursor.getString(cursor.getColumnIndex("pdf_url")))
                pdfPart.setPassword(cursor.getString(cursor.getColumnIndex("password")))

                pdfPart.setPageNo(cursor.getInt(cursor.getColumnIndex("page_no")))
                // place is read as a double even though findPage sorts by its integer cast, so 2.5
                // is kept here while sorting treats it as 2.
                pdfPart.setPlace(cursor.getDouble(cursor.getColumnIndex("place")))
                pdfPart.setPlaceTxt(cursor.getString(cursor.getColumnIndex("place_txt")))

                pdfPart.setSeenProgress(cursor.getInt(cursor.getColumnIndex("seen_progress")))
                pdfPart.setShowProgress(cursor.getInt(cursor.getColumnIndex("show_progress")) == 1)
                pdfPart.setShowDetails(cursor.getInt(cursor.getColumnIndex("show_details")) == 1)

                pdfPart.setInfo(cursor.getString(cursor.getColumnIndex("info")))
                pdfPart.setInfoUrl(cursor.getString(cursor.getColumnIndex("info_url")))
                pdfPart.setVideoKey(cursor.getString(cursor.getColumnIndex("video_key")))
                pdfPart.setVideoUrl(cursor.getString(cursor.getColumnIndex("video_url")))

                pdfPart.setUri(cursor.getString(cursor.getColumnIndex("uri")))
                pdfPart.setAction(cursor.getString(cursor.getColumnIndex("action")))
                pdfPart.setSearchKey(cursor.getString(cursor.getColumnIndex("search_key")))

                pdfPart.setTotalPages(cursor.getInt(cursor.getColumnIndex("total_pages")))

                // As in readPdf, the file path comes from a separate tbl_file lookup keyed by this
                // page's own pdf URL.
                pdfPart.setFilePath(
                    AppHelper.queryString("select file_path from tbl_file where url=?", pdfPart.getPdfUrl())
                )

                pdfPart.setUseCount(cursor.getLong(cursor.getColumnIndex("use_count")))
                pdfPart.setViewCount(cursor.getLong(cursor.getColumnIndex("view_count")))
                pdfPart.setTimeSpent(cursor.getLong(cursor.getColumnIndex("time_spent")))

                pdfPart.setActive(cursor.getInt(cursor.getColumnIndex("is_active")) == 1)
                pdfPart.setRemoved(cursor.getInt(cursor.getColumnIndex("is_removed")) == 1)
                pdfPart.setAd(cursor.getInt(cursor.getColumnIndex("is_ad")) == 1)

                pdfPart.setLastPageNo(cursor.getInt(cursor.getColumnIndex("last_page_no")))
                pdfPart.setLastUsedAt(cursor.getString(cursor.getColumnIndex("last_used_at")))

                return pdfPart
            } catch (e: java.lang.Exception) {

            }
            return null
        }

        // Like queryPdfs but returns only the first row as a page. The SQL must select the
        // tbl_pdf_page columns that readPage reads, otherwise the result is null.
        @JvmStatic fun queryPage(query: String, vararg args: Any?): BookSection? {
            var cursor: Cursor? = null
            try {
                cursor = AppHelper.getDatabase()!!.rawQuery(query, args)
                if (!cursor.moveToFirst()) return null
                return readPage(cursor)
            } catch (e: Exception) {
            } finally {
                if (cursor != null) cursor.close()
            }
            return null
        }

        // Builds a single straight segment from (x, fromY) to (x1, toY). Nothing is drawn here.
        fun createLinePath(x: Float, fromY: Float, x1: Float, toY: Float): Path {
            val path = Path()
            path.moveTo(x, fromY)
            path.lineTo(x1, toY)
            return path
        }

        // Deletes text around a collapsed cursor only when that text touches an EmojiSpan,
        // widening the deletion to cover every such span whole. cursorPos is how far to reach
        // before the cursor and direction how far after. It returns true only when something was
        // deleted.
        fun deleteEmojiSpansAround(
            bath: BatchEditor,
            editable: Editable?,
            cursorPos: Int,
            direction: Int,
            isDelete: Boolean
        ): Boolean {
            var deleted = false
            // Negative reach values or a null editable return false at once. The selection must
            // also be collapsed, meaning start equals end.
            if (editable != null && cursorPos >= 0 && direction >= 0) {
                val selectionStart: Int = Selection.getSelectionStart(editable)
                var selectionEnd: Int = Selection.getSelectionEnd(editable)
                // A real selection with start different from end is left alone and false is
                // returned.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var end: Int
                    if (isDelete) {
                        // Counts in code points; a broken surrogate pair makes the range invalid (-1)
                        var delCount = Math.max(cursorPos, 0)
                        var len = editable.length
                        start = -1
                        // Walks left from the cursor, counting a high and low surrogate pair as
                        // one step. For example, in "a" + emoji pair + "b" with the cursor at 3
                        // and cursorPos 1, the walk passes the low surrogate at 2 and the high one
                        // at 1, giving start 1.
                        if (selectionStart >= 0 && len >= selectionStart && delCount >= 0) {
                            var index = selectionStart
                            var seenSurrogateAtStart = false
                            do {
                                if (delCount == 0) {
                                    start = index
                                    break
                                }
                                if (--index < 0) {
                                    // Running off the front stops at 0 unless the walk is in the
                                    // middle of a pair, which makes the range invalid.
                                    start = if (!seenSurrogateAtStart) {
                                        0 // keep nearest zero
                                    } else {
                                        -1
                                    }
                                    break
                                }
                                val c: Char = editable.get(index)
                                if (seenSurrogateAtStart) {
                                    if (!Character.isHighSurrogate(c)) {
                                        start = -1
                                        break
                                    }
                                    delCount--
                                    seenSurrogateAtStart = false
                                } else if (Character.isSurrogate(c)) {
                                    // Walking left, a high surrogate with no low surrogate after
                                    // it is a broken pair, so the range is given up.
                                    if (Character.isHighSurrogate(c)) {
                                        start = -1
                                        break
                                    }
                                    seenSurrogateAtStart = true
                                } else {
                                    delCount--
                                }
                            } while (true)
                        }
                        var numSwapped = Math.max(direction, 0)
                        len = editable.length
                        end = -1
                        // Walks right from the cursor for direction code points, expecting a high
                        // surrogate to be followed by a low one.
                        if (selectionEnd >= 0 && len >= selectionEnd && numSwapped >= 0) {
                            var seenHighSurrogateAtEnd = false
                            do {
                                if (0 == numSwapped) {
                                    end = selectionEnd
                                    break
                                }
                                // Reaching the end of the text clamps end to the length unless a
                                // high surrogate is still waiting for its low half.
                                if (selectionEnd >= len) {
                                    end = if (!seenHighSurrogateAtEnd) {
                                        len // keep nearest length
                                    } else {
                                        -1
                                    }
                                    break
                                }
                                val c = editable[selectionEnd]
                                if (seenHighSurrogateAtEnd) {
                                    if (!Character.isLowSurrogate(c)) {
                                        end = -1
                                        break
                                    }
                                    numSwapped--
                                    selectionEnd++
                                    seenHighSurrogateAtEnd = false
                                } else if (Character.isSurrogate(c)) {
                                    // A lone low surrogate on the right is a broken pair, and the
                                    // range is given up.
                                    if (Character.isLowSurrogate(c)) {
                                        end = -1
                                        break
                                    }
                                    selectionEnd++
                                    seenHighSurrogateAtEnd = true
                                } else {
                                    numSwapped--
                                    selectionEnd++
                                }
                            } while (true)
                        }
                        // Either walk failing makes the whole call a no-op that returns false.
                        if (start == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // Without isDelete the reach is counted in chars, not code points, and
                        // clamped. For example, cursor 5, cursorPos 2, direction 3 and length 6
                        // give the range 3 to 6.
                        start = Math.max(selectionStart - cursorPos, 0)
                        end = Math.min(selectionEnd + direction, editable.length)
                    }
                    // getSpans returns the spans that overlap the range. Each one stretches start
                    // and end so that no emoji span is cut in half.
                    val spans: Array<EmojiSpan>? =
                        editable.getSpans(start, end, EmojiSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart: Int = editable.getSpanStart(span)
                            val spanEnd: Int = editable.getSpanEnd(span)
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        // The clamp keeps the stretched range inside the text before deleting.
                        start = Math.max(start, 0)
                        end = Math.min(end, editable.length)
                        // The delete is wrapped in a batch edit on the given connection so the
                        // editor handles it as one change.
                        bath.beginBatchEdit()
                        editable.delete(start, end)
                        bath.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

    }

    /**
     * Always allocates a new bitmap, since this pool keeps nothing to reuse.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Returned bitmaps are recycled at once instead of stored, so callers must not use one after
     * handing it back.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    // Glide's BitmapPool also asks for these. As in Glide's BitmapPoolAdapter, a pool that keeps
    // nothing has no size, and a size multiplier changes nothing.
    override fun getMaxSize(): Long = 0

    override fun setSizeMultiplier(sizeMultiplier: Float) {
    }

    /**
     * Wall-clock milliseconds. This is also the clock given to the scheduler config that get()
     * builds for type 10.
     */
    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Each call makes a new SHA-256 digest wrapped in a DigestHolder. A missing algorithm is
     * rethrown unchecked because the factory signature cannot declare it.
     */
    override fun create(): Any {
        try {
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun provideSummary(preference: Preference?): CharSequence? {
        val preference1: Preference = preference as EditTextPreference
        return if (TextUtils.isEmpty(null)) preference1.context.getString(2131821071) else null
    }

    override fun trimMemory(level: Int) {
    }

    /**
     * The pooled object must be a MutableList, otherwise the cast throws. Clearing it empties it
     * before reuse.
     */
    override fun reset(o: Any) {
        (o as MutableList<*>).clear()
    }

    /**
     * The result depends on type: 10 builds a data-transport SchedulerConfig and every other value
     * returns the SessionManager singleton.
     */
    override fun get(): Any {
        when (type) {
            10 -> {
                // Per-priority scheduling delays, timed by a clock instance of this class
                val clock = PdfStore(11)
                // Delay values are in milliseconds. DEFAULT gets 30000 and HIGHEST gets 1000, and
                // both use 86400000, which is one day, as the second value.
                val map = HashMap<Priority, ConfigValue>()
                val defaultPriority = Priority.DEFAULT
                val defaultFlags: Set<SchedulingFlag>? = Collections.emptySet()
                if (defaultFlags == null) {
                    throw NullPointerException("Null flags")
                }
                map.put(defaultPriority, ConfigValue(30000L, 86400000L, defaultFlags))
                val highestPriority = Priority.HIGHEST
                val highestFlags: Set<SchedulingFlag>? = Collections.emptySet()
                if (highestFlags == null) {
                    throw NullPointerException("Null flags")
                }
                map.put(highestPriority, ConfigValue(1000L, 86400000L, highestFlags))
                val veryLowPriority = Priority.VERY_LOW
                // Repeats the null guard on an empty set before VERY_LOW is configured. The flags
                // actually used for VERY_LOW are the DEVICE_IDLE set built next.
                if ((Collections.emptySet<SchedulingFlag>() as Set<SchedulingFlag>?) == null) {
                    throw NullPointerException("Null flags")
                }
                val idleFlags: Set<SchedulingFlag>? =
                    Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulingFlag.DEVICE_IDLE)))
                if (idleFlags == null) {
                    throw NullPointerException("Null flags")
                }
                // VERY_LOW uses one day for both values and requires the DEVICE_IDLE flag.
                map.put(veryLowPriority, ConfigValue(86400000L, 86400000L, idleFlags))
                // The map holds three priorities, so this throws if Priority declares more values
                // than the three configured here.
                if (map.keys.size < Priority.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }
                HashMap<Any, Any>()
                return SchedulerConfig(clock, map)
            }
            else -> {
                // Any type other than 10 reaches this branch, including 20 from the module
                // constructor. The singleton is handed to d_2.c before it is returned.
                val sessionManager = SessionManager.getInstance()
                com.bumptech.glide.d_2.c(sessionManager)
                return sessionManager
            }
        }
    }

    override fun clearMemory() {
    }

    override fun onObtainBounds() {
    }

    /**
     * Like get(width, height, config), this always makes a new bitmap.
     */
    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Kind 23 joins MainActivity's sync-app-info reply with its get-user-performance reply: the
     * app info reply is passed on carrying the performance the second one returned.
     */
    override fun apply(appInfo: Any, performance: Any): Any {
        // Both arguments must be ApiResponse objects or the casts throw. The first object is
        // changed in place and returned, not copied.
        val response = appInfo as com.valdera.network.pojo.ApiResponse
        response.performance = (performance as com.valdera.network.pojo.ApiResponse).performance
        return response
    }

    /**
     * params is ignored. A debug line is written only when debug logging is enabled for the
     * "FirebaseCrashlytics" tag.
     */
    override fun logEvent(params: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    fun validateSerializers(
        kClass: KotlinClass<*>,
        typeArgumentsSerializers: List<*>
    ) {

    }

    /**
     * o must be a ParcelFileDescriptor, otherwise the cast throws. The retriever reads from its
     * underlying file descriptor.
     */
    override fun initialize(retriever: MediaMetadataRetriever, o: Any?) {
        retriever.setDataSource((o as ParcelFileDescriptor).fileDescriptor)
    }

    override fun onDecodeComplete(pool: BitmapPool?, bitmap: Bitmap?) {
    }

    override fun run() {
    }

    /**
     * The continuation always yields null whatever the task produced.
     */
    override fun then(task: Task<Any?>): Any? {
        return null
    }

    override fun toString(): String {
        return when (type) {
            5 -> "EmptyAction"
            else -> super.toString()
        }
    }

    /**
     * True only for PrecomputedTextCompat instances. Plain strings or spanned text return false.
     */
    fun isPrecomputedText(sequence: CharSequence?): Boolean {
        return sequence is PrecomputedCharSequence
    }

    /**
     * Records that a page was seen, once per language, pdf, page id and page number. A new row is
     * inserted only when the count query finds no existing match.
     */
    fun markPageSeen(langId: String?, pdfId: String?, pageId: String?, pageNo: Int) {
        val contentValues = ContentValues()
        contentValues.put("pdf_id", pdfId)
        contentValues.put("page_no", pageNo)
        contentValues.put("lang_id", langId)
        // seen_at is stored as the java.sql.Timestamp text form of the current time.
        contentValues.put("seen_at", Timestamp(System.currentTimeMillis()).toString())
        // A blank pageId is not written into the row. The duplicate check then looks for rows
        // whose page_id is the empty string.
        if (AppUtils.isAnyBlank(pageId)) {
            if (
                AppUtils.parseIntOrZero(
                    AppHelper.queryString(
                        "select count(*) from tbl_page_seen where lang_id=? and pdf_id=? and page_id='' and page_no=?",
                        langId, pdfId, pageNo
                    )
                ) <= 0
            )
                AppHelper.getDatabase()!!.insert("tbl_page_seen", null, contentValues)
        } else {
            contentValues.put("page_id", pageId)
            if (
                AppUtils.parseIntOrZero(
                    AppHelper.queryString(
                        "select count(*) from tbl_page_seen where lang_id=? and pdf_id=? and page_id=? and page_no=?",
                        langId, pdfId, pageId, pageNo
                    )
                ) <= 0
            )
                AppHelper.getDatabase()!!.insert("tbl_page_seen", null, contentValues)
        }
    }

    /**
     * A PDF with no pages (totalPages of 0 or less) is not stored at all and 0 is returned.
     */
    fun savePdf(pdf: BookItem): Int {
        if (pdf.getTotalPages() <= 0) return 0
        val contentValues = ContentValues()

        contentValues.put("id", pdf.getId())
        contentValues.put("pdf_id", pdf.getPdfId())
        contentValues.put("subject_id", pdf.getSubjectId())
        contentValues.put("mcq_type", pdf.getMcqType())
        contentValues.put("mcq_id", pdf.getMcqId())
        contentValues.put("lang_id", pdf.getLangId())
        contentValues.put("country_id", pdf.getCountryId())
        contentValues.put("cat_id", pdf.getCatId())
        contentValues.put("sub_cat_id", pdf.getSubCatId())
        contentValues.put("parent_id", pdf.getParentId())
        contentValues.put("parent_name", pdf.getParentName())
        contentValues.put("parent_eng_name", pdf.getParentEngName())
        contentValues.put("parent_search_key", pdf.getParentSearchKey())
        contentValues.put("search_key", pdf.getSearchKey())
        contentValues.put("name", pdf.name)
        contentValues.put("eng_name", pdf.getEngName())
        contentValues.put("img_url", pdf.getImgUrl())
        contentValues.put("pdf_url", pdf.getPdfUrl())
        contentValues.put("password", pdf.getPassword())

        contentValues.put("author_names", pdf.getAuthorNames())

        contentValues.put("text_types", pdf.getTextTypes())
        contentValues.put("one_line", pdf.getOneLine())
        contentValues.put("info", pdf.getInfo())
        contentValues.put("info_url", pdf.getInfoUrl())
        contentValues.put("total_pages", pdf.getTotalPages())
        contentValues.put("total_types", pdf.getTotalTypes())

        contentValues.put("avg_rate", pdf.getAvgRate())
        contentValues.put("rating", pdf.getRating())
        contentValues.put("comment", pdf.getComment())

        contentValues.put("show_video", if (pdf.showVideo()) 1 else 0)

        contentValues.put("is_added", if (pdf.isAdded()) 1 else 0)
        contentValues.put("is_active", if (pdf.isActive()) 1 else 0)
        contentValues.put("is_removed", if (pdf.isRemoved()) 1 else 0)

        contentValues.put("time_spent", pdf.getTimeSpent())
        contentValues.put("last_used_at", Timestamp(System.currentTimeMillis()).toString())
        contentValues.put("order_by_id", pdf.getOrderById())
        contentValues.put("view_count", pdf.getUseCount())
        contentValues.put("uri", pdf.getUri())
        contentValues.put("action", pdf.getAction())
        contentValues.put("amazon_uri", pdf.getAmazonUri())
        contentValues.put("is_ad", if (pdf.isAd()) 1 else 0)
        contentValues.put("show_place", if (pdf.showPlace()) 1 else 0)

        contentValues.put("group_id", pdf.getGroupId())
        contentValues.put("group_name", pdf.getGroupName())
        contentValues.put("group_eng_name", pdf.getGroupEngName())

        // is_new is only ever set to 1 here. When makeNew is false, the column is left out, so an
        // update keeps the stored value.
        if (pdf.makeNew()) {
            contentValues.put("is_new", 1)
        }
        // The insert's row id is returned as an Int. If the insert throws, for example because the
        // id already exists, the row is updated by id instead, and the return value becomes the
        // number of rows changed.
        return try {
            AppHelper.getDatabase()!!.insertOrThrow("tbl_pdf", null, contentValues).toInt()
        } catch (e: java.lang.Exception) {
            // On update, last_used_at is dropped unless makeNew is set, so an existing row keeps
            // its earlier time. An exception thrown by the update itself is not caught.
            if (!pdf.makeNew()) contentValues.remove("last_used_at")
            AppHelper.getDatabase()!!.update(
                "tbl_pdf", contentValues, "id=?",
                arrayOf<String>(contentValues.getAsString("id"))
            )
        }
    }

}
