// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bumptech.glide

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.Trace
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.valdera.quizyshow.AboutActivity
import com.google.android.gms.ads.MobileAds
import com.inmobi.compliance.InMobiPrivacyCompliance
import completion.CompletionCallback
import kotlin.coroutines.jvm.internal.ContinuationImpl as InterceptableContinuation
import kotlin.coroutines.Continuation as ContinuationRef
import kotlinx.coroutines.Deferred as DeferredJob
import kotlinx.serialization.encoding.Encoder as ValueEncoder
import futures.CompleterFuture
import futures.FutureCompleter
import futures.ResultFuture
import android.text.Html as HtmlApi24
import java.io.ByteArrayOutputStream
import java.io.DataInput
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.reflect.KType as D_2
import kotlin.reflect.KClass as e_2
import kotlin.jvm.internal.Reflection as z_2
import kotlin.reflect.KTypeProjection as TypeProjection
import kotlin.reflect.KVariance as Variance
import requests.RequestExtras
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import kotlinx.serialization.internal.AbstractPolymorphicSerializer as BaseClassSerializer
import tags.DefaultTag
import zonedata.CachedZone
import org.joda.time.tz.FixedDateTimeZone as FixedZone
import zonedata.PrecalculatedZone
import org.joda.time.DateTimeZone as UtcZone
import org.joda.time.DateTimeZone as ZoneRule

/**
 * Gathers unrelated static helpers in a companion object: parcel and stream reading, view lookup,
 * HTML parsing, coroutine and future bridging, ad request extras, rounding and a binary zone-rule
 * reader. Most functions stand alone. l copies through d, and m reads its offsets through n. k
 * caches the reflected tag value and method in the fields a and b, so the reflective lookup runs
 * only until it succeeds.
 */
abstract class c_2 {
  companion object {
    /**
     * Tag value that k reads by reflection and passes on every later call; it stays 0 until that
     * lookup succeeds.
     */
    @JvmField
    var a: Long = 0L

    /**
     * Reflected method cached by k. While it is null, k first tries the direct Trace call; once it
     * is set, k goes straight to reflection.
     */
    @JvmField
    var b: Method? = null

    @JvmStatic
    fun a(p: Parcel, creator: Parcelable.Creator<*>): Any? {
      // Reads the presence int written ahead of the object. A value of 0 means null and nothing
      // more is read; any other value lets the creator read the object from the current parcel
      // position.
      return if (p.readInt() != 0) creator.createFromParcel(p) else null
    }

    @JvmStatic
    fun b(deferred: DeferredJob<*>): CompleterFuture {
      // Completer and future are linked both ways before the callback is registered, so the
      // callback can complete the future as soon as the Deferred finishes.
      val completer = FutureCompleter()
      completer.resultFuture = ResultFuture()
      val future = CompleterFuture(completer)
      completer.future = future
      completer.tag = DefaultTag::class.java
      try {
        deferred.invokeOnCompletion(CompletionCallback(1, completer, deferred))
        completer.tag = "Deferred.asListenableFuture"
      } catch (e: Exception) {
        // If registration fails, the returned future already holds that exception instead of the
        // exception reaching the caller.
        future.delegate.setException(e)
      }

      return future
    }

    @JvmStatic
    fun c(context: Context, s: String, extrasBundle: Bundle?): RequestExtras {
      // Extras are copied as strings, so a key holding a non-string value maps to null.
      val b = HashMap<String, String?>()
      if (extrasBundle != null && extrasBundle.keySet() != null) {
        for (k: String in extrasBundle.keySet()) {
          // Keys containing the privacy-string name are dropped. That string is instead read from
          // shared preferences and handed to InMobi, and it is never put in the map.
          if (!k.contains("IABUSPrivacy_String")) {
            b[k] = extrasBundle.getString(k)
          }
        }
      }

      val prefs = context.getSharedPreferences("NonNullPackage", Context.MODE_PRIVATE)
      val iabUSPrivacyString: String? = prefs.getString("IABUSPrivacy_String", null)
      if (iabUSPrivacyString != null) {
        InMobiPrivacyCompliance.setUSPrivacyString(iabUSPrivacyString)
      }

      // These keys are written after the bundle copy, so they overwrite any bundle entries with
      // the same names.
      b["tp"] = s
      b["tp-ver"] = MobileAds.getVersion().toString()

      // Only the value 1 gives coppa "1"; every other setting gives "0".
      if (MobileAds.getRequestConfiguration().tagForChildDirectedTreatment == 1) {
        b["coppa"] = "1"
      } else {
        b["coppa"] = "0"
      }

      return RequestExtras(b)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun d(input: InputStream, output: OutputStream, bufferSize: Int): Long {
      // Copies in chunks of bufferSize and returns the total byte count. The loop ends only when
      // read returns a negative value.
      val buffer = ByteArray(bufferSize)
      var bytes = input.read(buffer)
      var count = 0L
      while (bytes >= 0) {
        output.write(buffer, 0, bytes)
        count += bytes
        bytes = input.read(buffer)
      }

      return count
    }

    @JvmStatic
    fun e(id: Int, view: View?): View? {
      // Anything that is not a ViewGroup, including null, yields null.
      if (view !is ViewGroup) {
        return null
      } else {
        val parent: ViewGroup = view
        val count = parent.childCount

        // Only the children's subtrees are searched, never the given view itself. The first child
        // in index order whose subtree holds the id wins.
        for (i in 0 until count) {
          val viewChild = parent.getChildAt(i)
          val view1 = viewChild.findViewById<View>(id)
          if (view1 != null) {
            return view1
          }
        }

        return null
      }
    }

    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun f(serializer: BaseClassSerializer<*>, encoder: ValueEncoder, value: Any) {
      encoder.serializersModule
      val baseClass = serializer.baseClass
      if (baseClass.java.isInstance(value)) {
      }
      val valueClass: e_2<*> = z_2.getOrCreateKotlinClass(value.javaClass)
      val name = valueClass.simpleName
      // This call always throws, naming the value's simple name or, when there is none, the
      // class's string form.
      throwSubtypeNotRegistered(name ?: valueClass.toString(), baseClass)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun g(source: String, flags: Int): Spanned {
      // From API 24 the caller's flags are honoured; older versions use the one-argument form and
      // ignore them.
      if (Build.VERSION.SDK_INT >= 24) {
        return HtmlApi24.fromHtml(source, flags)
      }
      return Html.fromHtml(source)
    }

    @JvmStatic
    fun h(continuation: ContinuationRef<*>): ContinuationRef<*> {
      // Only ContinuationImpl instances are intercepted; any other continuation comes back
      // unchanged.
      return (continuation as? InterceptableContinuation)?.intercepted() ?: continuation
    }

    @JvmStatic
    fun i(type: D_2): TypeProjection {
      return TypeProjection(Variance.INVARIANT, type)
    }

    @JvmStatic
    fun j(activity: AboutActivity, packageName: String): Boolean? {
      val packageManager: PackageManager = activity.packageManager
      var installed = false
      // Stops at the first exact package-name match. The result is never null despite the nullable
      // type.
      for (info: PackageInfo in packageManager.getInstalledPackages(0)) {
        if (info.packageName == packageName) {
          installed = true
          break
        }
      }
      return installed
    }

    @JvmStatic
    fun k(): Boolean {
      var enabled = false
      try {
        // While nothing is cached, the direct call is tried first. If it is unavailable, the
        // errors below are swallowed and reflection runs instead.
        if (b == null) {
          return Trace.isEnabled()
        }
      } catch (e: NoSuchMethodError) {
        // Falls back to reflection below
      } catch (e: NoClassDefFoundError) {
        // Falls back to reflection below
      }
      try {
        if (b == null) {
          // Both lookups run only while b is null. If either one throws, b stays null and the next
          // call repeats the whole sequence.
          a = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
          b = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
        }
        enabled = b!!.invoke(null, a) as Boolean
      } catch (e: Exception) {
        // An exception thrown inside isTagEnabled is rethrown as is when it is a RuntimeException
        // and wrapped otherwise. Lookup and access failures are only logged and give false.
        if (e is InvocationTargetException) {
          val cause = e.cause
          if (cause is RuntimeException) {
            throw cause
          }
          throw RuntimeException(cause)
        }
        Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
      }
      return enabled
    }

    @JvmStatic
    fun InputStream.l(): ByteArray {
      // The buffer starts at the stream's available estimate, never below 8192, and the whole
      // stream is copied in 8192-byte chunks.
      val bais = ByteArrayOutputStream(Math.max(8192, this.available()))
      d(this, bais, 8192)
      val returnValue = bais.toByteArray()
      return returnValue
    }

    @JvmStatic
    @Throws(IOException::class)
    fun m(input: DataInput, id: String): ZoneRule {
      // The leading byte picks the layout: 80 reads a bare precalculated zone, 70 a fixed zone,
      // and 67 a precalculated zone wrapped in CachedZone; any other byte fails.
      val encoding = input.readUnsignedByte()
      if (encoding != 67) {
        if (encoding != 70) {
          if (encoding != 80) {
            throw IOException("Invalid encoding")
          }
          return PrecalculatedZone.readFrom(input, id)
        }
        val name = input.readUTF()
        val firstOffset = n(input).toInt()
        val secondOffset = n(input).toInt()
        val fixedZone = FixedZone(id, name, firstOffset, secondOffset)
        val utc: UtcZone = ZoneRule.UTC
        // A fixed zone equal to UTC is returned as the shared UTC instance instead.
        return if (fixedZone == utc) utc else fixedZone
      }
      val precalculated = PrecalculatedZone.readFrom(input, id)
      val cacheSize = CachedZone.cacheSize
      return CachedZone(precalculated)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun n(input: DataInput): Long {
      val first = input.readUnsignedByte()
      // The two top bits choose the unit and the number of following bytes
      val kind = first shr 6
      val value: Long
      val unit: Long
      if (kind != 1) {
        if (kind != 2) {
          // Top bits 11: a raw 8-byte long follows and is returned without scaling.
          if (kind == 3) {
            return input.readLong()
          }
          // Top bits 00: shifting left and then right by 26 sign-extends the low 6 bits, giving
          // -32 to 31 units. A first byte of 5 gives 5 * 1800000 = 9000000; a first byte of 63
          // gives -1800000.
          value = (first shl 26 shr 26).toLong()
          unit = 1800000L
        } else {
          // Top bits 10: the low 6 bits become sign-extended bits 32 to 37 and four more bytes
          // fill bits 0 to 31, giving a 38-bit signed count of 1000-unit steps.
          value = (first.toLong() shl 58 shr 26) or (input.readUnsignedByte() shl 24).toLong() or
              (input.readUnsignedByte() shl 16).toLong() or (input.readUnsignedByte() shl 8).toLong() or
              input.readUnsignedByte().toLong()
          unit = 1000L
        }
      } else {
        // Top bits 01: the low 6 bits sit sign-extended above three more bytes, giving a 30-bit
        // signed count. Bytes 64, 0, 0, 2 give 2 * 60000 = 120000.
        val high = (first shl 26 shr 2) or (input.readUnsignedByte() shl 16) or (input.readUnsignedByte() shl 8)
        value = (input.readUnsignedByte() or high).toLong()
        unit = 60000L
      }
      return value * unit
    }

    @JvmStatic
    fun o(d: Double): Int {
      if (d.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
      }
      // Out-of-range values clamp first, so 3.0E9 gives Int.MAX_VALUE. Inside the range, halves
      // round up, so 2.5 gives 3 and -2.5 gives -2.
      return if (d > 2.147483647E9) Int.MAX_VALUE else if (d < -2.147483648E9) Int.MIN_VALUE else Math.round(d).toInt()
    }

    @JvmStatic
    fun p(f: Float): Int {
      if (f.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
      }
      // Math.round on a Float already returns an Int saturated at the Int bounds, so no clamp is
      // needed here.
      return Math.round(f)
    }
  }
}
