package app.registry;

import android.content.ContentValues;

import com.valdera.network.pojo.BookItem;
import com.valdera.network.pojo.BookSection;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.Mcq;
import com.valdera.network.pojo.ParentType;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.network.pojo.Web;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.PdfListActivity;
import com.valdera.quizyshow.SubjectMcqListActivity;

import java.util.List;
import java.util.concurrent.Callable;

import app.data2.QuizRepository;
import app.mcq.ui.McqListFragment;
import app.mcq.ui.PdfListFragment;
import app.mcq.ui.SearchFragment;
import app.util.AppHelper;

/**
 * Stores one page of a server list in the local database, off the main thread. kind picks the
 * list: 3 MCQ parents of McqListFragment, 4 PDF parents of PdfListFragment, 5 webs of SearchFragment, 6 and 8 the MCQs of the favourite and note screens, 9
 * the pages of the open PDF, 10 the PDFs of PdfListActivity, 11 the subjects of
 * SubjectMcqListActivity. The result is the number of rows written; the screens then reload
 * from the database.
 */
public final class McqLoadTask implements Callable<Integer> {
    public final int kind;
    public final Object owner;
    public final List list;

    public McqLoadTask(int kind, Object owner, List list) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
    }

    @Override
    public Integer call() {
        int count = 0;
        switch (kind) {
            case 3:
                return ((McqListFragment) owner).mcqDatabase.upsertAll(ParentType.MCQ, (List<Category>) list);
            case 4:
                return ((PdfListFragment) owner).parentDao.upsertAll(ParentType.PDF, (List<Category>) list);
            case 5:
                for (Object web : list) {
                    if (((SearchFragment) owner).database.saveWeb((Web) web) > 0) {
                        count++;
                    }
                }
                return count;
            case 6:
            case 8:
                for (Object mcq : list) {
                    if (QuizRepository.saveMcq((Mcq) mcq) > 0) {
                        count++;
                    }
                }
                return count;
            case 9: {
                PdfActivity activity = (PdfActivity) owner;
                for (Object page : list) {
                    if (savePage((BookSection) page) > 0) {
                        count++;
                    }
                }
                // retryCount is the number of pages stored for this PDF; PdfResultObserver keeps
                // fetching until it reaches pdfPageCount.
                activity.retryCount = AppHelper.queryInt("select count(*) from tbl_pdf_page where pdf_id=? and lang_id=?", activity.pdfInfo.getPdfId(), activity.pdfInfo.getLangId());
                return count;
            }
            case 10: {
                PdfListActivity activity = (PdfListActivity) owner;
                for (Object pdf : list) {
                    if (activity.database.savePdf((BookItem) pdf) > 0) {
                        count++;
                    }
                }
                return count;
            }
            default: {
                SubjectMcqListActivity activity = (SubjectMcqListActivity) owner;
                for (Object subject : list) {
                    if (activity.database.saveMcqSubject((SubjectMcq) subject) > 0) {
                        count++;
                    }
                }
                return count;
            }
        }
    }

    /**
     * Writes a PDF page with the columns PdfStore.readPage reads back. A page already stored is
     * updated by id and keeps its reading state (seen progress, counters, last page).
     */
    private static int savePage(BookSection page) {
        ContentValues values = new ContentValues();
        values.put("id", page.getId());
        values.put("pdf_id", page.getPdfId());
        values.put("lang_id", page.getLangId());
        values.put("country_id", page.getCountryId());
        values.put("parent_id", page.getParentId());
        values.put("name", page.getName());
        values.put("eng_name", page.getEngName());
        values.put("is_head", page.isHead() ? 1 : 0);
        values.put("is_header", page.isHeader() ? 1 : 0);
        values.put("is_label", page.isLabel() ? 1 : 0);
        values.put("is_part", page.isPart() ? 1 : 0);
        values.put("img_url", page.getImgUrl());
        values.put("pdf_url", page.getPdfUrl());
        values.put("password", page.getPassword());
        values.put("page_no", page.getPageNo());
        values.put("place", page.getPlace());
        values.put("place_txt", page.getPlaceTxt());
        values.put("show_progress", page.showProgress() ? 1 : 0);
        values.put("show_details", page.showDetails() ? 1 : 0);
        values.put("info", page.getInfo());
        values.put("info_url", page.getInfoUrl());
        values.put("video_key", page.getVideoKey());
        values.put("video_url", page.getVideoUrl());
        values.put("uri", page.getUri());
        values.put("action", page.getAction());
        values.put("search_key", page.getSearchKey());
        values.put("total_pages", page.getTotalPages());
        values.put("is_active", page.isActive() ? 1 : 0);
        values.put("is_removed", page.isRemoved() ? 1 : 0);
        values.put("is_ad", page.isAd() ? 1 : 0);
        try {
            return (int) AppHelper.getDatabase().insertOrThrow("tbl_pdf_page", null, values);
        } catch (Exception e) {
            return AppHelper.getDatabase().update("tbl_pdf_page", values, "id=?", new String[]{values.getAsString("id")});
        }
    }
}
