/*
 * A TextView for quiz content that shows either plain text or HTML whose images it fetches and
 * fills in from a shared bitmap cache. setText(String) picks the path: blank text hides the view,
 * plain text goes straight to TextView, and HTML starts a Glide load for each uncached image URL
 * before applyImageSpans parses the markup. The font size is shared through a saved preference
 * that setFontSize writes and the constructor reads, and several setters record their argument so
 * the matching getters can return it.
 */
package com.valdera.comp;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.text.HtmlCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ads.ImageLoadCallback;
import app.ads.ImageUrlSpan;
import com.valdera.quizyshow.R;

public class QuizTextView extends TextView implements View.OnClickListener, AppConstants {

    public String ansId;
    public int backgroundResource;
    public int textColor;
    public String text;
    public int maxLines = 0;

    public QuizTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // The saved size is applied in sp, as setFontSize sets it, with 17 as the default. A
            // missing or unparsable value leaves the size from XML or the theme.
            String fontSize = String.valueOf(AppUtils2.getPrefStringScoped(this.getContext(), "quizFontSize", "17", true));
            super.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(fontSize));
        } catch (Exception ignored) {
        }
    }

    public String getAnsId() {
        return ansId;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    /**
     * Only ids passed through this method are recorded; until one is, getBackgroundResource
     * returns 0.
     */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        this.backgroundResource = resId;
    }

    public void setClicked(boolean isClicked) {
    }

    public int getTextColor() {
        return textColor;
    }

    public void setAnsId(String ansId) {
        this.ansId = ansId;
    }

    @Override
    public final void onClick(View v) {
    }

    /**
     * Any non-blank name applies the bundled lato_bold font, and the name is not otherwise read; a
     * blank name leaves the typeface as it was.
     */
    public void setTypeFace(String typefaceName) {
        if (AppUtils.isAnyBlank(typefaceName)) {
            return;
        }

        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.lato_bold);
        super.setTypeface(typeface);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        this.textColor = color;
    }

    /**
     * Saving the size means views built later start at it, since the constructor reads the same
     * key back.
     */
    public void setFontSize(int fontSizeValue) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeValue);
        AppUtils2.saveKeyString(getContext(), "quizFontSize", String.valueOf(fontSizeValue));
    }


    /**
     * Returns the last string given to setText(String), raw HTML included; applyImageSpans puts
     * its spans in through TextView's own setText, which leaves this field unchanged, so use
     * getShownText for what is displayed.
     */
    @Override
    public String getText() {
        return text;
    }



    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setMaxLines(int maxlines) {
        this.maxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    /**
     * Only this String overload hides blank text and handles HTML and images; a CharSequence goes
     * to TextView.setText and skips all of it.
     */
    public void setText(String text)
    {
        this.text = text;
        if (AppUtils.isAnyBlank(text)) {
            this.setVisibility(View.GONE);
        } else {
            if (this.getVisibility() != View.VISIBLE)
                this.setVisibility(View.VISIBLE);

            boolean containsHtml = false;
            try {
                // Any tag or entity such as "&amp;" counts as HTML. The lazy quantifiers match the
                // shortest span.
                Pattern htmlEntityPattern = Pattern.compile("<.*?>|&.*?;");
                Matcher matcher = htmlEntityPattern.matcher(text);
                containsHtml = matcher.find();
            } catch (Exception ignored) {
            }

            if (containsHtml) {
                setMovementMethod(LinkMovementMethod.getInstance());
                int startIndex = 0;

                final Context ctx = this.getContext();
                int k = 0;

                // Load every uncached <img> source, then render the HTML
                while (true) {
                    int i = text.toLowerCase().indexOf("<img src", startIndex);
                    if (i < 0) break;

                    try {
                        int j = text.toLowerCase().indexOf("http", i);
                        k = text.toLowerCase().indexOf("\"", j);

                        if (j >= 0 && k >= 0) {
                            String finalUrl = text.substring(j, k);
                            // An uncached URL is fetched as a bitmap and handed to
                            // ImageLoadCallback with this view and the raw text; a cached one
                            // renders the HTML at once.
                            if (cache.get(finalUrl) == null) {
                                RequestBuilder requestBuilder = Glide.with(ctx).asBitmap().load(finalUrl);
                                requestBuilder.into(new ImageLoadCallback(finalUrl, ctx, this, text));
                            } else {
                                applyImageSpans(ctx, this, text);
                            }
                            startIndex = i + finalUrl.length();
                        } else {
                            break;
                        }
                    } catch (Exception ignored) {
                        startIndex = k;
                    }
                }
                // Renders once after the scan, so HTML with no image tags, or only uncached ones,
                // still shows right away.
                applyImageSpans(ctx, this, text);
            } else {
                super.setText(text);
            }
        }
    }

    /**
     * Renders the HTML and puts cached bitmaps on its images
     */
    public static void applyImageSpans(Context ctx, QuizTextView tv, String html) {
        // Without an image getter, each <img> tag comes back as an ImageSpan whose source is the
        // tag's src value.
        Spannable spannable = (Spannable) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        HtmlCompat.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, null) :
                        Html.fromHtml(html, null, null));
        ImageSpan[] imageSpans = spannable.getSpans(0, spannable.length(), ImageSpan.class);

        for (android.text.style.ImageSpan span : imageSpans) {
            int flags = spannable.getSpanFlags(span);
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            // Looked up by the span's src, the key the Glide loads in setText use when the src
            // begins with "http".
            Bitmap b = (Bitmap) cache.get(span.getSource());
            if (b != null) {
                ImageSpan imageSpan = new ImageSpan(ctx, b);
                spannable.setSpan(imageSpan, start, end, flags);
            }

            // Every image range also gets an ImageUrlSpan holding the source and the original
            // span, with the same range and flags.
            ImageUrlSpan img = new ImageUrlSpan(span.getSource(), ctx, span);
            spannable.setSpan(img, start, end, flags);
        }
        tv.setText(spannable);
    }

    public String getShownText() {
        return super.getText().toString();
    }

}
