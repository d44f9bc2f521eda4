/*
 * Shows one news article, passed as JSON in the arguments, above a two-column list of related
 * categories and a one-column list of news. Three disposable requests held in fields drive the
 * loading. mcqRequest fetches the category page. pendingRequest holds the job started by a
 * category click. searchRequest holds either a news page or the step chained after a category
 * page. ContentObserver and ItemClickHandler write this fragment's counters and adapters directly.
 * reloadAll resets them and starts again from the category list. Each new request disposes the one
 * held in its field, and onDestroyView disposes all three.
 */
package app.mcq.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BGridLayoutManager;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.ParentType;
import com.valdera.quizyshow.R;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import app.quiz.adapter.NewsCategoryAdapter;
import io.reactivex.Single;
import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.BaseAdFragment;
import app.ads.RetryCallback;
import binding.NewsDetailBinding;
import app.data.ParentDao;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.news.model.NewsArticle;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import toast.ToastHelper;

public class NewsDetailFragment extends BaseAdFragment<NewsDetailBinding> implements AppConstants, AdTrackable, AdLoadable, RetryCallback {

    public final ParentDao subscriptions = new ParentDao();
    /**
     * newsStart and mcqStart hold the adapter position where the latest page begins; mcqLoaded
     * counts categories fetched so far.
     */
    public int newsStart, mcqStart, mcqLoaded;
    public NewsArticle newsItem;
    public Category selectedItem;
    public DisposableSingleObserver searchRequest;
    public ContentObserver mcqRequest, pendingRequest;
    public NewsCategoryAdapter newsAdapter, mcqAdapter;
    public final int pageSize = 50;
    /**
     * newsLoaded is the offset for the next news request, and newsTotal is the server's total;
     * both start at 0 and reloadAll resets them.
     */
    public int newsLoaded = 0;
    public int newsTotal = 0;

    /**
     * This is true only for a non-paying profile that may request ads, with ads and list ads on,
     * fewer ad items than the maximum, an entry count that is a multiple of
     * getMainAdapterAdPosition, and the device online. Any exception, including a zero interval in
     * the modulo, yields false.
     */
    public static boolean shouldShowInlineAd(NewsDetailFragment fragment) {
        try {
            if (BActivity.userProfile != null && !BActivity.userProfile.isPaid()) {
                if (BActivity.userProfile.canRequestAds()) {
                    return BActivity.userProfile.getAdConfig().showAd() && BActivity.userProfile.getAdConfig().showMainAdapterAd() && fragment.mcqAdapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxMainAdapterAd()
                            && (fragment.mcqAdapter.otherItemCount % BActivity.userProfile.getAdConfig().getMainAdapterAdPosition()) == 0 && BActivity.isOnline;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * The same ad gates apply, but this is true only while the list has entries and no ad items at
     * all, so a short list still gets one spacer at its end.
     */
    public static boolean shouldShowTrailingAd(NewsDetailFragment fragment) {
        try {
            if (BActivity.userProfile != null && !BActivity.userProfile.isPaid()) {
                if (BActivity.userProfile.canRequestAds()) {
                    return BActivity.userProfile.getAdConfig().showAd() && BActivity.userProfile.getAdConfig().showMainAdapterAd() && fragment.mcqAdapter.itemTypeBCount < BActivity.userProfile.getAdConfig().getMaxMainAdapterAd()
                            && (fragment.mcqAdapter.itemTypeBCount <= 0 && fragment.mcqAdapter.otherItemCount > 0) && BActivity.isOnline;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void onScrolled(int i, int i2, int i3) {
        // Any scroll turns auto-loading back on for the category list.
        mcqAdapter.autoLoad = true;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        // Only a changed trimmed query resets and reloads, so resubmitting the same text or adding
        // spaces does nothing.
        if (!mcqAdapter.pendingTag.equals(str.trim())) {
            mcqAdapter.pendingTag = str.trim();
            reloadAll();
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        // The same rule applies on each edit, so every keystroke that changes the trimmed text
        // restarts loading from the category list.
        if (!mcqAdapter.pendingTag.equals(str.trim())) {
            mcqAdapter.pendingTag = str.trim();
            reloadAll();
        }
        return true;
    }

    @Override
    public void onLoadMore() {
        // With a query set and every known news item shown, the list is only marked as loading and
        // no request goes out. Without a query, this check never stops the fetch.
        if (!AppUtils.isAnyBlank(mcqAdapter.pendingTag) && newsAdapter.otherItemCount >= newsTotal) {
            newsAdapter.loading = true;
            return;
        }
        if (searchRequest != null && !searchRequest.isDisposed()) {
            searchRequest.dispose();
        }
        // As loadMcqs does for its list: the footer shows the load, and its removal when the page
        // comes lays the list out again.
        newsAdapter.showLoading();
        // Pages of 10 start at newsLoaded and are filtered by the current query and the profile
        // country's English name. The result reaches ContentObserver's default branch on the main
        // thread.
        Single searchJob = App.getInstance().getApiService().getNewsData(newsLoaded, 10, mcqAdapter.pendingTag, "", BActivity.userProfile.getCountry().getEngName(), "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ContentObserver contentObserver = new ContentObserver(this, 3);
        searchJob.subscribe(contentObserver);
        // The request is held here so that a later load, the category chain or onDestroyView can
        // cancel it.
        searchRequest = contentObserver;
    }

    @Override
    public void onRefresh() {
        reloadAll();
    }

    @Override
    public void onReload() {
        reloadAll();
    }

    /**
     * Cancels the click job and any earlier category page, shows the loading footer, then fetches
     * a page with PdfQueryCallable kind 0 off the main thread. ContentObserver kind 1 appends the
     * result and chains the next step.
     */
    public void loadMcqs() {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        mcqAdapter.showLoading();
        if (mcqRequest != null && !mcqRequest.isDisposed()) {
            mcqRequest.dispose();
        }
        Single mcqSingle = Single.fromCallable(new PdfQueryCallable(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ContentObserver contentObserver = new ContentObserver(this, 1);
        mcqSingle.subscribe(contentObserver);
        mcqRequest = contentObserver;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Each view is looked up in turn, and i tracks the ID being checked so the exception names
        // the first view that is missing.
        View inflate = layoutInflater.inflate(R.layout.news_detail, viewGroup, false);
        int i = R.id.action_create;
        if (((ImageView) com.bumptech.glide.c_2.e(R.id.action_create, inflate)) != null) {
            i = R.id.action_label;
            if (((TextView) com.bumptech.glide.c_2.e(R.id.action_label, inflate)) != null) {
                i = R.id.image;
                RoundedImageView roundedImageView = (RoundedImageView) com.bumptech.glide.c_2.e(R.id.image, inflate);
                if (roundedImageView != null) {
                    i = R.id.nested_scroll;
                    if (((NestedScrollView) com.bumptech.glide.c_2.e(R.id.nested_scroll, inflate)) != null) {
                        // The root itself is the card, so it is passed to the binding twice, once
                        // as the root and once as the card.
                        CardView cardView = (CardView) inflate;
                        i = R.id.tv_body;
                        TextView textView = (TextView) com.bumptech.glide.c_2.e(R.id.tv_body, inflate);
                        if (textView != null) {
                            i = R.id.tv_date;
                            TextView textView2 = (TextView) com.bumptech.glide.c_2.e(R.id.tv_date, inflate);
                            if (textView2 != null) {
                                i = R.id.tv_info;
                                TextView textView3 = (TextView) com.bumptech.glide.c_2.e(R.id.tv_info, inflate);
                                if (textView3 != null) {
                                    i = R.id.tv_title;
                                    TextView textView4 = (TextView) com.bumptech.glide.c_2.e(R.id.tv_title, inflate);
                                    if (textView4 != null) {
                                        binding = new NewsDetailBinding(cardView, roundedImageView, cardView, textView, textView2, textView3, textView4);
                                        return cardView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        // Cancelling all three requests stops late observers from writing to adapters whose views
        // are gone; the counters then go back to 0 for the next view.
        if (searchRequest != null && !searchRequest.isDisposed()) {
            searchRequest.dispose();
        }
        if (mcqRequest != null && !mcqRequest.isDisposed()) {
            mcqRequest.dispose();
        }
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        selectedItem = null;
        newsLoaded = 0;
        mcqLoaded = 0;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The article arrives as JSON under "newsJson" and is parsed with the inherited gson.
        newsItem = gson.fromJson(getArguments().getString("newsJson", ""), NewsArticle.class);
        binding.title.setText(newsItem.getTitle());
        binding.publishedAt.setText(newsItem.getPublishedAt());
        binding.sourceName.setText(newsItem.getSourceName());
        binding.content.setText(newsItem.getContent());
        Glide.with(binding.image).load(newsItem.getImageUrl()).dontAnimate().apply(imageOptions.centerCrop()).into(binding.image);
        // The card only displays the article, so it is disabled and does not react to touches.
        binding.card.setEnabled(false);
        NewsCategoryAdapter adapter = new NewsCategoryAdapter();
        adapter.source = null;
        adapter.current = null;
        newsAdapter = adapter;
        // The news list uses the kind-0 handler, which opens a quiz or the subject list. The
        // category list uses kind 1, which opens a URI or the subject list.
        newsAdapter.controller = new ItemClickHandler(this, 0);
        mcqAdapter = new NewsCategoryAdapter(ParentType.MCQ, this);
        mcqAdapter.controller = new ItemClickHandler(this, 1);
        // Categories in two columns as in McqListFragment, news in one as in NoticeActivity; the
        // news list asks this fragment for its next page.
        binding.mcqList.setLayoutManager(new BGridLayoutManager(2));
        binding.mcqList.setAdapter(mcqAdapter);
        binding.newsList.setLayoutManager(new BGridLayoutManager(1));
        binding.newsList.setAdapter(newsAdapter);
        binding.newsList.setOnLoadMoreListener(this);
        binding.newsList.setOnScrollListener(this);
        // Nothing else starts the page: its related MCQs load now, as McqListFragment starts its
        // list at the end of onViewCreated. News follows on load-more (an MCQ page cancels a news
        // request still in flight).
        reloadAll();
    }

    @Override
    public void retry() {
        // Retry restarts only the category page and keeps counters and rows as they are.
        loadMcqs();
    }

    public void reloadAll() {
        try {
            // Nothing happens until both adapters exist, which onViewCreated ensures before its
            // final call.
            if (mcqAdapter == null || newsAdapter == null) {
                return;
            }
            // Offsets and totals return to zero before the adapters reset, so the next pages start
            // at offset 0.
            newsLoaded = 0;
            mcqLoaded = 0;
            newsTotal = 0;
            mcqAdapter.reset();
            newsAdapter.reset();
            mcqAdapter.autoLoad = true;
            newsAdapter.autoLoad = true;
            loadMcqs();
        } catch (Exception unused) {
            // Any exception during the reset or the start of loading is reported with a long toast
            // instead of propagating.
            ToastHelper.show(getContext(), R.drawable.ic_err, Toast.LENGTH_LONG, getString(R.string.new_all_updated));
        }
    }
}
