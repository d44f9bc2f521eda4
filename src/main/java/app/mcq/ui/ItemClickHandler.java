/*
 * Turns item clicks in NewsDetailFragment's two lists into activity launches. Kind 0 serves the
 * news list, whose items are SubjectMcq; any other kind serves the category list. Each branch
 * builds its Intent in the shared static BActivity.pendingIntent before starting it from the
 * owning fragment.
 */
package app.mcq.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.SubjectMcqListActivity;
import com.valdera.utils.AppUtils;

import app.ads.ResultCallback;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class ItemClickHandler implements ResultCallback {
    public final int kind;
    public final NewsDetailFragment owner;

    public ItemClickHandler(NewsDetailFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(int position, Object item) {
        switch(this.kind) {
            case 0: {
                SubjectMcq subjectMcq = (SubjectMcq)item;
                NewsDetailFragment fragment = this.owner;
                // Positions 10 and above open the whole subject list with parentId "-1". Lower
                // positions open McqActivity for that subject, so position 3 starts that item's
                // quiz.
                if(position >= 10) {
                    BActivity.pendingIntent = new Intent(fragment.getContext(), SubjectMcqListActivity.class);
                    BActivity.pendingIntent.putExtra("parentId", "-1");
                    fragment.startActivity(BActivity.pendingIntent);
                    return;
                }

                BActivity.pendingIntent = new Intent(fragment.getContext(), McqActivity.class);
                BActivity.pendingIntent.putExtra("subjectId", subjectMcq.getSubjectId());
                fragment.startActivity(BActivity.pendingIntent);
                return;
            }
            default: {
                Category category = (Category)item;
                NewsDetailFragment fragment1 = this.owner;
                // A category that has both an action and a URI opens the URI through an implicit
                // intent. Any other category opens the subject list for its parent id.
                if(!AppUtils.isAnyBlank(category.getAction(), category.getUri())) {
                    BActivity.pendingIntent = new Intent(category.getAction(), Uri.parse(category.getUri()));
                    try {
                        fragment1.startActivity(BActivity.pendingIntent);
                    } catch (ActivityNotFoundException e) {
                        // If no activity can handle the intent, the click ends here and no
                        // follow-up job starts.
                        return;
                    }
                    if(fragment1.pendingRequest != null && !fragment1.pendingRequest.isDisposed()) {
                        fragment1.pendingRequest.dispose();
                    }

                    // After a successful launch, a PdfQueryCallable kind-1 job replaces any
                    // pendingRequest. Both the work and its result stay on the io scheduler,
                    // because the kind-0 observer only disposes itself and touches no views.
                    Single single = Single.fromCallable(new PdfQueryCallable(fragment1,1)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
                    ContentObserver observer = new ContentObserver(fragment1,0);
                    single.subscribe(observer);
                    fragment1.pendingRequest = observer;
                    return;
                }

                BActivity.pendingIntent = new Intent(fragment1.getContext(), SubjectMcqListActivity.class);
                BActivity.pendingIntent.putExtra("parentId", category.getParentId());
                fragment1.startActivity(BActivity.pendingIntent);
                return;
            }
        }
    }
}
