package com.valdera.quizyshow;

import A5.k_2;

import G.h_2;

import L5.m_2;

import M5.d_2;

import S0.ActivityResultHolder;

import S5.f_2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.NotificationData;
import com.valdera.utils.AppUtils;

import app.quiz.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.Objects;

import app.ads.AdLoadable;
import app.ads.AdTrackable;
import app.ads.DualCallback;
import app.ads.OnLoadMoreListener;

import N4.SearchQueryListener;

import app.callbacks2.NewsCallbacks;
import app.callbacks2.NewsLoader;
import app.callbacks2.NewsResponseCallback;
import app.callbacks2.UiTaskRunnable;

import app.binding.CoordinatorPagerBinding;

import i1.CategoryAdapter;

import N6.ConfigHolder;

import B4.SyncCallback;

import app.network.ApiService;

public class NewsActivity extends BActivity<CoordinatorPagerBinding> implements SearchQueryListener, AdLoadable, AdTrackable, DualCallback, OnLoadMoreListener {

    public String searchQuery = "";
    public String subtitle = "";
    public final ActivityResultHolder database = new ActivityResultHolder(27);
    public int totalCount;
    public int categoryId;
    public String selectedTitle;
    public NewsResponseCallback loadSubscription;
    public C5.b_2 moreSubscription;
    public Menu optionsMenu;
    public Object pendingRequest = null;
    public NewsAdapter newsAdapter;
    public int pageSize;
    public int pageIndex;
    public static final int INITIAL_VALUE = 0;

    // True when an ad row may be placed at the current list position.
    public static boolean shouldShowAdapterAd(NewsActivity activity) {
        boolean show = false;
        try {
            if (userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds() && userProfile.getAdConfig().showAd()
                    && userProfile.getAdConfig().showAdapterAd()
                    && activity.newsAdapter.adCount < userProfile.getAdConfig().getMaxAdapterAd()
                    && activity.newsAdapter.otherItemCount % userProfile.getAdConfig().getAdapterAdPosition() == 0 && adsReady) {
                show = true;
            }
        } catch (Exception e) {}
        return show;
    }

    // True when the list has items but no ad row yet.
    public static boolean shouldShowFirstAdapterAd(NewsActivity activity) {
        boolean show = false;
        try {
            if (userProfile != null && !userProfile.isPaid() && userProfile.canRequestAds() && userProfile.getAdConfig().showAd()
                    && userProfile.getAdConfig().showAdapterAd()
                    && activity.newsAdapter.adCount < userProfile.getAdConfig().getMaxAdapterAd()) {
                if (activity.newsAdapter.adCount <= 0 && activity.newsAdapter.otherItemCount > 0 && adsReady) {
                    show = true;
                }
            }
        } catch (Exception e) {}
        return show;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = CoordinatorPagerBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            setToolbarSubtitle(getString(R.string.news_updates));
            disableToolbarScroll();
            setupList();
        }
        catch (Throwable throwable){}
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_search, optionsMenu);
        loadCategories();
        return true;
    }

    public final void setupList() {
        newsAdapter = new NewsAdapter(this);
        newsAdapter.loadListener = new NewsCallbacks(this);
        CategoryAdapter catAdapter = new CategoryAdapter(this);
        binding.pager.setAdapter(catAdapter);
        binding.refreshLayout.setColorSchemeColors(h_2.getColor(this, R.color.primary));
        binding.refreshLayout.setOnRefreshListener(new NewsCallbacks(this));
        orientationListener = this;
    }

    public final void loadCategories() {
        if (optionsMenu == null) return;
        if (loadSubscription != null && !loadSubscription.c()){
            loadSubscription.b();
        }
        k_2 source = new m_2(new NewsLoader(this, 2), 1).e(f_2.b).a(B5.b_2.a());
        NewsResponseCallback callback = new NewsResponseCallback(this, 1);
        source.c(callback);
        loadSubscription = callback;
    }

    public final void loadBannerAds() {
        if (newsAdapter.otherItemCount <= 0) return;
        if (moreSubscription != null && !moreSubscription.c()){
            moreSubscription.b();
        }
        k_2 source = new m_2(new NewsLoader(this, 0), 1).e(f_2.b).a(B5.b_2.a());
        NewsResponseCallback callback = new NewsResponseCallback(this, 2);
        source.f(callback);
        moreSubscription = (C5.b_2) callback;
    }

    @Override
    public final void loadAds() {
        if (userProfile != null && userProfile.getAdConfig().showAdapterBannerAd()) requestBottomBannerAd(getString(R.string.admob_adapter_banner_id));
        if (userProfile != null && userProfile.getAdConfig().showUpperAdapterBannerAd()) requestTopBannerAd(getString(R.string.admob_upper_adapter_banner_id));
    }

    @Override
    public final void onAdsRefresh() {
        subtitle = "";
        pageIndex = totalCount = INITIAL_VALUE;
        newsAdapter.reset();
        fetchNews();
        getMainHandler().postDelayed(new UiTaskRunnable(this, 12), 100);
    }

    public final void fetchNews(){
        newsAdapter.pendingTag();
        if (pendingRequest != null && !((C5.b_2) pendingRequest).c()) ((C5.b_2) pendingRequest).b();
        k_2 source = new m_2(new NewsLoader(this, 1), 1).e(f_2.b).a(B5.b_2.a());
        NewsResponseCallback callback = new NewsResponseCallback(this, 0);
        source.c(callback);
        pendingRequest = callback;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        if (!searchQuery.equals(query.trim())) {
            searchQuery = query.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        if (!searchQuery.equals(newText.trim())) {
            searchQuery = newText.trim();
            onAdsRefresh();
        }
        return true;
    }

    @Override
    public final void onLoadMore() {
        if (newsAdapter.otherItemCount >= totalCount){
            newsAdapter.loading = true;
        }
        else {
            fetchNews();
        }
    }

    @Override
    public final void onFinished() {}

    @Override
    public final void updateHeader(int offset, int total, int dy) {
        if (newsAdapter.otherItemCount <= 0) {
            ((TextView) binding.appBarLayout.headerTitle).setVisibility(View.GONE);
            return;
        }
        updateScrollProgress(totalCount > 0 ? (dy + 1 - (newsAdapter.adCount + newsAdapter.extraItemCount)) * 100 / totalCount : totalCount, true, true);
    }

    public final ArrayList queryNotices(final int offset) {
        String query = "select * from tbl_notice where (title like ? or message like ? or topic_name like ?) and (topic_id=0 or lang_id=?)";
        if (AppUtils.isAnyBlank(searchQuery) && categoryId > 0){
            query += " and cat_id="+categoryId;
        }
        query += " order by updated_at desc limit ? offset ?";
        Object[] selectionArgs = {"%" + searchQuery + "%", "%" + searchQuery + "%", "%" + searchQuery + "%",
                userProfile.getLangId(), 50, offset};
        return database.fetchRows(this, query, selectionArgs);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search || categoryId == item.getItemId()){
            return super.onOptionsItemSelected(item);
        }
        categoryId = item.getItemId();
        selectedTitle = item.getTitle().toString();
        onAdsRefresh();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        if (pendingRequest != null && !((C5.b_2) pendingRequest).c()) ((C5.b_2) pendingRequest).b();
        super.onDestroy();
    }

    @Override
    public final void onItemClick(int position, View view) {
        try {
            newsAdapter.currentItem = (NotificationData) newsAdapter.getItem(position);
        }
        catch (Exception e) {
            newsAdapter.currentItem = null;
        }
        if (newsAdapter.currentItem == null) return;
        if (AppUtils.isAnyBlank((String) newsAdapter.currentItem.getHashMap().get("action")) && AppUtils.isAnyBlank((String) newsAdapter.currentItem.getHashMap().get("uri"))){
            try {
                Class<?> className = Class.forName(Objects.requireNonNull((String) newsAdapter.currentItem.getHashMap().get("activityName")));
                pendingIntent = new Intent(this, className);
                for (Object key : newsAdapter.currentItem.getHashMap().keySet()) {
                    pendingIntent.putExtra((String) key, (String) newsAdapter.currentItem.getHashMap().get(key));
                }
                pendingIntent.putExtra("noticeId", newsAdapter.currentItem.getId());
                startActivity(pendingIntent);
            }
            catch (Exception e){
                ConfigHolder.showDialog(this, newsAdapter.currentItem.getTitle(), newsAdapter.currentItem.getMessage(), getString(R.string.okay_lower_case), null, null, true, null);
                loadBannerAds();
            }
        }
        else {
            String action = (String) newsAdapter.currentItem.getHashMap().get("action");
            Uri uri = Uri.parse((String) newsAdapter.currentItem.getHashMap().get("uri"));
            pendingIntent = new Intent(action, uri);
            startActivity(pendingIntent);
        }
        if (newsAdapter.currentItem.shouldSync() && !newsAdapter.currentItem.isSync()) {
            final String id = newsAdapter.currentItem.getId();
            final String syncId = newsAdapter.currentItem.getSyncId();
            try {
                if (pendingRequest != null && !((C5.b_2) pendingRequest).c()) ((C5.b_2) pendingRequest).b();
                final ApiService service = App.getInstance().getApiService();
                d_2 request = service.syncNotice(id, syncId == null ? "" : syncId).e(f_2.b);
                pendingRequest = new M5.b_2(1, request, new SyncCallback(id, 8, this)).b();
            }
            catch (Exception e) {}
        }
    }

    @Override
    public final void onReset() {

    }

}
