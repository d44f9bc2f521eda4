/*
 * Background Callable for SearchFragment's loads, selected by kind. Kind 0 re-reads rows from the
 * start until the adapter's current entry count is covered. Other kinds first count the matching
 * rows in tbl_web and store the total in filteredLimit, then return the page that starts at
 * loadedCount. The fragment's queryPages, pageLimit and adapter state drive both paths.
 */
package app.mcq.ui;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Profile;
import com.valdera.utils.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.util.AppHelper;

public final class NewsLoadTask implements Callable {
    public final int kind;
    public final SearchFragment owner;

    public NewsLoadTask(SearchFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch(this.kind) {
            case 0: {
                SearchFragment fragment = this.owner;
                ArrayList list = new ArrayList();
                // Pages are re-read from offset 0 until at least otherItemCount rows are
                // collected or a page comes back empty. With pageLimit 20 and 45 rows, it reads at
                // 0, 20 and 40, giving up to 60.
                while(list.size() < fragment.adapter.otherItemCount) {
                    // addAll returns false for an empty page, which ends the loop even when fewer
                    // rows came back than wanted.
                    if(!list.addAll(fragment.queryPages(fragment.pageLimit, list.size()))) {
                        break;
                    }
                }

                // With otherItemCount 0 the loop never runs, and an empty list is returned.
                return list;
            }
            default: {
                SearchFragment fragment1 = this.owner;
                // A blank pendingTag counts active, non-removed rows in the language, narrowed by
                // the default web category. A positive id filters by parent_id, a negative id
                // keeps rows whose use_count is above 0, and 0 adds no filter.
                if(AppUtils.isAnyBlank(fragment1.adapter.pendingTag)) {
                    String newsWhere = "select count(*) from tbl_web where lang_id=?" +
                            " and is_removed=0" +
                            " and is_active=1" +
                            ((fragment1.defaultWebCategory().getId() > 0) ? " and parent_id=" + fragment1.defaultWebCategory().getId() :
                                    (fragment1.defaultWebCategory().getId() < 0) ? " and use_count>0" : "");
                    // Without a profile, "0" is bound as the language.
                    Profile profile = BActivity.userProfile;
                    String lang;
                    if (profile != null) {
                        lang = profile.getLangId();
                    } else {
                        lang = "0";
                    }
                    String count = AppHelper.queryString(newsWhere, lang);
                    Integer total = AppUtils.parseIntOrZero(count);
                    fragment1.filteredLimit = total;
                } else {
                    // With a query, a row matches when any of six name or key columns contains the
                    // text, or when a page of the same web and language has a matching name.
                    String newsWhere =
                            "select count(*) from tbl_web tw where lang_id=?" +
                                    " and is_removed=0" +
                                    " and (name like ?" +
                                    " or eng_name like ?" +
                                    " or parent_name like ?" +
                                    " or parent_eng_name like ?" +
                                    " or parent_search_key like ?" +
                                    " or search_key like ?" +
                                    " or exists (select id from tbl_web_page where name like ? and web_id=tw.web_id and lang_id=tw.lang_id))";

                    Profile profile = BActivity.userProfile;
                    String lang;
                    if (profile != null) {
                        lang = profile.getLangId();
                    } else {
                        lang = "0";
                    }

                    // The language fills the first placeholder, and the same %tag% pattern fills
                    // all seven like placeholders after it.
                    String count = AppHelper.queryString(newsWhere, lang, "%"+fragment1.adapter.pendingTag+"%", "%"+fragment1.adapter.pendingTag+"%",
                            "%"+fragment1.adapter.pendingTag+"%", "%"+fragment1.adapter.pendingTag+"%",
                            "%"+fragment1.adapter.pendingTag+"%", "%"+fragment1.adapter.pendingTag+"%",
                            "%"+fragment1.adapter.pendingTag+"%");

                    Integer total = AppUtils.parseIntOrZero(count);
                    fragment1.filteredLimit = total;
                }

                // The page starts at loadedCount, which WebListObserver kind 2 advances by each
                // page's size.
                return fragment1.queryPages(fragment1.pageLimit, fragment1.loadedCount);
            }
        }
    }
}
