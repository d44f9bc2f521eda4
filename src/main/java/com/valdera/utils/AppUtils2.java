/*
 * Static helpers with no state of their own beyond SharedPreferences files and Android resources
 * read through the given Context. Preference writers and readers pair up by file name: "Key" is
 * written by saveKeyString and read by getPrefStringScoped, while putPrefString and getPrefString
 * take the file name from the caller. The ad-size helpers turn the screen width into
 * density-independent pixels, optionally subtract a margin dimension, and pass the result to
 * AdMob, Unity or AppLovin sizing calls. The rest format scores, ranks, file sizes, dates and
 * digits, load bitmaps through Glide on the calling thread, and start view animations followed by
 * a delayed VisibilityRunnable.
 */
package com.valdera.utils;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdkUtils;
import com.valdera.app.App;
import com.valdera.quizyshow.R;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Profile;
import com.valdera.source.AppConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdSize;
import com.unity3d.services.banners.UnityBannerSize;

import org.joda.time.DateTime;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every member is static. Implementing AppConstants lets formatFileSize and parseOrNull use
 * numberFormat and dateFormatter without qualification.
 */
public abstract class AppUtils2 implements AppConstants {

    /**
     * Writes synchronously with commit, so the value is persisted before the method returns.
     * getPrefString reads it back when given the same prefName and domain.
     */
    public static void putPrefString(Context context, String prefName, String domain, String value) {
        SharedPreferences mPrefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(domain, value);
        editor.commit();
    }

    /**
     * Uses apply, unlike the other writers, so the in-memory value changes at once and the disk
     * write happens in the background.
     */
    public static void saveProfileString(Context mainActivity, String s, String string) {
        SharedPreferences mPrefs = mainActivity.getSharedPreferences("profile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(s, string);
        editor.apply();
    }

    /**
     * Turns a code like "pt-BR" into Locale("pt", "BR") and "en" into Locale("en", ""). It sets
     * that locale as the JVM default and on the resources' configuration, so later resource
     * lookups through these Resources use it. A null profile, a null language or a blank code
     * changes nothing, and any exception is swallowed.
     */
    public static void applyProfileLanguage(ContextWrapper contextWrapper, Profile profile) {

        try {
            if (profile != null && profile.getLanguage() != null && !AppUtils.isAnyBlank(profile.getLanguage().getCode())) {

                String[] splitLocale = profile.getLanguage().getCode().split("-");
                Locale locale =  new Locale(splitLocale[0], splitLocale.length > 1 ? splitLocale[1] : "");

                Locale.setDefault(locale);

                Resources resources = contextWrapper.getResources();
                Configuration config = resources.getConfiguration();
                config.setLocale(locale);

                resources.updateConfiguration(config, resources.getDisplayMetrics());

            }

        } catch (Exception ignored) {}

    }

    /**
     * Starts the animation on the view and, 300 ms later, runs a VisibilityRunnable built with 1
     * for that view. A null view does nothing. animateViewAndReset is identical except that it
     * passes 0.
     */
    public static void animateViewAndNotify(Context context, View view, int anim){

        if(view == null){
            return;
        }

        view.startAnimation(AnimationUtils.loadAnimation(context, anim));

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        new android.os.Handler().postDelayed(new VisibilityRunnable(1, view), 300);

    }

    /**
     * txtResult is the view id and loVideo the animation resource. The application context is used
     * to load the animation, and an id that is not found gives a null view, which
     * animateViewAndNotify ignores.
     */
    public static void animateViewById(BActivity context, int txtResult, int loVideo){
        animateViewAndNotify(context.getApplicationContext(),
                context.findViewById(txtResult),
                loVideo);
    }

    /**
     * Builds a path under a fixed subfolder of the app's external files directory and creates the
     * fileStore folders if needed. Only the directories are created, never the file itself, and
     * the mkdirs result is not checked.
     */
    public static File getQuizyShowFile(String fileStore, String fileName) {
        File dest = new File( App.getInstance().getApplicationContext().getExternalFilesDir("QuizyShow").getPath(),
                File.separator + fileStore );
        if (!dest.exists()) {
            dest.mkdirs();
        }
        File file = new File(dest.getAbsolutePath()  + File.separator+ fileName);
        return file;
    }

    /**
     * Blocks the calling thread until Glide delivers the bitmap, and any failure, including an
     * interrupted or failed load, returns null. Because the method is static synchronized,
     * concurrent callers take turns on the AppUtils2 class lock, so one slow load delays the
     * others.
     */
    public static synchronized Bitmap loadBitmapSync(int fileToStore, Object imageFile){

        try{

            FutureTarget<Bitmap> futureTarget;

            // Mode 2 center-crops, mode 3 applies CircleCrop, and any other value loads the
            // bitmap unchanged.
            if(fileToStore == 2) {

                futureTarget = Glide.with(App.getInstance().getApplicationContext()).asBitmap()
                                    .apply(new RequestOptions().centerCrop())
                                    .load(imageFile)
                                    .submit();

            } else if(fileToStore == 3) {

                futureTarget = Glide.with(App.getInstance().getApplicationContext()).asBitmap()
                                    .apply(new RequestOptions().transform(new CircleCrop()))
                                    .load(imageFile)
                                    .submit();

            } else {

                futureTarget = Glide.with(App.getInstance().getApplicationContext())
                        .asBitmap()
                        .load(imageFile)
                        .submit();

            }

            return futureTarget.get();

        } catch (Exception ex){
            return null;
        }

    }

    /**
     * Converts the screen width to dp and asks AdMob for an anchored adaptive banner of that
     * width. Example: 1080 px at density 2.75 gives 392 dp; if identifier names a dimension of 33
     * px, then 33 / 2.75 = 12 dp is subtracted, giving 380. Both conversions truncate toward zero.
     */
    public static AdSize getAdaptiveAdSize(FragmentActivity activity, int identifier) {

        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        if(identifier > 0){
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth - (int)(activity.getResources().getDimension(identifier) / density));
        } else {
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        }

    }

    /**
     * Reuses the AdMob adaptive size, so Unity gets the same width and height that
     * getAdaptiveAdSize computed.
     */
    public static UnityBannerSize getUnityBannerSize(FragmentActivity activity, int identifier) {

        AdSize adSize = getAdaptiveAdSize(activity, identifier);

        return new UnityBannerSize(adSize.getWidth(), adSize.getHeight());

    }

    /**
     * Returns only the first letter found, as a one-character string, and reaches it by recursing
     * past each leading non-letter. For example, "12abc" gives "a" after two recursive calls.
     */
    public static String extractLeadingLetters(String word) {

        if(AppUtils.isAnyBlank(word)) {
            return "";
        }

        char firstChar = word.charAt(0);

        if (Character.isLetter(firstChar)) {
            return "" + firstChar;
        } else {
            return extractLeadingLetters(word.substring(1));
        }

    }

    /**
     * Uses five-point bands from 40 to 100, each tested at both bounds. For example, 72 falls in
     * 70–74 and gives "B-", and 95 through 100 give "A+". Scores below 0 or above 100 reach the
     * final else and get "F", the same as 0–39.
     */
    public static String scoreToGrade(int score) {

        final String gradeF = "F";

        if (score >= 0 && score <= 39) {
            return gradeF;
        } else if (score >= 40 && score <= 44) {
            return "D-";
        } else if (score >= 45 && score <= 49) {
            return "D";
        } else if (score >= 50 && score <= 54) {
            return "D+";
        } else if (score >= 55 && score <= 59) {
            return "C-";
        } else if (score >= 60 && score <= 64) {
            return "C";
        } else if (score >= 65 && score <= 69) {
            return "C+";
        } else if (score >= 70 && score <= 74) {
            return "B-";
        } else if (score >= 75 && score <= 79) {
            return "B";
        } else if (score >= 80 && score <= 84) {
            return "B+";
        } else if (score >= 85 && score <= 89) {
            return "A-";
        } else if (score >= 90 && score <= 94) {
            return "A";
        } else if (score >= 95 && score <= 100) {
            return "A+";
        } else {
            return gradeF;
        }

    }


    /**
     * Gets the adaptive MREC size from AppLovin in dp and converts both sides to pixels, because
     * ViewGroup.LayoutParams takes pixel values.
     */
    public static ViewGroup.LayoutParams getMrecLayoutParams(Context context) {

        AppLovinSdkUtils.Size maxSize = MaxAdFormat.MREC.getAdaptiveSize(context);
        int widthPx = AppLovinSdkUtils.dpToPx(context, maxSize.getWidth());
        int heightPx = AppLovinSdkUtils.dpToPx(context, maxSize.getHeight());

        return new ViewGroup.LayoutParams(widthPx, heightPx);

    }

    /**
     * Ranks 1, 2 and 3 each have their own drawable. Every other value, including 0 and negatives,
     * gets the trophy.
     */
    public static int getBadgeResId(long rank) {

        if (rank == 1) {
            return com.valdera.quizyshow.R.drawable.ic_1st;
        } else if (rank == 2) {
            return R.drawable.ic_2nd;
        } else if (rank == 3) {
            return R.drawable.ic_3rd;
        } else {
            return R.drawable.ic_trophy;
        }

    }

    public static String addOrdinalSuffix(String number) {

        try {

            // Values 4 through 20, and any number ending in 11, 12 or 13 (111, "1,012"), take the
            // same suffix as the final branch, so they skip the last-digit rule; "21" ends in 1 and
            // takes the first-digit branch's suffix.
            if((AppUtils.parseIntOrZero(number) > 3 && AppUtils.parseIntOrZero(number) < 21) || number.endsWith("11") || number.endsWith("12") || number.endsWith("13")) {
                // If any check throws, the catch below returns the input unchanged.
                return number.concat("\u1d57\u02b0");
            } else if(number.endsWith("1")) {
                return number.concat("\u02e2\u1d57");
            } else if(number.endsWith("2")) {
                return number.concat("\u207f\u1d48");
            } else if(number.endsWith("3")) {
                return number.concat("\u02b3\u1d48");
            } else {
                return number.concat("\u1d57\u02b0");
            }

        } catch (Exception ignored) {}

        return number;

    }

    /**
     * Example: 1536 bytes is at least 1024 and below 1048576, so 1536 / 1024.0 = 1.5 goes to
     * numberFormat with " KB". Values under 1024 are printed as a plain integer with " Bytes".
     */
    public static String formatFileSize(long fileSizeInBytes) {

        // Converting the bytes to readable format
        double fileSizeInKB = fileSizeInBytes / 1024.0;
        double fileSizeInMB = fileSizeInKB / 1024;
        double fileSizeInGB = fileSizeInMB / 1024;
        double fileSizeInTB = fileSizeInGB / 1024;

        try {

            if (fileSizeInBytes < 1024) {
                return fileSizeInBytes + " Bytes";
            } else if (fileSizeInBytes >= 1024 && fileSizeInBytes < (1024 * 1024)) {
                return numberFormat.format(fileSizeInKB) + " KB";
            } else if (fileSizeInBytes >= (1024 * 1024) && fileSizeInBytes < (1024 * 1024 * 1024)) {
                return numberFormat.format(fileSizeInMB) + " MB";
            } else if (fileSizeInBytes >= (1024 * 1024 * 1024) && fileSizeInBytes < ((long) (1024 * 1024 * 1024) * 1024)) {
                return numberFormat.format(fileSizeInGB) + " GB";
            } else if (fileSizeInBytes >= ((long) (1024 * 1024 * 1024) * 1024)) {
                return numberFormat.format(fileSizeInTB) + " TB";
            } else {
                return numberFormat.format(fileSizeInBytes);
            }

        } catch (Exception ignored){}

        return "";

    }

    /**
     * Uses AppLovin's fixed banner size, not the adaptive one, converted from dp to pixels.
     */
    public static ViewGroup.LayoutParams getBannerLayoutParams(Context context) {

        AppLovinSdkUtils.Size maxSize = MaxAdFormat.BANNER.getSize();
        int widthPx = AppLovinSdkUtils.dpToPx(context, maxSize.getWidth());
        int heightPx = AppLovinSdkUtils.dpToPx(context, maxSize.getHeight());

        return new ViewGroup.LayoutParams(widthPx, heightPx);

    }

    /**
     * Applies the same margin rule as getAdaptiveAdSize: the identifier dimension is converted
     * from pixels to dp and subtracted from the AppLovin adaptive width, and then both sides go
     * back to pixels. An identifier of 0 or less means no margin.
     */
    public static ViewGroup.LayoutParams getAdaptiveBannerLayoutParams(int identifier, Context context) {

        AppLovinSdkUtils.Size maxSize = MaxAdFormat.BANNER.getAdaptiveSize(context);

        int adWidth = maxSize.getWidth();

        if(identifier > 0){
            adWidth -= (int)(context.getResources().getDimension(identifier) / context.getResources().getDisplayMetrics().density);
        }

        int widthPx = AppLovinSdkUtils.dpToPx(context, adWidth);
        int heightPx = AppLovinSdkUtils.dpToPx(context, maxSize.getHeight());

        return new ViewGroup.LayoutParams(widthPx, heightPx);

    }

    /**
     * Example: 1080 px at density 2.625 is about 411.4 dp, and with columnWidth 120 that truncates
     * to 3 columns. A screen narrower than one column still gets 1. If columnWidth is 0, the float
     * division gives Infinity, which casts to Integer.MAX_VALUE.
     */
    public static int getGridColumnCount(int columnWidth, Context appContext) {
        Resources resources = appContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dpWidth  = metrics.widthPixels / metrics.density;
        int columnCount = (int)(dpWidth / columnWidth);
        if (columnCount <= 0) {
            columnCount = 1;
        }
        return columnCount;
    }

    /**
     * Takes the first combination that matches, so cat wins over goal when both are set. For
     * example, lang "en", country "US" and cat "5" give "cat5langencountryUS". Every form that
     * includes cat or goal also needs lang, so when lang is null the result is "country" plus the
     * country, or "0" if country is null too.
     */
    public static String buildFilterQuery(String lang, String country, String cat, String goal) {

        String filter = "0";

        if(cat != null && lang != null && country != null) {

            filter = new StringBuilder().append("cat")
                    .append(cat)
                    .append("lang")
                    .append(lang)
                    .append("country")
                    .append(country).toString();

        } else if(goal != null && lang != null && country != null) {

            filter = new StringBuilder().append("goal")
                    .append(goal)
                    .append("lang")
                    .append(lang)
                    .append("country")
                    .append(country).toString();

        } else if(cat != null && lang != null) {

            filter = "cat"
                    + cat
                    + "lang"
                    + lang;

        } else if(goal != null && lang != null) {

            filter = "goal"
                    + goal
                    + "lang"
                    + lang;

        } else if (lang != null && country != null) {

            filter = "lang"
                    + lang
                    + "country"
                    + country;

        } else if(lang != null) {

            filter = "lang"
                    + lang;

        } else if (country != null) {

            filter = "country"
                    + country;
        }

        return filter;

    }

    /**
     * A blank input and a parse failure with dateFormatter both give null, so callers cannot tell
     * a missing date from a malformed one.
     */
    public static DateTime parseOrNull(String date) {

        if(AppUtils.isAnyBlank(date)) {
            return null;
        }

        try {

            return dateFormatter.parseDateTime(date);

        } catch (Exception ignored){}

        return null;

    }

    /**
     * Creates a new SimpleDateFormat on each call because that class is not thread-safe. timestamp
     * is read as epoch milliseconds, so 0 gives "1970-01-01 00:00:00".
     */
    public static String formatUtcTimestamp(long timestamp) {

        DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        utcFormat.setTimeZone(timeZone);

        return utcFormat.format(new Date(timestamp));

    }

    /**
     * Returns def when the key is absent from the prefName file.
     */
    public static String getPrefString(Context context, String prefName, String domain, String def) {
        SharedPreferences mPrefs = context.getSharedPreferences(prefName , Context.MODE_PRIVATE);
        return  mPrefs.getString(domain, def);
    }

    /**
     * Reads the "Key" file that saveKeyString writes. When className is true, the key is prefixed
     * with context.getClass().toString(), which is "class " plus the fully qualified class name. A
     * value stored under the plain domain is therefore found only when className is false.
     */
    public static String getPrefStringScoped(Context context, String domain, String def, boolean className) {

        String value;

        SharedPreferences mPrefs = context.getSharedPreferences("Key", Context.MODE_PRIVATE);
        if(className){value =  mPrefs.getString(context.getClass().toString() + domain, def);}
        else {
            value =  mPrefs.getString(domain, def);
        }
        return  value;
    }

    /**
     * With a null parent, the root element's layout_ attributes are not turned into layout params.
     * Any exception, such as an unknown resource id, returns null.
     */
    public static View inflateLayout(int resource,Context context){
        View inflate;
        try {
            inflate = ((LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE)).inflate( resource, null);
        }catch (Exception e){
            inflate = null;
        }
        return inflate;
    }

    public static void animateViewAndReset(Context context, View view, int anim){

        if(view == null){
            return;
        }

        view.startAnimation(AnimationUtils.loadAnimation(context, anim));

        new android.os.Handler().postDelayed(new VisibilityRunnable(0, view), 300);
    }

    /**
     * Does nothing if either tag or id is blank. The id is converted with AppUtils.parseIntOrZero,
     * and this tag and number must match the ones the notification was posted with.
     */
    public static void cancelNotification(Context context, String tag, String id){

        if(AppUtils.isAnyBlank(tag, id)) {
            return;
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(tag, AppUtils.parseIntOrZero(id));

    }

    /**
     * Adds field days to timestamp through the Joda chronology and returns true when that moment
     * is not after now. For example, a timestamp three days ago with field 2 lands one day ago and
     * returns true, while field 5 lands two days ahead and returns false. A timestamp of zero or
     * less always returns true, and a negative field moves the moment backward.
     */
    public static boolean isWithinDeadline(int field, long timestamp) {

        if(timestamp <= 0L) {
            return true;
        }

        DateTime clock = new DateTime(timestamp);

        if (field != 0) {
            long newMillis = clock.getChronology().days().add(clock.getMillis(), field);
            if (newMillis != clock.getMillis()) {
                clock = new DateTime(newMillis, clock.getChronology());
            }
        }

        DateTime now = new DateTime();
        return !clock.isAfter(now);

    }

    public static boolean isLandscape(Context context){
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * From API 33 (TIRAMISU) on, this returns true without checking anything. Below that, it
     * returns false at the first permission not granted, and true for an empty list.
     */
    public static boolean hasPermissions(Context context, String ... permission) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            return true;

        } else {

            for(String singlePermission : permission) {
                if(ContextCompat.checkSelfPermission(context, singlePermission) != PackageManager.PERMISSION_GRANTED) {

                    return false;

                }
            }

            return true;

        }

    }

    /**
     * Returns the isWideScreenTablet boolean resource, whose value depends on which resource
     * qualifier folder matches the device.
     */
    public static boolean getConfigBoolean(Context context){
        boolean xlargeTablet = context
                .getResources()
                .getBoolean(R.bool.isWideScreenTablet);
        return xlargeTablet;
    }

    /**
     * Concatenating with "" turns a null s into the key "null". commit writes synchronously, and
     * getPrefStringScoped reads the value back with className false.
     */
    public static void saveKeyString(Context context, String s, String string) {

        SharedPreferences prefs = context
                .getSharedPreferences("Key", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("" + s, string);
        editor.commit();
    }


    /**
     * Writes the ASCII digits of text with the current locale's digits (for example Bengali or
     * Arabic-Indic ones), keeping every other character.
     */
    public static String toLocalDigits(String text) {
        // Assumes the locale's ten digits are consecutive code points starting at its zero digit.
        // For example, with zero U+0660, '7' becomes U+0667.
        char zero = java.text.DecimalFormatSymbols.getInstance().getZeroDigit();
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            builder.append(c >= '0' && c <= '9' ? (char) (zero + (c - '0')) : c);
        }
        return builder.toString();
    }
}
