/*
 * Static helpers behind an abstract callback base: a lazily opened SQLCipher database with query
 * and delete wrappers that turn failures into default results, index checks that build
 * out-of-range messages, cached reflective reads of hidden android.location.Location fields, emoji
 * font provider lookup, and conversion of zzafq entries into Firebase multi-factor info objects.
 * Every query helper goes through getDatabase(), which opens the database once and keeps it in the
 * shared database field. If opening fails, the helpers' !! throws inside their own try blocks, and
 * the caller receives 0, null or an empty list. Subclasses only supply the two verification entry
 * points.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.emoji2.text.EmojiConfigHelperApi28
import androidx.emoji2.text.FontRequestEmojiCompatConfig as EmojiFontConfig
import com.google.firebase.auth.MultiFactorInfo as MfaInfo
import com.google.firebase.auth.PhoneMultiFactorInfo as PhoneMfaInfo
import com.google.firebase.auth.TotpMultiFactorInfo as TotpMfaInfo
import app.callback.MainCallback
import androidx.core.provider.FontRequest as ActionItem
import app.db.QuizDatabase
import app.delegate.DelegateSource
import app.delegate.DirectDelegate
import results.ActivityResultHolder
import app.subject.SubjectHelper
import app.target.DelegateTarget
import app.text.TextFormat
import app.ui.AppSnackbar
import app.verification.VerificationOptions
import androidx.appcompat.widget.ResourceManagerInternal as DrawableResources
import app.wrapper.DelegateWrapper
import com.valdera.app.App
import com.valdera.source.AppConstants
import java.util.Objects as NullChecks
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzafq
import com.google.android.gms.measurement.internal.ConcatHelper
import java.lang.reflect.Field
import java.util.Collections
import net.sqlcipher.database.SQLiteDatabase

abstract class AppHelper : MainCallback, AppConstants {
	abstract fun startVerification(context: Context, mobile: String, AbstractActivity: VerificationOptions, abstractRootActivity: AppSnackbar, ActivityCallback: ActivityResultHolder)
	abstract fun startVerificationWithoutPhone(context: Context, AbstractActivity: VerificationOptions, abstractRootActivity: AppSnackbar, ActivityCallback: ActivityResultHolder)

	/**
	 * Empty defaults, so these MainCallback events do nothing unless a subclass overrides them.
	 */
	override fun onAction() {}

	override fun onViewAction(view: View) {}

	companion object {

		var mFieldsMaskField: Field? = null

		/**
		 * Follows DelegateWrapper.source links recursively until a DirectDelegate is reached;
		 * wrapper(wrapper(direct)) yields direct.target after two recursive calls, and any other
		 * type in the chain gives null.
		 */
		fun unwrapDelegate(delegate: DelegateSource): DelegateTarget? = when {
			delegate is DirectDelegate -> delegate.target
			delegate is DelegateWrapper -> unwrapDelegate(delegate.source)
			else -> null
		}

		/**
		 * Returns column 0 of the first row. No row and any exception both yield 0, which looks
		 * the same as a stored 0, and the cursor is closed on every path.
		 */
		@JvmStatic fun queryInt(sql: String, vararg selectionArgs: Any?): Int {
			var c: Cursor? = null
			return try {
				c = getDatabase()!!.rawQuery(sql, selectionArgs)
				if (!c.moveToFirst()) return 0
				c.getInt(0)
			} catch (e: Exception) {
				0
			} finally {
				c?.close()
			}
		}

		/**
		 * Collects column 0 of every row in order; an exception part-way keeps the rows already
		 * read, and a failure before the query returns an empty list.
		 */
		@JvmStatic fun queryStringList(sql: String, vararg selectionArgs: String): ArrayList<String> {
			val result = ArrayList<String>()
			var c: Cursor? = null
			try {
				c = getDatabase()!!.rawQuery(sql, selectionArgs)
				while (c.moveToNext()) {
					result.add(c.getString(0))
				}
			} catch (e: Exception) {
			} finally {
				c?.close()
			}
			return result
		}


		/**
		 * Shared open handle set by getDatabase(); it stays null while opening keeps failing, so
		 * each later call retries the open.
		 */
		@JvmField var database: SQLiteDatabase? = null

		/**
		 * Each delete goes through execSqlSafely, so a table whose delete fails is skipped and the
		 * remaining deletes still run.
		 */
		@JvmStatic fun clearTables() {
			execSqlSafely("delete from tbl_notice")
			execSqlSafely("delete from tbl_mcq")
			execSqlSafely("delete from tbl_sbj_mcq")
			execSqlSafely("delete from tbl_web")
			execSqlSafely("delete from tbl_web_page")
			execSqlSafely("delete from tbl_pdf")
			execSqlSafely("delete from tbl_pdf_page")
			execSqlSafely("delete from tbl_page_seen")
			execSqlSafely("delete from tbl_mcq_parent")
			execSqlSafely("delete from tbl_pdf_parent")
			execSqlSafely("delete from tbl_web_parent")
		}

		@JvmStatic fun execSqlSafely(sql: String, vararg bindArgs: Any?) {
			// Errors, including a null database, are dropped here, so callers get no signal that
			// the statement did not run.
			try { getDatabase()!!.execSQL(sql, bindArgs) } catch (e: Exception) {}
		}

		/**
		 * Same pattern as queryInt, but null stands for both no row and a failure.
		 */
		@JvmStatic fun queryString(sql: String, vararg selectionArgs: Any?): String? {
			var c: Cursor? = null
			return try {
				c = getDatabase()!!.rawQuery(sql, selectionArgs)
				if (!c.moveToFirst()) null else c.getString(0)
			} catch (e: Exception) {
				null
			} finally {
				c?.close()
			}
		}

		@JvmStatic fun getDatabase(): SQLiteDatabase? {
			// Returns the cached handle without reopening once an open has succeeded.
			database?.let { return it }
			try {
				database = QuizDatabase(App.instance.applicationContext).getWritableDatabase(QuizDatabase.getDatabasePassword())
			} catch (e: Exception) {
			}
			return database
		}


		/**
		 * Valid range is 0 until size: index=3, size=3 is not negative and the size is not
		 * negative, so the less-than-size message is chosen; a negative size with a non-negative
		 * index throws IllegalArgumentException instead.
		 */
		fun checkElementIndex(index: Int, size: Int) {
			if (index < 0 || index >= size) {
				throw IndexOutOfBoundsException(when {
					index < 0 -> TextFormat.lenientFormat("%s (%s) must not be negative", "index", index)
					size < 0 -> throw IllegalArgumentException(ConcatHelper.withPrefix(size, "negative size: "))
					else -> TextFormat.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
				})
			}
		}

		/**
		 * A non-null selector wins; otherwise a CharSequence (null included) or a Char is appended
		 * directly, and anything else goes through toString().
		 */
		fun appendTo(builder: StringBuilder, x: Any?, selector: ((Any?) -> CharSequence)?) {
			when {
				selector != null -> builder.append(selector.invoke(x))
				x is CharSequence? -> builder.append(x)
				x is Char -> builder.append(x)
				else -> builder.append(x.toString())
			}
		}

		/**
		 * Requires 0 <= start <= end <= size. With start=2, end=5, size=4 the start passes and end
		 * > size picks the end-index message; with start=3, end=2, size=4 both bounds pass and the
		 * final branch reports the reversed order.
		 */
		fun checkPositionIndexes(start: Int, end: Int, size: Int) {
			if (start < 0 || end < start || end > size) {
				throw IndexOutOfBoundsException(when {
					start < 0 || start > size -> badPositionIndex(start, size, "start index")
					end < 0 || end > size -> badPositionIndex(end, size, "end index")
					else -> TextFormat.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
				})
			}
		}

		/**
		 * Clears the half-open range startIndex until endIndex; an empty or reversed range leaves
		 * the array untouched.
		 */
		fun fillNull(result: Array<Any?>, startIndex: Int, endIndex: Int) {
			for (i in startIndex until endIndex) {
				result[i] = null
			}
		}

		fun getDrawable(context: Context, resId: Int): Drawable? {
			return DrawableResources.get().getDrawable(context, resId)
		}

		// Hidden Location constants, read once via reflection and cached
		var speedAccuracyMask: Int? = null
		/**
		 * Reads the static HAS_SPEED_ACCURACY_MASK once through reflection and caches it; if the
		 * field is absent, getDeclaredField throws NoSuchFieldException, nothing is cached, and
		 * the next call tries again.
		 */
		fun getSpeedAccuracyMask(): Int {
			var sSpeedAccuracyMask: Int?
			if (speedAccuracyMask == null) {
				val clazz = Location::class.java
				val field = clazz.getDeclaredField("HAS_SPEED_ACCURACY_MASK")
				field.isAccessible = true
				speedAccuracyMask = field.getInt(null)
			}
			sSpeedAccuracyMask = speedAccuracyMask
			return sSpeedAccuracyMask!!
		}

		/**
		 * Caches the Field object itself rather than a value, so it can be read or set on any
		 * Location instance.
		 */
		fun getFieldsMaskField(): Field? {
			if (mFieldsMaskField == null) {
				val clazz = Location::class.java
				val field = clazz.getDeclaredField("mFieldsMask")
				field.isAccessible = true
				mFieldsMaskField = field
			}
			return mFieldsMaskField
		}

		var bearingAccuracyMask: Int? = null
		/**
		 * Same read-once pattern as getSpeedAccuracyMask, for HAS_BEARING_ACCURACY_MASK;
		 * getVerticalAccuracyMask below repeats it for HAS_VERTICAL_ACCURACY_MASK.
		 */
		fun getBearingAccuracyMask(): Int {
			var sBearingAccuracyMask: Int?
			if (bearingAccuracyMask == null) {
				val clazz = Location::class.java
				val field = clazz.getDeclaredField("HAS_BEARING_ACCURACY_MASK")
				field.isAccessible = true
				bearingAccuracyMask = field.getInt(null)
			}
			sBearingAccuracyMask = bearingAccuracyMask
			return sBearingAccuracyMask!!
		}

		var verticalAccuracyMask: Int? = null
		fun getVerticalAccuracyMask(): Int {
			var sVerticalAccuracyMask: Int?
			if (verticalAccuracyMask == null) {
				val clazz = Location::class.java
				val field = clazz.getDeclaredField("HAS_VERTICAL_ACCURACY_MASK")
				field.isAccessible = true
				verticalAccuracyMask = field.getInt(null)
			}
			sVerticalAccuracyMask = verticalAccuracyMask
			return sVerticalAccuracyMask!!
		}

		/**
		 * Only builds the message, which the caller throws. A negative index is reported before
		 * the size is checked, and a negative size throws IllegalArgumentException directly.
		 */
		fun badPositionIndex(index: Int, size: Int, desc: String): String {
			if (index < 0) return TextFormat.lenientFormat("%s (%s) must not be negative", desc, index)
			if (size < 0) {
				throw IllegalArgumentException(ConcatHelper.withPrefix(size, "negative size: "))
			}
			return TextFormat.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
		}

		/**
		 * Picks the first content provider that answers the LOAD_EMOJI_FONT intent and belongs to
		 * a system app. It reads that provider's signatures through the version-specific helper
		 * and builds a font request from the authority, the package, the emojicompat-emoji-font
		 * query and the signature bytes. Returns null when no system provider is found or its
		 * package cannot be looked up.
		 */
		fun loadEmojiConfig(context: Context): EmojiFontConfig? {
			val defaultEmojiConfig = if (Build.VERSION.SDK_INT >= 28) EmojiConfigHelperApi28(13) else SubjectHelper(13)
			val packageManager = context.packageManager
			NullChecks.requireNonNull(packageManager, "Package manager required to locate emoji font provider")
			val emojiProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
			var emojiProvider: ProviderInfo? = null
			for (providerInfo in packageManager.queryIntentContentProviders(emojiProviderIntent, 0)) {
				val applicationInfo = providerInfo?.providerInfo?.applicationInfo ?: continue
				// Only providers installed as system apps pass; entries with no applicationInfo
				// are skipped before this test.
				if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == ApplicationInfo.FLAG_SYSTEM) {
					emojiProvider = providerInfo.providerInfo
					break
				}
			}
			var request: ActionItem? = null
			if (emojiProvider != null) {
				try {
					val signatures = defaultEmojiConfig.getSignatures(
						packageManager,
						emojiProvider.packageName,
					)
					val signatureBytes = ArrayList<ByteArray>()
					for (signature in signatures!!) {
						signatureBytes.add(signature!!.toByteArray())
					}
					// The certificate list holds exactly one inner list, which carries every
					// signature's bytes.
					request = ActionItem(
						emojiProvider.authority, emojiProvider.packageName,
						"emojicompat-emoji-font", Collections.singletonList<List<ByteArray>>(signatureBytes)
					)
				} catch (e: PackageManager.NameNotFoundException) {
					Log.wtf("emoji2.text.DefaultEmojiConfig", e)
				}
			}
			return request?.let { actionItem ->
				EmojiFontConfig(
						context,
						actionItem
				)
			}
		}
		/**
		 * Null or empty input gives a new empty list; otherwise entries are converted in order,
		 * and any that convert to null are dropped.
		 */
		fun List<zzafq?>?.toMfaInfoList(): ArrayList<MfaInfo> {
			return if (this.isNullOrEmpty()) ArrayList() else ArrayList<MfaInfo>().apply {
				this@toMfaInfoList.forEach { mfa ->
					mfa.toMfaInfo()?.let { add(it) }
				}
			}
		}

		/**
		 * The phone case is tested first, so an entry with both a non-empty zze() and a non-null
		 * zzb() becomes PhoneMultiFactorInfo, and one with neither gives null; zzd(), zzc() and
		 * zza() fill the first three constructor arguments in both cases.
		 */
		fun zzafq?.toMfaInfo(): MfaInfo? {
			return if (this == null) null else {
				when {
					!TextUtils.isEmpty(this.zze()) -> PhoneMfaInfo(
						zzd(), zzc(),
						zza(), Preconditions.checkNotEmpty(zze())
					)

					this.zzb() != null -> TotpMfaInfo(
						zzd(), zzc(),
						zza(), Preconditions.checkNotNull(zzb(), "totpInfo cannot be null.")
					)

					else -> null
				}
			}
		}
	}
}
