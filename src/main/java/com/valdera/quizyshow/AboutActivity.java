/*
 * Builds the About screen from one DialogBuilder. It fills the builder with action items: the app
 * version, policy, support and terms entries, then email, website, social, store-rating and
 * Instagram links. It also adds a disclaimer TextView by hand into the builder's root view and
 * styles the header from the builder's fields. Finally it attaches that root view to the
 * activity's content container. For the Facebook, Twitter and Instagram links, c_2.j is called
 * with the app's package name. When it returns true, the intent is pinned to that package and may
 * use the app's own URI scheme; otherwise it falls back to a web URL.
 */
package com.valdera.quizyshow;

import items.ActionItem;

import app.callbacks.ClickListener;

import androidx.core.content.res.ResourcesCompat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdera.comp.BActivity;

import com.bumptech.glide.c_2;

import app.ads.LoadingDialog;

import app.callbacks2.AboutClickListener;
import app.callbacks2.CancelDialogListener;
import app.callbacks2.ResponseHandler;

import app.binding.CoordinatorLinearBinding;

import dialogs.DialogBuilder;

public class AboutActivity extends BActivity <CoordinatorLinearBinding>
{
    /**
     * Flag handed to CancelDialogListener when the loading dialog is set up.
     */
    public static final int DEFAULT_FLAG=0;
    public LoadingDialog loadingDialog;
    public ResponseHandler responseHandler;


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Inflates with no parent and without attaching, then binds the result; its root becomes
        // the content view.
        binding=CoordinatorLinearBinding.bind(getLayoutInflater().inflate(R.layout.activity_about, null, false));
        setContentView(binding.getRoot());

        setToolbarSubtitle(getString(R.string.label_about));

        disableToolbarScroll();

        loadingDialog=new LoadingDialog(this);
        // The cancel listener is attached here, at creation, so it is already in place whenever
        // the loading dialog is shown.
        loadingDialog.setOnCancelListener(new CancelDialogListener(this, DEFAULT_FLAG));

        DialogBuilder dialog=new DialogBuilder(this);
        dialog.headerIcon=R.mipmap.app_icon;
        dialog.title=getString(R.string.about_title);
        dialog.typeface=ResourcesCompat.getFont(this, R.font.opensans);

        // If the lookup throws, versionName stays null, and the concatenation below then renders
        // it as the text "null".
        String versionName=null;
        try
        {
            versionName=getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Empty
        }

        ActionItem versionItem=new ActionItem(7);
        versionItem.title=getString(R.string.label_version)+ " " + versionName;
        dialog.addItem(versionItem);

        ActionItem privacyItem=new ActionItem(7);
        privacyItem.title=getString(R.string.label_privacy_policy);
        // The privacy and terms items share AboutClickListener and differ only by flag, 1 against
        // 0; the support item uses ClickListener with flag 8.
        privacyItem.clickListener=new AboutClickListener(this, 1);
        dialog.addItem(privacyItem);

        ActionItem contactItem=new ActionItem(7);
        contactItem.title=getString(R.string.label_contact_support);
        contactItem.clickListener=new ClickListener(this, 8);
        dialog.addItem(contactItem);

        ActionItem termsItem=new ActionItem(7);
        termsItem.title=getString(R.string.label_terms_cond);
        termsItem.clickListener=new AboutClickListener(this, 0);
        dialog.addItem(termsItem);

        String disclaimerText=getString(R.string.disclaimer_text);

        /*Disclaimer text section*/
        AboutActivity activity=dialog.activity;
        // The disclaimer view is built from the builder's activity and later put into a
        // LinearLayout inside dialog.rootView, so that view must already exist once the
        // DialogBuilder is constructed.
        TextView disclaimerView=new TextView(activity);
        disclaimerView.setText(disclaimerText);
        disclaimerView.setTextAppearance(2131886637);
        LinearLayout.LayoutParams disclaimerParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Typeface disclaimerTypeface=dialog.typeface;
        // The typeface is applied only when the builder holds one; otherwise the TextView keeps
        // its default font.
        if (disclaimerTypeface!=null)
        {
            disclaimerView.setTypeface(disclaimerTypeface);
        }
        // One dimension is used for all four sides of the padding.
        int padding=activity.getResources().getDimensionPixelSize(2131166027);
        disclaimerView.setPadding(padding, padding, padding, padding);
        disclaimerView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        disclaimerParams.gravity=Gravity.START | Gravity.CENTER_VERTICAL;
        disclaimerView.setLayoutParams(disclaimerParams);

        View rootView=dialog.rootView;
        ((LinearLayout) rootView.findViewById(2131361805)).addView(disclaimerView);

        String emailLabel=getString(R.string.label_email);

        ActionItem emailItem=new ActionItem(7);
        emailItem.title=emailLabel;
        emailItem.iconRes=R.drawable.button_email;
        emailItem.tintColor=R.color.about_item_tint_mail;

        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps; the recipient
        // goes in EXTRA_EMAIL instead of the URI.
        Intent emailIntent=new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "help@triviahub.example" });

        emailItem.intent=emailIntent;

        dialog.addItem(emailItem);

        String websiteLabel=getString(R.string.label_website);

        ActionItem websiteItem=new ActionItem(7);
        websiteItem.title=websiteLabel;
        websiteItem.iconRes=R.drawable.button_web;
        // Uses the same tint colour resource as the email item.
        websiteItem.tintColor=R.color.about_item_tint_mail;

        Intent websiteIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.triviahub.example/"));
        websiteItem.intent=websiteIntent;

        dialog.addItem(websiteItem);

        String facebookLabel=getString(R.string.label_facebook);

        ActionItem facebookItem=new ActionItem(7);
        facebookItem.title=facebookLabel;
        facebookItem.iconRes=R.drawable.button_facebook;
        facebookItem.tintColor=R.color.about_item_tint_fb;

        Intent facebookIntent = new Intent();
        facebookIntent.setAction(Intent.ACTION_VIEW);
        facebookIntent.addCategory(Intent.CATEGORY_BROWSABLE);

        if (c_2.j(activity, "com.facebook.katana"))
        {
            facebookIntent.setPackage("com.facebook.katana");
            int fbVersionCode = 0;
            try
            {
                fbVersionCode = activity.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // Empty
            }

            if (fbVersionCode >= 3002850)
            {
                facebookIntent.setData(Uri.parse("fb://facewebmodal/f?href=http://m.facebook.com/TriviaHub"));
            }
            else
            {
                facebookIntent.setData(Uri.parse("fb://page/" + "TriviaHub"));
            }
        }
        else
        {
            facebookIntent.setData(Uri.parse("http://m.facebook.com/TriviaHub"));
        }


        facebookItem.intent=facebookIntent;

        dialog.addItem(facebookItem);

        String twitterLabel=getString(R.string.label_twitter);

        ActionItem twitterItem=new ActionItem(7);
        twitterItem.title=twitterLabel;
        twitterItem.iconRes=R.drawable.button_twitter;
        twitterItem.tintColor=R.color.about_item_tint_twitter;

        Intent twitterIntent=new Intent();
        twitterIntent.setAction(Intent.ACTION_VIEW);
        twitterIntent.addCategory(Intent.CATEGORY_BROWSABLE);

        if (c_2.j(activity, "com.twitter.android"))
        {
            twitterIntent.setPackage("com.twitter.android");
            twitterIntent.setData(Uri.parse("twitter://user?screen_name="+"trivia_hub"));
        }
        else
        {
            twitterIntent.setData(Uri.parse("http://twitter.com/intent/user?screen_name="+"trivia_hub"));
        }

        twitterItem.intent=twitterIntent;
        dialog.addItem(twitterItem);


        String packageName=getPackageName();
        String rateLabel=getString(R.string.label_rate);

        ActionItem rateItem=new ActionItem(7);
        rateItem.title=rateLabel;
        rateItem.iconRes=R.drawable.button_playstore;
        rateItem.tintColor=R.color.about_item_tint_rate;

        // The store link is built from this app's own package name, so it always points at the
        // installed app's listing.
        Intent rateIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        rateItem.intent=rateIntent;

        dialog.addItem(rateItem);

        String instagramLabel=getString(R.string.label_instagram);

        ActionItem instagramItem=new ActionItem(7);
        instagramItem.title=instagramLabel;
        instagramItem.iconRes=R.drawable.button_instagaram;
        instagramItem.tintColor=R.color.about_item_tint_instagram;

        Intent instagramIntent=new Intent();
        instagramIntent.setAction(Intent.ACTION_VIEW);
        // The same URL is used in both cases; the package is set only when c_2.j returns true, so
        // otherwise any handler for the URL can open it.
        instagramIntent.setData(Uri.parse("http://instagram.com/_u/trivia_hub"));

        if (c_2.j(activity, "com.instagram.android"))
        {
            instagramIntent.setPackage("com.instagram.android");
        }

        instagramItem.intent=instagramIntent;

        dialog.addItem(instagramItem);

        /*Header: icon, title and colors*/
        TextView titleView=(TextView) rootView.findViewById(2131362061);
        // The header views are looked up in the builder's root view; the icon is set only when
        // headerIcon is above 0, and the title only when it is non-empty.
        ImageView iconView=(ImageView) rootView.findViewById(2131362178);
        View headerView=rootView.findViewById(2131362502);
        View dividerView=rootView.findViewById(2131362062);

        int headerIcon=dialog.headerIcon;
        if (headerIcon>0)
        {
            iconView.setImageResource(headerIcon);
        }

        if (!TextUtils.isEmpty(dialog.title))
        {
            titleView.setText(dialog.title);
        }

        titleView.setGravity(Gravity.CENTER);
        // titleColor, headerColor and dividerColor are not assigned in this method, so they keep
        // whatever values the DialogBuilder already holds.
        titleView.setTextColor(dialog.titleColor);

        Typeface titleTypeface=dialog.typeface;
        if (titleTypeface!=null)
        {
            titleView.setTypeface(titleTypeface);
        }

        headerView.setBackgroundColor(dialog.headerColor);
        dividerView.setBackgroundColor(dialog.dividerColor);

        // The root view is attached last, after every item, the disclaimer and the header are set.
        binding.content.addView(rootView);
    }


}
