/*
 * Lets the user create or edit a note for one mcq. Ids and any existing note text come in as
 * intent extras, and a blank noteId means create mode; otherwise the text is prefilled and the
 * update title and detail view are shown. Each edit turns the text length into a progress value.
 * Back presses go through confirmDiscard, which asks for confirmation only when the typed text
 * differs from what was loaded. saveNote sends the request through RxJava on the io scheduler and
 * delivers the result on the main thread. The one pending call is kept in saveCall, which a new
 * save or onDestroy disposes.
 */
package com.valdera.quizyshow;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dialogs.ConfigHolder;

import app.firebase.installation.DispatchingCallback;

import com.google.android.material.appbar.AppBarLayout;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.utils.AppUtils;

import app.ads.LoadingDialog;

import app.callbacks2.AddNoteClickListener;
import app.callbacks2.AddNoteDialogListener;
import app.callbacks2.McqAddNoteResultCallback;

import app.binding.CoordinatorTextBinding;

/**
 * This Activity is Responsible to Add Note to API Server
 */
public class AddNoteActivity extends BActivity <CoordinatorTextBinding> implements TextWatcher
{
    public static final int DEFAULT_FLAG=0;
    public String noteId;
    public String subjectId;
    public String mcqId;
    /**
     * The text loaded from the intent; confirmDiscard compares the input box against it.
     */
    public String noteText;

    public McqAddNoteResultCallback saveCall;
    public LoadingDialog loadingDialog;

    /**
     * Closes the screen with the default back behaviour, skipping the discard check
     */
    public static void closeWithoutSaving(AddNoteActivity activity)
    {
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding= CoordinatorTextBinding.bind(getLayoutInflater().inflate(R.layout.activity_add_note, null, false));
        setContentView(binding.getRoot());

        setToolbarSubtitle(getString(R.string.label_note));

        /*Get Intent data*/
        noteId=getIntent().getStringExtra("noteId");
        subjectId=getIntent().getStringExtra("subjectId");
        mcqId=getIntent().getStringExtra("mcqId");
        noteText=getIntent().getStringExtra("noteTxt");

        loadingDialog=new LoadingDialog(this);

        // Clearing the scroll flags to 0 keeps the view pinned inside the AppBarLayout instead of
        // scrolling away with the content.
        AppBarLayout.LayoutParams layoutParams=(AppBarLayout.LayoutParams) ((FrameLayout) findViewById(2131362133)).getLayoutParams();
        layoutParams.setScrollFlags(0);

        binding.inputField.addTextChangedListener(this);

        if (AppUtils.isAnyBlank(noteId))
        {
            binding.titleView.setText(getString(R.string.label_create_note));
        }
        else
        {
            // The text watcher is already registered, so this append fires afterTextChanged and
            // the progress starts from the existing note's length.
            binding.inputField.append(noteText);
            binding.titleView.setText(getString(R.string.label_update_note));
            binding.detailView.setVisibility(View.VISIBLE);
        }

        /*Adding Click Listeners*/
        binding.titleView.setOnClickListener(new AddNoteClickListener(this, 0));
        binding.detailView.setOnClickListener(new AddNoteClickListener(this, 1));
        binding.subtitleView.setOnClickListener(new AddNoteClickListener(this, 2));

        /*Focus on inputField*/
        binding.inputField.requestFocus();
    }

    @Override
    public final void loadAds()
    {
        requestBottomBannerAd(getString(R.string.ad_units_add_note_bottom_banner));

        if (userProfile!=null && userProfile.getAdConfig().showNoteMrAd())
        {
            requestPageMrAd(getString(R.string.ad_units_add_note_med_rect));
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        try
        {
            // Integer math against 500 with no clamp: 250 characters gives 50, 7 gives 1 and 600
            // gives 120.
            int progress=(s.length() * 100) / 500;
            setLoadingProgress(progress, true, true);
        }
        catch (Exception e)
        {
            // Empty
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                  int after)
    {
    }

    @Override
    public final void onBackPressed()
    {
        confirmDiscard();
    }


    public final void confirmDiscard()
    {
        // Prompts when text was typed with no original note, or when an original note exists and
        // the input differs from it. With original "abc" and input "abc", or both blank, the
        // screen simply closes.
        if (!AppUtils.isAnyBlank(binding.inputField.getText().toString()) && AppUtils.isAnyBlank(noteText)
                || !AppUtils.isAnyBlank(noteText) && !noteText.equals(binding.inputField.getText().toString()))
        {
            ConfigHolder.showConfirmDialog(this, null, getString(R.string.msg_discard_note),
                    getString(R.string.label_discard), 2,
                    new AddNoteDialogListener(this, 0));
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Method Responsible to Save Note to our API server
     * @param rememberMe sent to the server as 1 or 0
     */
    public final void saveNote(boolean rememberMe)
    {
        // Sends the noteText field, not the input box contents, so noteText must hold the text to
        // save before this call; nothing happens if it or mcqId is blank.
        if (!AppUtils.isAnyBlank(mcqId) && !AppUtils.isAnyBlank(noteText))
        {
            loadingDialog.showWithCancelable(true);

            // Disposes any earlier request so only one save result can arrive.
            if (saveCall!=null && !saveCall.isDisposed())
            {
                saveCall.dispose();
            }

            Single<ApiResponse> addNoteSingle=App.getInstance().getApiService().setUserMcqNote(noteId, subjectId, mcqId, noteText, rememberMe ? 1 : 0);
            // doOnSuccess sits before observeOn, so this callback, flag 22, runs on the io thread
            // as soon as the response arrives.
            DispatchingCallback responseAction=new DispatchingCallback(this, 22);

            Single scheduledSingle=addNoteSingle.doOnSuccess(responseAction)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            McqAddNoteResultCallback resultCallback=new McqAddNoteResultCallback(this, rememberMe, 0);
            scheduledSingle.subscribe(resultCallback);
            // Kept so that a later save or onDestroy can dispose the pending request.
            saveCall=resultCallback;
        }
    }

    @Override
    public final void onDestroy()
    {
        // Disposing here stops the result callback from reaching a destroyed activity.
        if (saveCall!=null && !saveCall.isDisposed())
        {
            saveCall.dispose();
        }

        super.onDestroy();
    }

    /**
     * Calls the framework back behaviour directly, bypassing the onBackPressed override and its
     * discard check.
     */
    private void superOnBackPressed()
    {
        super.onBackPressed();
    }
}
