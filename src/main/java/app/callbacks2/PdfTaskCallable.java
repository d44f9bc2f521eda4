/*
 * Runs one of three database jobs for the PDF reader, chosen by the number given at construction,
 * and is meant to be run from a Callable-based stream. Job 0 loads the book record into pdfInfo
 * and reports whether it was found. Job 1 reads that book's active page ids, so it needs pdfInfo
 * set first. Any other number saves reading progress, marks a notice as seen, adds the time since
 * resumeTime to the profile and logs it as a row.
 */
package app.callbacks2;

import android.content.ContentValues;

import app.pdf.PdfStore;
import app.util.AppHelper;
import databinding.PdfActivityBinding;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.BookSection;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class PdfTaskCallable implements Callable {
  // Selects which database task this instance runs.
  public final int a;
  public final PdfActivity activity;

  public PdfTaskCallable(PdfActivity var1, int var2) {
    this.a = var2;
    this.activity = var1;
  }

  @Override
  public final Object call() {
    String empty = "";
    PdfActivity var16 = this.activity;
    switch (this.a) {
      case 0: {
        String var8 = var16.pdfId;
        String var21 = BActivity.userProfile.getLangId();
        return (var16.pdfInfo = PdfStore.findPdfByIdAndLang(var8, var21)) != null;
      }
      case 1: {
        // pdfInfo must be non-null here, which job 0 arranges.
        ArrayList var14 = AppHelper.queryStringList("select id from tbl_pdf_page where is_active=1 and pdf_id=? and lang_id=?", var16.pdfInfo.getPdfId(), var16.pdfInfo.getLangId());
        TreeMap var9 = AppUtils.SUFFIXES;
        // The brackets are stripped from the list's toString, so [3, 7] becomes "3, 7". An empty
        // list gives "".
        return !var14.isEmpty() ? var14.toString().replaceAll("\\[", "").replaceAll("\\]", "").trim() : empty;
      }
      default: {
        if (var16.pdfInfo != null) {
          // isRefreshing stops the use counts from rising again on later saves while the flag
          // stays set.
          if (!var16.isRefreshing) {
            AppHelper.execSqlSafely("update tbl_pdf set use_count=use_count+1 where id=" + var16.pdfInfo.getId());
            AppHelper.execSqlSafely("update tbl_pdf_parent set is_new=0, use_count=use_count+1 where parent_id=? and lang_id=?", var16.pdfInfo.getParentId(), var16.pdfInfo.getLangId());
            var16.isRefreshing = true;
          }

          // last_page_id is written only when a current page exists. Without one, only
          // last_page_no is updated.
          AppHelper.execSqlSafely(new StringBuilder("update tbl_pdf set last_page_no=")
              .append(((PdfActivityBinding) var16.binding).pdfView.getCurrentPage())
              .append(var16.currentPage == null ? "" : ", last_page_id = " + var16.currentPage.getId()).append(" where id=")
              .append(var16.pdfInfo.getId()).toString());
          AppHelper.execSqlSafely("update tbl_pdf_parent set last_used_at=(select datetime(current_timestamp)) where parent_id=? and lang_id=?", var16.pdfInfo.getParentId(), var16.pdfInfo.getLangId());
          if (var16.pdfInfo.isNew()) {
            AppHelper.execSqlSafely("update tbl_pdf set is_new=0 where id=" + var16.pdfInfo.getId());
          }
        }

        if (var16.pdfInfo != null && var16.currentPage != null) {
          AppHelper.execSqlSafely("update tbl_pdf_page set last_page_no=" + ((PdfActivityBinding) var16.binding).pdfView.getCurrentPage()
              + " where id=" + var16.currentPage.getId());
        }

        if (!AppUtils.isAnyBlank(var16.noticeId)) {
          AppHelper.execSqlSafely("update tbl_notice set is_seen=1 where id=?", var16.noticeId);
        }

        // Integer division truncates, so 2500 ms counts as 2 s and 900 ms counts as 0 s.
        long var7 = (System.currentTimeMillis() - var16.resumeTime) / 1000L;
        Profile var13 = BActivity.userProfile;
        var13.setPdfTimeSpent(var13.getPdfTimeSpent() + var7);
        var16.saveProfileToPrefs();
        Long rowId;
        // Zero or fewer seconds, or no book, inserts no row and returns 0, though the time is still
        // added to the profile.
        if (var7 <= 0L || var16.pdfInfo == null) {
          rowId = 0L;
        } else {
          ContentValues var12 = new ContentValues();
          var12.put("user_id", BActivity.userProfile.getId());
          var12.put("pdf_id", var16.pdfInfo.getPdfId());
          BookSection page = var16.currentPage;
          // With no current page, page_id is stored as an empty string.
          var12.put("page_id", page == null ? "" : page.getId());
          var12.put("lang_id", var16.pdfInfo.getLangId());
          var12.put("country_id", var16.pdfInfo.getCountryId());
          var12.put("notice_id", !AppUtils.isAnyBlank(var16.noticeId) ? var16.noticeId : empty);
          var12.put("view_count", Integer.valueOf(var16.viewMode));
          var12.put("time_spent", Long.valueOf(var7));
          var12.put("seen_at", AppUtils2.formatUtcTimestamp(var16.resumeTime));
          var12.put("is_online", Integer.valueOf(BActivity.isOnline ? 1 : 0));
          // The new row id from the insert is what the caller receives.
          rowId = AppHelper.getDatabase().insert("tbl_pdf_time_spent", null, var12);
        }

        return rowId;
      }
    }
  }
}
