/*
 * Gathers a set of unrelated callback implementations together with static helpers that store Mcq
 * records and web entries, with their pages, in an SQLCipher database reached through
 * AppHelper.getDatabase(). Writing and reading mirror each other. saveMcq and saveWeb flatten
 * objects into ContentValues and upsert them by trying an insert and falling back to an update
 * keyed on id. readMcq, readWeb and readWebPage map cursor columns back onto objects, and the
 * query helpers loop over the rows and close each cursor when done. readWeb runs further queries
 * to attach a web's pages, and readMcq derives its option list through buildMcqOptions. The
 * instance methods handle card padding, profile-install logging, GIF disk encoding, stack-trace
 * trimming, a Glide URL loader factory, merging two responses and wrapping components, and none of
 * them stores state in the object.
 */
package app.data2;

import com.bumptech.glide.load.model.stream.UrlLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.ContentValues;
import android.os.SystemClock;
import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.datastore.core.CorruptionException;

import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Mcq;
import com.valdera.network.pojo.McqOption;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.network.pojo.Web;
import com.valdera.network.pojo.WebPageItem;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.perf.config.RemoteConfigManager;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.util.AppHelper;
import net.sqlcipher.Cursor;

/**
 * One object answers many unrelated interfaces at once. Both constructors leave it without state,
 * so any instance behaves the same as any other.
 */
public final class QuizRepository implements C3.c_2, E1.a_2, Function, ModelLoaderFactory, J3.a_2, ResourceEncoder, S2.a_2,
        W1.a_2, b0.a_2, com.bumptech.glide.manager.n_2, Provider, AppConstants,
        x0.d_2 {

    /**
     * Pushes the new radius and the card's two padding flags into the drawable held in delegate.b,
     * redrawing only if something changed, and then sets the card's padding. The padding is zero
     * on all sides when compat padding is off. Otherwise it is taken from t.b_2.a and t.b_2.b,
     * each rounded up. For example, results of 3.2 and 4.7 give padding of (4, 5, 4, 5).
     */
    public void setCardRadius(S0.b_2 delegate, float cardRadius) {
        t.a_2 cardViewDelegate = (t.a_2) delegate.b;
        CardView cardView = (CardView) delegate.c;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // Compares all three stored values, not just the radius. Toggling compat padding or
        // corner-overlap prevention with an unchanged radius must still refresh the drawable.
        boolean cardRadiusState = (cardRadius != cardViewDelegate.e
                || cardViewDelegate.f != useCompatPadding
                || cardViewDelegate.g != preventCornerOverlap);

        if (cardRadiusState) {
            cardViewDelegate.e = cardRadius;
            cardViewDelegate.f = useCompatPadding;
            cardViewDelegate.g = preventCornerOverlap;
            cardViewDelegate.b(null);
            cardViewDelegate.invalidateSelf();
        }

        // The flag is read again from the card rather than taken from the drawable. After the
        // block above, both hold the same value.
        if (!cardView.getUseCompatPadding()) {
            delegate.R(0, 0, 0, 0);
            return;
        }

        t.a_2 _cardViewDelegateInstance = (t.a_2) delegate.b;
        // This always equals cardRadius here: it was either just written, or it already matched,
        // which is why nothing was written.
        float _cardRadius = _cardViewDelegateInstance.e;
        float _contentPadding = _cardViewDelegateInstance.a;

        int prevention = (int) Math.ceil(t.b_2.a(_cardRadius, _contentPadding, cardView.getPreventCornerOverlap()));
        int radius = (int) Math.ceil(t.b_2.b(_cardRadius, _contentPadding, cardView.getPreventCornerOverlap()));
        // The first and third arguments both come from t.b_2.a and the second and fourth from
        // t.b_2.b, so opposite sides get equal padding.
        delegate.R(prevention, radius, prevention, radius);

    }

    @Override
    public void b(int resultCode, Serializable data) {
        String resultEventName = "";

        switch (resultCode) {
            case 11:
                resultEventName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 10:
                resultEventName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 8:
                resultEventName = "RESULT_PARSE_EXCEPTION";
                break;
            case 7:
                resultEventName = "RESULT_IO_EXCEPTION";
                break;
            case 6:
                resultEventName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 5:
                resultEventName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 4:
                resultEventName = "RESULT_NOT_WRITABLE";
                break;
            case 3:
                resultEventName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 2:
                resultEventName = "RESULT_ALREADY_INSTALLED";
                break;
            case 1:
                resultEventName = "RESULT_INSTALL_SUCCESS";
                break;
        }

        // Only codes 6, 7 and 8 go to the error log, with data passed as the Throwable. For
        // example, code 7 logs "RESULT_IO_EXCEPTION" together with its exception, while code 1
        // logs "RESULT_INSTALL_SUCCESS" as a debug message with no throwable.
        if ((resultCode != 6) && (resultCode != 7) && (resultCode != 8)) {
            Log.d("ProfileInstaller", resultEventName);
        } else {
            Log.e("ProfileInstaller", resultEventName, (Throwable) data);
        }

    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        EncodeStrategy res = EncodeStrategy.SOURCE;
        return res;
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        GifDrawable drawable = (GifDrawable) ((Resource) data).get();

        boolean retVal = false;
        try {
            // asReadOnlyBuffer gives a view with its own position and limit. Writing it out does
            // not move the position of the buffer the drawable keeps using.
            ByteBufferUtil.toFile(drawable.getBuffer().asReadOnlyBuffer(), file);
            retVal = true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }

        return retVal;
    }

    @Override
    public void teardown() {
    }

    @Override
    public void f() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public long c() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Object d() {
        return new ArrayList();
    }

    @Override
    public String h() {
        return null;
    }

    @Override
    public File l(Key key) {
        return null;
    }

    @Override
    public void m(long sizeLong, String str) {
        return;
    }

    @Override
    public void j(Key key, DiskCache.Writer value) {

    }

    // Trims recursive stack traces: a block of frames that repeats is kept only a limited number of times.
    @Override
    public StackTraceElement[] k(StackTraceElement[] orig) {
        // Maps each frame to the index where it was last seen as the start of a kept position.
        // That tells the loop how far back a possible repeating block begins.
        Map<StackTraceElement, Integer> previous = new HashMap<>();

        // Sized for the worst case, in which every frame is kept. It is trimmed to the kept count
        // at the end.
        StackTraceElement[] result = new StackTraceElement[orig.length];
        int size = 0;
        // Counts how many times the current repeating block has appeared in a row. It starts at 1
        // for the first occurrence and is reset whenever a frame is written normally.
        int dupCount = 1;

        for (int i = 0; i < orig.length; i++) {

            StackTraceElement _element = orig[i];
            Integer index = previous.get(_element);

            if (index != null) {

                int prevStart = index;
                // The candidate block is every frame from the earlier occurrence up to, but not
                // including, this one. For example, in A B A B the second A at index 2 gives a
                // block of length 2 starting at index 0.
                int length = i - prevStart;

                // check whether the frames since the previous occurrence repeat here
                if ((i + length) <= orig.length) {

                    int m = 0;
                    for (/**/; m < length; ++m) {
                        if (!orig[prevStart + m].equals(orig[i + m])) {
                            break;
                        }
                    }

                    // The whole block matched, so this position starts another copy of it.
                    if (m == length) {
                        int _length = i - index;
                        // Copies stop once the run reaches ten, meaning the first occurrence plus
                        // nine repeats. Later identical blocks are still matched and skipped, but
                        // are not copied.
                        if (dupCount < 10) {
                            System.arraycopy(orig, i, result, size, _length);
                            size += _length;
                            ++dupCount;
                        }

                        // Only the block's first frame moves to the new start. The next comparison
                        // then measures against the most recent copy.
                        previous.put(_element, i);
                        // Moves to the last frame of the block, so the loop's increment lands on
                        // the frame right after it. For example, at i=2 with length 2 the next
                        // pass starts at i=4.
                        i += (_length - 1);

                        continue;
                    }
                }
            }

            // A frame that is new, or does not start a full repeat, is kept as is. It becomes the
            // latest start for its value.
            result[size] = orig[i];
            previous.put(_element, i);
            ++size;
            dupCount = 1;

        }

        StackTraceElement[] _ret_result = new StackTraceElement[size];
        System.arraycopy(result, 0, _ret_result, 0, size);

        // Returns the input array itself when no frame was dropped. Otherwise it returns the new,
        // shorter copy, so callers can tell by identity whether trimming happened.
        if (size < orig.length) {
            return _ret_result;
        }

        return orig;
    }

    @Override
    public Object i(CorruptionException ex) {
        throw sneakyThrow(ex);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory dataTypeStandard) {

        return new UrlLoader(
                dataTypeStandard.build(GlideUrl.class, InputStream.class)
        );

    }

    @Override
    public Object apply(Object value) {

        Object[] args = (Object[]) value;
        // Any array length other than 2 is rejected before either element is cast.
        if (args.length != 2) {
            throw new IllegalArgumentException("Array of size 2 expected but got " + args.length);
        } else {

            ApiResponse aPojo = (ApiResponse) args[0];
            ApiResponse bPojo = (ApiResponse) args[1];

            if (bPojo.getPerformance() != null) {
                aPojo.setPerformance(bPojo.getPerformance());
            }

            return aPojo;

        }

    }

    @Override
    public Object get() {
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        com.bumptech.glide.d_2.c(manager);
        return manager;
    }

    /**
     * Returns the registrar's components in their original order. Each named component is rebuilt
     * with the same interfaces, dependencies, instantiation, type and events, but its factory is
     * replaced by a B4.a_2 wrapping the original component. Components whose name is null are
     * added unchanged.
     */
    public List<v3.b_2> wrapComponents(ComponentRegistrar cmpRegistrar) {
        List<v3.b_2> retVal = new ArrayList();

        for (v3.b_2 cmp : (List<v3.b_2>) cmpRegistrar.getComponents()) {

            String name = cmp.a_5;
            if (name != null) {

                B4.a_2 dep = new B4.a_2(0, name, cmp);
                int type = cmp.e;
                Set events = cmp.g;
                Set interfaces = cmp.b;
                Set dependencies = cmp.c;
                int instantiation = cmp.d;
                // Replaces the loop variable, so the rebuilt component is what gets added below.
                cmp = new v3.b_2(name, interfaces, dependencies, instantiation, type, dep, events);

            }

            retVal.add(cmp);

        }

        return retVal;
    }

    public static QuizRepository instance = null;

    public QuizRepository(Object ignored) {
    }

    public QuizRepository() {
        super();
    }

    /**
     * Upserts one Mcq into tbl_mcq. The return value depends on the path taken: a new row gives
     * its row id cast to int, for example 57, while an existing id gives the number of rows
     * updated, normally 1, or 0 if none matched.
     */
    public static int saveMcq(Mcq mcq) {

        ContentValues values = new ContentValues();
        values.put("id", mcq.getId());
        values.put("trans_id", mcq.getTransId());
        values.put("mcq_id", mcq.getMcqId());
        values.put("lang_id", mcq.getLangId());
        values.put("subject_id", mcq.getSubjectId());
        values.put("subject_name", mcq.getSubjectName());
        // The appear list is stored as JSON text. readMcq parses it back with the same
        // exampleListType, so the two calls must use matching types.
        values.put("appear_list", gson.toJson(mcq.getAppearSubjectList(), exampleListType));
        values.put("dir_to_solve", mcq.getDirToSolve());
        values.put("quiz", mcq.getQuiz());
        values.put("quiz_img", mcq.getQuizImg());
        values.put("quiz_psg", mcq.getQuizPsg());
        values.put("opt1", mcq.getOpt1());
        values.put("opt2", mcq.getOpt2());
        values.put("opt3", mcq.getOpt3());
        values.put("opt4", mcq.getOpt4());
        values.put("opt5", mcq.getOpt5());
        values.put("opt6", mcq.getOpt6());
        values.put("ans", mcq.getAns());
        // Booleans are stored as 1 or 0. The readers treat only 1 as true.
        values.put("is_user_ans", mcq.isUserAns() ? 1 : 0);
        values.put("exp", mcq.getExp());
        values.put("my_exp", mcq.getMyExp());
        values.put("exp_img", mcq.getExpImg());
        values.put("exp_url", mcq.getExpUrl());
        values.put("exp_video_name", mcq.getExpVideoName());
        values.put("exp_video_key", mcq.getExpVideoKey());
        values.put("exp_video_url", mcq.getExpVideoUrl());
        values.put("exp_video_url", mcq.getExpVideoUrl());
        values.put("exp_video_img", mcq.getExpVideoImg());
        values.put("type", mcq.getType());
        values.put("search_key", mcq.getSearchKey());
        values.put("created_at", mcq.getCreatedAt());
        values.put("updated_at", mcq.getUpdatedAt());
        values.put("fvt_created_at", mcq.getFvtCreatedAt());
        values.put("fvt_updated_at", mcq.getFvtUpdatedAt());
        values.put("note_created_at", mcq.getNoteCreatedAt());
        values.put("note_updated_at", mcq.getNoteUpdatedAt());
        values.put("is_favorite", mcq.isFavorite() ? 1 : 0);
        values.put("note_id", mcq.getNoteId());
        values.put("note_txt", mcq.getNoteTxt());
        values.put("note_img", mcq.getNoteImg());
        values.put("is_bug", mcq.isBug() ? 1 : 0);
        values.put("place", mcq.getPlace());
        values.put("appear_in", mcq.getAppearIn());
        values.put("multi_ans", mcq.getMultiAns());
        values.put("is_random_ans", mcq.isRandomAns() ? 1 : 0);
        values.put("show_random_opt", mcq.showRandomOpt() ? 1 : 0);
        values.put("hint", mcq.getHint());
        values.put("can_shuffle", mcq.canShuffle() ? 1 : 0);
        values.put("is_sequence_ans", mcq.isSequenceAns() ? 1 : 0);

        // Any exception from the insert, not only a duplicate id, leads to an update by id.
        try {
            return (int)AppHelper.getDatabase().insertOrThrow("tbl_mcq", null, values);
        } catch (Exception e) {
            return AppHelper.getDatabase().update("tbl_mcq", values, "id=?", new String[]{values.getAsString("id")});
        }

    }

    /**
     * Rebuilds one Mcq from the cursor's current row. Any exception while reading, such as
     * malformed appear_list JSON, returns null instead of a half-filled object.
     */
    public static Mcq readMcq(final Cursor cursor) {

        try {
            Mcq mcq = new Mcq();
            mcq.setId(cursor.getString(cursor.getColumnIndex("id")));
            mcq.setTransId(cursor.getString(cursor.getColumnIndex("trans_id")));
            mcq.setMcqId(cursor.getString(cursor.getColumnIndex("mcq_id")));
            mcq.setLangId(cursor.getString(cursor.getColumnIndex("lang_id")));
            mcq.setSubjectId(cursor.getString(cursor.getColumnIndex("subject_id")));
            mcq.setSubjectName(cursor.getString(cursor.getColumnIndex("subject_name")));
            List<SubjectMcq> subjectMcqList = gson.fromJson(cursor.getString(cursor.getColumnIndex("appear_list")), exampleListType);
            mcq.setAppearSubjectList(subjectMcqList);
            mcq.setDirToSolve(cursor.getString(cursor.getColumnIndex("dir_to_solve")));
            mcq.setQuiz(cursor.getString(cursor.getColumnIndex("quiz")));
            mcq.setQuizImg(cursor.getString(cursor.getColumnIndex("quiz_img")));
            mcq.setQuizPsg(cursor.getString(cursor.getColumnIndex("quiz_psg")));
            mcq.setOpt1(cursor.getString(cursor.getColumnIndex("opt1")));
            mcq.setOpt2(cursor.getString(cursor.getColumnIndex("opt2")));
            mcq.setOpt3(cursor.getString(cursor.getColumnIndex("opt3")));
            mcq.setOpt4(cursor.getString(cursor.getColumnIndex("opt4")));
            mcq.setOpt5(cursor.getString(cursor.getColumnIndex("opt5")));
            mcq.setOpt6(cursor.getString(cursor.getColumnIndex("opt6")));
            mcq.setAns(cursor.getString(cursor.getColumnIndex("ans")));
            mcq.setUserAns(cursor.getInt(cursor.getColumnIndex("is_user_ans")) == 1);
            mcq.setType(cursor.getString(cursor.getColumnIndex("type")));
            mcq.setSearchKey(cursor.getString(cursor.getColumnIndex("search_key")));
            mcq.setExp(cursor.getString(cursor.getColumnIndex("exp")));
            mcq.setMyExp(cursor.getString(cursor.getColumnIndex("my_exp")));
            mcq.setExpImg(cursor.getString(cursor.getColumnIndex("exp_img")));
            mcq.setExpUrl(cursor.getString(cursor.getColumnIndex("exp_url")));
            mcq.setExpVideoName(cursor.getString(cursor.getColumnIndex("exp_video_name")));
            mcq.setExpVideoKey(cursor.getString(cursor.getColumnIndex("exp_video_key")));
            mcq.setExpVideoUrl(cursor.getString(cursor.getColumnIndex("exp_video_url")));
            mcq.setExpVideoImg(cursor.getString(cursor.getColumnIndex("exp_video_img")));
            mcq.setType(cursor.getString(cursor.getColumnIndex("type")));
            mcq.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
            mcq.setUpdatedAt(cursor.getString(cursor.getColumnIndex("updated_at")));
            mcq.setFvtCreatedAt(cursor.getString(cursor.getColumnIndex("fvt_created_at")));
            mcq.setFvtUpdatedAt(cursor.getString(cursor.getColumnIndex("fvt_updated_at")));
            mcq.setNoteCreatedAt(cursor.getString(cursor.getColumnIndex("note_created_at")));
            mcq.setNoteUpdatedAt(cursor.getString(cursor.getColumnIndex("note_updated_at")));
            mcq.setFavorite(cursor.getInt(cursor.getColumnIndex("is_favorite")) == 1);
            mcq.setNoteId(cursor.getString(cursor.getColumnIndex("note_id")));
            mcq.setNoteTxt(cursor.getString(cursor.getColumnIndex("note_txt")));
            mcq.setNoteImg(cursor.getString(cursor.getColumnIndex("note_img")));
            mcq.setBug(cursor.getInt(cursor.getColumnIndex("is_bug")) == 1);
            mcq.setPlace(cursor.getInt(cursor.getColumnIndex("place")));
            mcq.setAppearIn(cursor.getString(cursor.getColumnIndex("appear_in")));
            mcq.setMultiAns(cursor.getString(cursor.getColumnIndex("multi_ans")));
            mcq.setRandomAns(cursor.getInt(cursor.getColumnIndex("is_random_ans")) == 1);
            mcq.setRandomOpt(cursor.getInt(cursor.getColumnIndex("show_random_opt")) == 1);
            mcq.setHint(cursor.getString(cursor.getColumnIndex("hint")));
            mcq.setShuffle(cursor.getInt(cursor.getColumnIndex("can_shuffle")) == 1);
            mcq.setSequenceAns(cursor.getInt(cursor.getColumnIndex("is_sequence_ans")) == 1);
            // This must run after every opt column and can_shuffle have been set, because
            // buildMcqOptions reads them from the Mcq.
            mcq.setMcqOptionList(buildMcqOptions(mcq));

            return mcq;

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Creates one option for each of opt1 to opt6 that AppUtils.isAnyBlank does not reject. Each
     * option's id is its slot number, so ids survive both gaps and shuffling. For example, "A", a
     * blank slot and "C" give options "1" and "3", in random order when canShuffle is true.
     */
    public static ArrayList buildMcqOptions(Mcq mcq) {

        ArrayList options = new ArrayList();
        McqOption option1;
        if (!AppUtils.isAnyBlank(mcq.getOpt1())) {
            option1 = new McqOption("1", mcq.getOpt1());
            options.add(option1);
        }

        if (!AppUtils.isAnyBlank(mcq.getOpt2())) {
            option1 = new McqOption("2", mcq.getOpt2());
            options.add(option1);
        }

        if (!AppUtils.isAnyBlank(mcq.getOpt3())) {
            option1 = new McqOption("3", mcq.getOpt3());
            options.add(option1);
        }

        if (!AppUtils.isAnyBlank(mcq.getOpt4())) {
            option1 = new McqOption("4", mcq.getOpt4());
            options.add(option1);
        }

        if (!AppUtils.isAnyBlank(mcq.getOpt5())) {
            option1 = new McqOption("5", mcq.getOpt5());
            options.add(option1);
        }

        if (!AppUtils.isAnyBlank(mcq.getOpt6())) {
            option1 = new McqOption("6", mcq.getOpt6());
            options.add(option1);
        }

        if (mcq.canShuffle()) {
            Collections.shuffle(options);
        }

        return options;

    }

    /**
     * Loads the first web entry that matches both ids and is not marked removed, together with all
     * its pages in the default order. It returns null when there is no such row or when any
     * exception occurs.
     */
    public static Web findWebByIdAndLang(String webId, String langId) {

        Cursor cursor = null;

        try {
            cursor = AppHelper.getDatabase().rawQuery(
                    "select * from tbl_web where web_id=? and lang_id=? and is_removed=0", new String[]{webId, langId});
            if (!cursor.moveToFirst()) {
                return null;
            }

            // readWeb runs its own page queries while this cursor is still open. The cursor is
            // closed only afterward, in finally.
            return readWeb(null, cursor);

        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

    }

    /**
     * Builds a Web from the cursor's current row and attaches its pages through queryWebPages. Any
     * exception returns null.
     */
    public static Web readWeb(String searchText, Cursor cursor) {

        try {

            Web web = new Web();
            web.setId(cursor.getString(cursor.getColumnIndex("id")));
            web.setWebId(cursor.getString(cursor.getColumnIndex("web_id")));
            web.setLangId(cursor.getString(cursor.getColumnIndex("lang_id")));
            web.setCountryId(cursor.getString(cursor.getColumnIndex("country_id")));
            web.setParentId(cursor.getString(cursor.getColumnIndex("parent_id")));
            web.setParentName(cursor.getString(cursor.getColumnIndex("parent_name")));
            web.setParentEngName(cursor.getString(cursor.getColumnIndex("parent_eng_name")));
            web.setParentSearchKey(cursor.getString(cursor.getColumnIndex("parent_search_key")));
            web.setSearchKey(cursor.getString(cursor.getColumnIndex("search_key")));
            web.setName(cursor.getString(cursor.getColumnIndex("name")));
            web.setEngName(cursor.getString(cursor.getColumnIndex("eng_name")));
            web.setWebUrl(cursor.getString(cursor.getColumnIndex("web_url")));
            web.setImgUrl(cursor.getString(cursor.getColumnIndex("img_url")));
            web.setEngImgUrl(cursor.getString(cursor.getColumnIndex("eng_img_url")));
            web.setBgColor(cursor.getString(cursor.getColumnIndex("bg_color")));
            web.setType(cursor.getString(cursor.getColumnIndex("type")));
            web.setInfo(cursor.getString(cursor.getColumnIndex("info")));
            web.setInfoUrl(cursor.getString(cursor.getColumnIndex("info_url")));
            web.setTotalPage(cursor.getInt(cursor.getColumnIndex("total_page")));
            web.setAvgRate(cursor.getFloat(cursor.getColumnIndex("avg_rate")));
            web.setRating(cursor.getFloat(cursor.getColumnIndex("rating")));
            web.setComment(cursor.getString(cursor.getColumnIndex("comment")));
            web.setUri(cursor.getString(cursor.getColumnIndex("uri")));
            web.setAction(cursor.getString(cursor.getColumnIndex("action")));
            web.setUseCount(cursor.getInt(cursor.getColumnIndex("use_count")));
            web.setViewCount(cursor.getInt(cursor.getColumnIndex("view_count")));
            web.setTimeSpent(cursor.getLong(cursor.getColumnIndex("time_spent")));
            web.setAd(cursor.getInt(cursor.getColumnIndex("is_ad")) == 1);
            web.setAdded(cursor.getInt(cursor.getColumnIndex("is_added")) == 1);
            web.setNew(cursor.getInt(cursor.getColumnIndex("is_new")) == 1);
            web.setActive(cursor.getInt(cursor.getColumnIndex("is_active")) == 1);
            web.setRemoved(cursor.getInt(cursor.getColumnIndex("is_removed")) == 1);
            web.setLastPageUrl(cursor.getString(cursor.getColumnIndex("last_page_url")));
            web.setLastUsedAt(cursor.getString(cursor.getColumnIndex("last_used_at")));

            // With search text, every page of the web is still loaded. Matching pages are ordered
            // first, and searchPageCount is set to the number of matches. Without search text,
            // searchPageCount is left untouched. The text goes straight into the LIKE patterns, so
            // any % or _ it contains acts as a wildcard.
            if (!AppUtils.isAnyBlank(searchText)) {

                web.setSearchPageCount(AppUtils.parseIntOrZero(AppHelper.queryString(
                        "select count(*) from tbl_web_page where web_id=? and lang_id=? and (name like ? or eng_name like ? or search_key like ?)",
                        web.getWebId(), web.getLangId(),
                        "%" + searchText + "%", "%" + searchText + "%", "%" + searchText + "%")));
                // After the match key, the order puts first any page that is not new, is new with
                // a non-empty uri and action, or is a new ad. All other pages come next, and
                // within each group the most recently used page comes first.
                web.setWebPage(queryWebPages(
                        "select * from tbl_web_page where web_id=? and lang_id=? order by case when (name like ? or eng_name like ? or search_key like ?) then 0 else 1 end, case when ((uri!='' and action!='' and is_new=1) or (is_ad=1 and is_new=1)) or is_new=0 then 0 else 1 end, datetime(last_used_at) desc",
                        web.getWebId(), web.getLangId(),
                        "%" + searchText + "%", "%" + searchText + "%", "%" + searchText + "%"));

            } else {

                web.setWebPage(queryWebPages(
                        "select * from tbl_web_page where web_id=? and lang_id=? order by case when ((uri!='' and action!='' and is_new=1) or (is_ad=1 and is_new=1)) or is_new=0 then 0 else 1 end, datetime(last_used_at) desc",
                        web.getWebId(), web.getLangId()));

            }

            return web;

        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * Runs the given query and reads every row with readWeb using the same search text. A row that
     * fails to read adds null to the list rather than being skipped.
     */
    public static ArrayList<Web> queryWebs(String searchText, String query, Object... args) {
        ArrayList<Web> webs = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = AppHelper.getDatabase().rawQuery(query, args);
            while(cursor.moveToNext()) {
                webs.add(readWeb(searchText, cursor));
            }
        } catch (Exception e) {
            // rows read before the failure are still returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return webs;
    }

    /**
     * Builds one WebPageItem from the cursor's current row. Any exception while reading returns
     * null.
     */
    public static WebPageItem readWebPage(Cursor cursor) {
        try {
            WebPageItem page = new WebPageItem();
            page.setId(cursor.getString(cursor.getColumnIndex("id")));
            page.setWebId(cursor.getString(cursor.getColumnIndex("web_id")));
            page.setLangId(cursor.getString(cursor.getColumnIndex("lang_id")));
            page.setCountryId(cursor.getString(cursor.getColumnIndex("country_id")));
            page.setSearchKey(cursor.getString(cursor.getColumnIndex("search_key")));
            page.setName(cursor.getString(cursor.getColumnIndex("name")));
            page.setEngName(cursor.getString(cursor.getColumnIndex("eng_name")));
            page.setWebUrl(cursor.getString(cursor.getColumnIndex("web_url")));
            page.setImgUrl(cursor.getString(cursor.getColumnIndex("img_url")));
            page.setBgColor(cursor.getString(cursor.getColumnIndex("bg_color")));
            page.setType(cursor.getString(cursor.getColumnIndex("type")));
            page.setInfo(cursor.getString(cursor.getColumnIndex("info")));
            page.setInfoUrl(cursor.getString(cursor.getColumnIndex("info_url")));
            page.setAvgRate(cursor.getFloat(cursor.getColumnIndex("avg_rate")));
            page.setUri(cursor.getString(cursor.getColumnIndex("uri")));
            page.setAction(cursor.getString(cursor.getColumnIndex("action")));
            page.setViewCount(cursor.getLong(cursor.getColumnIndex("view_count")));
            page.setTimeSpent(cursor.getLong(cursor.getColumnIndex("time_spent")));
            page.setAd(cursor.getInt(cursor.getColumnIndex("is_ad")) == 1);
            page.setActive(cursor.getInt(cursor.getColumnIndex("is_active")) == 1);
            page.setRemoved(cursor.getInt(cursor.getColumnIndex("is_removed")) == 1);
            page.setLastUsedAt(cursor.getString(cursor.getColumnIndex("last_used_at")));
            return page;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs the query and reads each row with readWebPage. The list may contain null for rows that
     * failed to read, and the cursor is always closed.
     */
    public static ArrayList<WebPageItem> queryWebPages(String query, Object... args) {
        ArrayList<WebPageItem> webPageItems = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = AppHelper.getDatabase().rawQuery(query, args);
            while (cursor.moveToNext()) {
                webPageItems.add(readWebPage(cursor));
            }
        } catch (Exception e) {
            // rows read before the failure are still returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return webPageItems;
    }

    /**
     * Works like findWebByIdAndLang, but takes any query and search text. Only the first row is
     * read, and null is returned when there are no rows or on any exception.
     */
    public static Web findWebByQuery(String searchText, String query, Object... args) {
        Cursor cursor = null;

        try {
            cursor = AppHelper.getDatabase().rawQuery(query, args);
            if (!cursor.moveToFirst()) {
                return null;
            }
            return readWeb(searchText, cursor);
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
    }

    /**
     * Upserts the web's pages, but only when getTotalPage is positive, and then upserts the web
     * row itself. It returns the web's row id after an insert or the number of rows updated after
     * an update. Each page is written on its own, so an exception from a page update stops the
     * loop before the web row is saved.
     */
    public int saveWeb(Web web) {
        ContentValues values;
        Iterator<WebPageItem> pageIterator;
        if (web.getTotalPage() > 0) {
            pageIterator = web.getWebPage().iterator();

            while(pageIterator.hasNext()) {
                WebPageItem page = pageIterator.next();
                values = new ContentValues();
                values.put("id", page.getId());
                values.put("web_id", page.getWebId());
                values.put("lang_id", page.getLangId());
                values.put("country_id", page.getCountryId());
                values.put("search_key", page.getSearchKey());
                values.put("name", page.getName());
                values.put("eng_name", page.getEngName());
                values.put("web_url", page.getWebUrl());
                values.put("img_url", page.getImgUrl());
                values.put("bg_color", page.getBgColor());
                values.put("type", page.getType());
                values.put("info", page.getInfo());
                values.put("info_url", page.getInfoUrl());
                values.put("avg_rate", page.getAvgRate());
                values.put("uri", page.getUri());
                values.put("action", page.getAction());
                values.put("is_ad", page.isAd() ? 1 : 0);
                values.put("is_active", page.isActive() ? 1 : 0);
                values.put("is_removed", page.isRemoved() ? 1 : 0);
                values.put("view_count", page.getViewCount());
                values.put("time_spent", page.getTimeSpent());
                // Timestamp.toString gives local time in the form yyyy-mm-dd hh:mm:ss with
                // fractional seconds. The page ordering in readWeb sorts on this column.
                values.put("last_used_at", (new Timestamp(System.currentTimeMillis())).toString());
                // is_new is written only as 1. When makeNew is false the column is left out, so an
                // insert falls back to the column's default and an update keeps the stored value.
                if (page.makeNew()) {
                    values.put("is_new", 1);
                }

                try {
                    AppHelper.getDatabase().insertOrThrow("tbl_web_page", null, values);
                } catch (Exception e) {
                    // On the update path, an existing page keeps its earlier last_used_at unless
                    // it is being made new. Its place in the most-recently-used ordering therefore
                    // does not change just because it was saved again.
                    if (!page.makeNew()) {
                        values.remove("last_used_at");
                    }

                    AppHelper.getDatabase().update("tbl_web_page", values, "id=?", new String[]{values.getAsString("id")});
                }
            }
        }

        values = new ContentValues();
        values.put("id", web.getId());
        values.put("web_id", web.getWebId());
        values.put("lang_id", web.getLangId());
        values.put("country_id", web.getCountryId());
        values.put("parent_id", web.getParentId());
        values.put("parent_name", web.getParentName());
        values.put("parent_eng_name", web.getParentEngName());
        values.put("parent_search_key", web.getParentSearchKey());
        values.put("search_key", web.getSearchKey());
        values.put("name", web.getName());
        values.put("eng_name", web.getEngName());
        values.put("web_url", web.getWebUrl());
        values.put("img_url", web.getImgUrl());
        values.put("eng_img_url", web.getEngImgUrl());
        values.put("bg_color", web.getBgColor());
        values.put("type", web.getType());
        values.put("info", web.getInfo());
        values.put("info_url", web.getInfoUrl());
        values.put("total_page", web.getTotalPage());
        values.put("avg_rate", web.getAvgRate());
        values.put("rating", web.getRating());
        values.put("comment", web.getComment());
        values.put("uri", web.getUri());
        values.put("action", web.getAction());
        values.put("is_ad", web.isAd() ? 1 : 0);
        values.put("is_added", web.isAdded() ? 1 : 0);
        values.put("is_active", web.isActive() ? 1 : 0);
        values.put("is_removed", web.isRemoved() ? 1 : 0);
        values.put("view_count", web.getViewCount());
        values.put("time_spent", web.getTimeSpent());
        // Follows the same rules as the pages: a fresh timestamp on insert, kept unchanged on
        // update unless makeNew is true, and is_new set only to 1.
        values.put("last_used_at", (new Timestamp(System.currentTimeMillis())).toString());
        if (web.makeNew()) {
            values.put("is_new", 1);
        }

        try {
            return (int)AppHelper.getDatabase().insertOrThrow("tbl_web", null, values);
        } catch (Exception e) {

            if (!web.makeNew()) {
                values.remove("last_used_at");
            }

            return AppHelper.getDatabase().update("tbl_web", values, "id=?", new String[]{values.getAsString("id")});

        }

    }

    public static int countMcqs(String subjectId, String langId) {
        // Counts every row for the subject and language, with no filter on any other column. The
        // text returned by AppHelper.queryString is turned into an int by AppUtils.parseIntOrZero.
        return AppUtils.parseIntOrZero(AppHelper.queryString("select count(*) from tbl_mcq where subject_id=? and lang_id=?", subjectId, langId));
    }

    /**
     * Runs the query and reads each row with readMcq, so option lists are built and possibly
     * shuffled for every row. A row that fails to read adds null, and the cursor is always closed.
     */
    public static ArrayList<Mcq> queryMcqs(String query, Object... args) {

        ArrayList<Mcq> mcqs = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = AppHelper.getDatabase().rawQuery(query, args);
            while (cursor.moveToNext()) {
                mcqs.add(readMcq(cursor));
            }
        } catch (Exception e) {
            // rows read before the failure are still returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mcqs;

    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it cannot fail. The original object is thrown as
        // is, and the RuntimeException return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }

}
