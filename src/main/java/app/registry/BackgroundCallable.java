/*
 * Runs one of several background tasks chosen by an integer kind, each taking its input from a
 * single payload object cast to the type that kind expects. call dispatches on kind to one of
 * these tasks: flushing a marked pending string or map to its store, handing the payload to
 * outside helpers, logging time spent viewing an exam, downscaling and rotating a photo into a
 * JPEG file, building MCQ type or PDF page lists from database queries, or loading a config
 * snapshot from a file. The class keeps no state beyond its two final fields, and each task runs
 * to completion inside call.
 */
package app.registry;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.BookSection;
import com.valdera.network.pojo.Mcq;
import com.valdera.network.pojo.McqProgress;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.quizyshow.McqTypeActivity;
import com.valdera.quizyshow.PdfPageActivity;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.vungle.ads.internal.VungleInternal;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import com.vungle.ads.AdConfig;
import config.ConfigProvider;
import configstore.ConfigFileStore;
import configstore.ConfigSnapshot;
import app.util.AppHelper;
import app.pdf.PdfStore;
import app.callbacks2.McqProgressCallback;
import app.callbacks2.ResponseHandler;
import app.data2.QuizRepository;
import text.StringConcat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;

import net.sqlcipher.Cursor;

import sync.PendingSync;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payload must match the kind: a payload of the wrong type fails with ClassCastException
 * inside call, and any kind that has no case of its own is treated as a config file store.
 */
public final class BackgroundCallable implements Callable {
    /**
     * Selects the task call runs; 0 to 9 have their own cases and every other value falls through
     * to the default file read.
     */
    public final int kind;
    public final Object payload;

    public BackgroundCallable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    /**
     * Writes the pending string only if it is marked as changed. The value is read and the mark
     * cleared together inside the lock on the reference, so only one of two racing flushes sees
     * the mark set and writes. The store write is done after the lock is released, so the lock is
     * held only for the snapshot.
     */
    private final Object flushPendingString() {
        PendingSync pendingSync = (PendingSync) this.payload;
        String str = null;
        boolean needsWrite = false;
        synchronized (pendingSync.pendingValue) {
            if (pendingSync.pendingValue.isMarked()) {
                str = (String) pendingSync.pendingValue.getReference();
                pendingSync.pendingValue.set(str, false);
                needsWrite = true;
            }
        }
        if (needsWrite) {
            pendingSync.store.putString(pendingSync.key, str);
        }
        return null;
    }

    /**
     * Takes a snapshot of a marked pending map under the writer's lock, clears the mark, then
     * writes the snapshot with the writer's version outside the lock. pendingRef is reset to null
     * before the snapshot is taken. An unmarked map leaves map null and nothing is written.
     */
    private final Object flushPendingMap() {
        PendingMapWriter writer = (PendingMapWriter) this.payload;
        writer.pendingRef.set(null);
        Map map = null;
        synchronized (writer) {
            if (writer.pendingMap.isMarked()) {
                map = writer.pendingMap.getReference().toMap();
                AtomicMarkableReference<PendingMap> atomicMarkableReference = writer.pendingMap;
                atomicMarkableReference.set(atomicMarkableReference.getReference(), false);
            }
        }
        if (map != null) {
            PendingSync pendingSync = (PendingSync) writer.holder;
            pendingSync.store.putMap(pendingSync.key, map, writer.version);
        }
        return null;
    }

    /**
     * Returns the task's result, or null from the two flush tasks; an IOException from the default
     * file read propagates to the caller.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return flushPendingString();
            case 1:
                return flushPendingMap();
            // Kinds 2 to 4 only hand the payload to other components and return what they give
            // back.
            case 2:
                return VungleInternal.b((AdConfig) this.payload);
            case 3:
                return UnclosedAdDetector.b((UnclosedAdDetector) this.payload);
            case 4:
                return ((ConfigProvider) this.payload).get("firebase");
            case 5: {
                ExamActivity activity = (ExamActivity) this.payload;
                // Marks the notice tied to this exam as seen, but only when a notice id is
                // present.
                if (!AppUtils.isAnyBlank(new String[]{activity.noticeId})) {
                    ContentValues seenValues = new ContentValues();
                    seenValues.put("is_seen", Integer.valueOf(1));
                    AppHelper.getDatabase().update("tbl_notice", seenValues, "id=?", new String[]{activity.noticeId});
                }
                // Whole seconds since the activity last resumed, truncated: resuming 90,500 ms ago
                // gives 90.
                long secondsSpent = (System.currentTimeMillis() - activity.resumeTimeMillis) / 1000L;
                Long rowId;
                // A zero or negative span, such as under one second, skips the insert and returns
                // 0 instead of the row id that insert would give.
                if (secondsSpent <= 0L) {
                    rowId = 0L;
                } else {
                    ContentValues values = new ContentValues();
                    values.put("user_id", BActivity.userProfile.getId());
                    values.put("subject_id", Integer.valueOf(activity.exam.getSubjectId()));
                    values.put("lang_id", activity.exam.getLangId());
                    values.put("exam_id", activity.exam.getId());
                    values.put("country_id", "");
                    // A blank notice id is stored as an empty string rather than as the blank
                    // value.
                    values.put("notice_id", !AppUtils.isAnyBlank(activity.noticeId) ? activity.noticeId : "");
                    values.put("view_count", Integer.valueOf(activity.viewCount));
                    values.put("time_spent", Long.valueOf(secondsSpent));
                    values.put("seen_at", AppUtils2.formatUtcTimestamp(activity.resumeTimeMillis));
                    values.put("is_online", Integer.valueOf(BActivity.isOnline ? 1 : 0));
                    rowId = AppHelper.getDatabase().insert("tbl_sbj_mcq_time_spent", null, values);
                }
                return rowId;
            }
            case 6: {
                String path = (String) this.payload;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // First pass only reads the image bounds
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, the decoder fills outWidth and outHeight without
                // decoding pixels; bitmap is assigned again by the second decode.
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                int actualHeight = options.outHeight;
                int actualWidth = options.outWidth;
                float imgRatio = (float) actualWidth / actualHeight;
                float heightF = actualHeight;
                int height;
                int width;
                // Fit the image into 612x816 keeping its aspect ratio
                if (!(heightF > 816.0F) && !(actualWidth > 612.0F)) {
                    height = actualHeight;
                    width = actualWidth;
                } else if (imgRatio < 0.75F) {
                    width = (int) (816.0F / heightF * actualWidth);
                    height = (int) 816.0F;
                } else {
                    if (imgRatio > 0.75F) {
                        height = (int) (612.0F / actualWidth * heightF);
                    } else {
                        height = (int) 816.0F;
                    }
                    width = (int) 612.0F;
                }
                int inSampleSize;
                // inSampleSize is the smaller of the rounded height and width ratios. Example:
                // 3000x4000 maps to 612x816, both ratios are round(4.90) = 5, so inSampleSize is
                // 5.
                if (actualHeight <= height && actualWidth <= width) {
                    inSampleSize = 1;
                } else {
                    inSampleSize = Math.round(heightF / height);
                    int widthRatio = Math.round((float) actualWidth / width);
                    if (inSampleSize >= widthRatio) {
                        inSampleSize = widthRatio;
                    }
                }
                float totalPixels = actualWidth * actualHeight;
                float maxPixels = width * height * 2;
                // Raises inSampleSize until the subsampled pixel count is at most twice the
                // target's; for 3000x4000 at 5 that is 12,000,000 / 25 = 480,000, under 998,784,
                // so it stays 5.
                for (; totalPixels / (inSampleSize * inSampleSize) > maxPixels; inSampleSize++) {}
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inTempStorage = new byte[16384];
                try {
                    // Second pass decodes the pixels, subsampled by inSampleSize.
                    bitmap = BitmapFactory.decodeFile(path, options);
                } catch (OutOfMemoryError e) {}
                Bitmap scaledBitmap;
                try {
                    scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    scaledBitmap = null;
                }
                // ratioX and ratioY stretch the subsampled image to exactly width by height;
                // scaling about the canvas centre and drawing the bitmap centred on that same
                // point makes it fill the canvas.
                float widthF = width;
                float ratioX = widthF / options.outWidth;
                float targetHeightF = height;
                float ratioY = targetHeightF / options.outHeight;
                float middleX = widthF / 2.0F;
                float middleY = targetHeightF / 2.0F;
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
                Canvas canvas = new Canvas(scaledBitmap);
                canvas.setMatrix(scaleMatrix);
                canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2,
                        new Paint(Paint.FILTER_BITMAP_FLAG));
                String result = null;
                try {
                    // Apply the EXIF rotation before saving as JPEG
                    int orientation = new ExifInterface(path).getAttributeInt("Orientation", 0);
                    Matrix rotateMatrix = new Matrix();
                    // Orientation 6, 3 and 8 rotate by 90, 180 and 270 degrees; any other value,
                    // including the default 0 when the tag is absent, leaves the identity matrix,
                    // so the bitmap is copied unrotated.
                    if (orientation == 6) {
                        rotateMatrix.postRotate(90.0F);
                    } else if (orientation == 3) {
                        rotateMatrix.postRotate(180.0F);
                    } else if (orientation == 8) {
                        rotateMatrix.postRotate(270.0F);
                    }
                    Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(),
                            scaledBitmap.getHeight(), rotateMatrix, true);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    // Every call writes the same temp.jpg, so a later call overwrites the file
                    // whose path an earlier call returned.
                    File file = AppUtils2.getQuizyShowFile("Images", "temp.jpg");
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try {
                        outputStream.write(stream.toByteArray());
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                    result = file.getPath();
                } catch (Exception e) {}
                return result;
            }
            case 7: {
                McqProgressCallback loader = (McqProgressCallback) this.payload;
                return loader.activity.loadMcqs(true);
            }
            case 8: {
                ResponseHandler loader = (ResponseHandler) this.payload;
                McqTypeActivity activity = (McqTypeActivity) loader.target;
                ArrayList<McqProgress> list = new ArrayList<>();
                // scrollPosition starts at 0 and is set to the index of the row whose type equals
                // the activity's current mcqType, so with no match the list scrolls to the top.
                activity.scrollPosition = 0;
                int sortOrder = activity.orderById;
                String order = " order by type";
                // orderById picks the sort: 2 orders by type length then text, so type "2" comes
                // before "10"; 3 and 4 sort by place read as an integer, ascending or descending;
                // 1 or any other value sorts plainly by type.
                if (sortOrder != 1) {
                    if (sortOrder == 2) {
                        order = " order by length(type), type";
                    } else if (sortOrder == 3) {
                        order = " order by cast(place as integer)";
                    } else if (sortOrder == 4) {
                        order = " order by cast(place as integer) desc";
                    }
                }
                String sql = "select * from tbl_mcq where subject_id=? and lang_id=? and (type like ? or search_key like ?) group by type "
                        .concat(order);
                // The adapter's pending tag is wrapped in % on both sides so it matches anywhere
                // inside type or search_key.
                Object[] args = {activity.subjectId, BActivity.userProfile.getLangId(),
                        StringConcat.concat(new StringBuilder("%"), McqTypeActivity.adapter.pendingTag, "%"),
                        StringConcat.concat(new StringBuilder("%"), McqTypeActivity.adapter.pendingTag, "%")};
                int i = 0;
                // group by type yields one row per type; each gets a fresh McqProgress held in
                // selectedType, filled from the row, counted by a separate query for that type's
                // MCQs, and added to the list.
                for (Mcq mcq : (ArrayList<Mcq>) QuizRepository.queryMcqs(sql, args)) {
                    (activity.selectedType = new McqProgress()).setId(mcq.getId());
                    activity.selectedType.setMcqId(mcq.getMcqId());
                    activity.selectedType.setType(mcq.getType());
                    activity.selectedType.setMcqCount(AppHelper.queryInt("select count(*) from tbl_mcq where subject_id=? and lang_id=? and type=?",
                            activity.subjectId, BActivity.userProfile.getLangId(), mcq.getType()));
                    McqProgress currentType = activity.selectedType;
                    String type = currentType.getType();
                    // Seen progress comes from the activity, given this type's MCQ count and its
                    // name.
                    currentType.setSeenProgress(activity.getAnsweredPercent(activity.selectedType.getMcqCount(), type));
                    activity.selectedType.setPlace(mcq.getPlace());
                    list.add(activity.selectedType);
                    McqProgress selectedType = activity.mcqType;
                    if (selectedType != null && selectedType.getType().equals(activity.selectedType.getType())) {
                        activity.scrollPosition = i;
                    }
                    i++;
                }
                return list;
            }
            case 9: {
                PdfPageActivity activity = (PdfPageActivity) this.payload;
                ArrayList<BookSection> list = new ArrayList<>();
                // orderById 3 sorts pages by place ascending and any other value descending; cast
                // as real orders places numerically, so 2.5 falls between 2 and 10.
                String sql = "select * from tbl_pdf_page where pdf_id=? and lang_id=? and is_active=1 and is_removed=0 and (name like ? or eng_name like ? or search_key like ?)"
                        .concat(activity.pdf.getOrderById() == 3 ? " order by cast(place as real)"
                        : " order by cast(place as real) desc");
                // The same pending tag, wrapped in %, is matched against name, eng_name and
                // search_key.
                Object[] args = {activity.pdf.getPdfId(), activity.pdf.getLangId(),
                        StringConcat.concat(new StringBuilder("%"), PdfPageActivity.pageAdapter.pendingTag, "%"),
                        StringConcat.concat(new StringBuilder("%"), PdfPageActivity.pageAdapter.pendingTag, "%"),
                        StringConcat.concat(new StringBuilder("%"), PdfPageActivity.pageAdapter.pendingTag, "%")};
                ArrayList<BookSection> pages = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = AppHelper.getDatabase().rawQuery(sql, args);
                    while (cursor.moveToNext()) {
                        pages.add(PdfStore.readPage(cursor));
                    }
                } catch (Exception e) {
                    // A failed query keeps the pages read so far
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Pages are copied into the returned list only after the cursor has been closed.
                for (BookSection page : pages) {
                    list.add(page);
                }
                return list;
            }
            default: {
                // Any kind without its own case reads the store's file; holding the store's lock
                // keeps this read from overlapping other code that synchronizes on the same store.
                ConfigFileStore store = (ConfigFileStore) this.payload;
                synchronized (store) {
                    FileInputStream stream = null;
                    try {
                        stream = store.context.openFileInput(store.fileName);
                        // The file is read into a buffer sized by available() and decoded as UTF-8
                        // before being parsed as a JSON object.
                        int available = stream.available();
                        byte[] bytes = new byte[available];
                        stream.read(bytes, 0, available);
                        String json = new String(bytes, "UTF-8");
                        return ConfigSnapshot.fromJson(new JSONObject(json));
                    } catch (JSONException | FileNotFoundException e) {
                        return null;
                    } finally {
                        if (stream != null) {
                            stream.close();
                        }
                    }
                }
            }
        }
    }
}
