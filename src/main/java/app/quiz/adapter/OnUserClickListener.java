/*
 * Callback that receives the Profile a user picked from a list.
 */
package app.quiz.adapter;

import com.valdera.network.pojo.Profile;

public interface OnUserClickListener {
    void onUserSelected(Profile profile);
}
