/*
 * Holds the views of one news article so NewsDetailFragment reads them by field. The constructor
 * stores the seven article views it is given, and finds only the two lists itself, under root.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valdera.comp.BRecyclerView;
import com.valdera.quizyshow.R;

/**
 * One news article in NewsDetailFragment. The root CardView is also kept as card. Below the article
 * come its MCQ categories (mcqList) and more news (newsList), looked up from the root.
 */
public final class NewsDetailBinding implements ActivityBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView publishedAt;

    @NonNull
    public final TextView sourceName;

    @NonNull
    public final TextView title;

    @NonNull
    public final BRecyclerView mcqList;

    @NonNull
    public final BRecyclerView newsList;

    public NewsDetailBinding(@NonNull CardView root,
                             @NonNull RoundedImageView image,
                             @NonNull CardView card,
                             @NonNull TextView content,
                             @NonNull TextView publishedAt,
                             @NonNull TextView sourceName,
                             @NonNull TextView title) {
        this.root = root;
        this.image = image;
        this.card = card;
        this.content = content;
        this.publishedAt = publishedAt;
        this.sourceName = sourceName;
        this.title = title;
        // findViewById returns null when no view under root has this id, and the @NonNull
        // annotation does not check it at runtime.
        this.mcqList = root.findViewById(R.id.list_one);
        // Looked up the same way as mcqList, with the second list id.
        this.newsList = root.findViewById(R.id.list_two);
    }

    @NonNull
    @Override
    public View getRoot() {
        // The CardView the fragment adds or inflates as this article's view.
        return root;
    }
}
