/*
 * Callbacks for a screen: filter changes, refresh requests, a loading flag, and getters for its
 * Mcq and SubjectMcq data.
 */
package app.quiz.adapter;

import com.valdera.network.pojo.Mcq;
import com.valdera.network.pojo.SubjectMcq;

public interface ScreenCallbacks {
    void onFilterChanged(boolean clear, String searchText, boolean itemsVisible);
    Mcq getProfile();
    SubjectMcq getSettings();
    void onRefresh();
    void setLoading(boolean isLoading);
}
