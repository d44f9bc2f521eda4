/*
 * Handles clicks on the main screen's menu controls, with one mode per control fixed at
 * construction. Mode 1 builds the name dialog: a name field with live icons from
 * SearchTextWatcher, filtered by length and LetterOnlyFilter, and confirmed either by
 * SearchDialogListener mode 0 or by the keyboard action through SearchEditorListener. The default
 * branch fills the shared TopicAdapter with theme choices and shows them in a popup over the view
 * pager. initPopupWindow must run first so that popupRecycler and popupWindow exist before they
 * are used.
 */
package app.callbacks2;

import android.text.InputFilter;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import androidx.appcompat.widget.AppCompatEditText;

import app.ads.Observer;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import app.binding.DrawerBinding;
import app.binding.LinearMessageBinding;
import dialogs.ConfigHolder;
import model.PageItem;
import app.quiz.adapter.TopicAdapter;
import toast.ToastHelper;
import com.valdera.comp.BActivity;
import com.valdera.comp.BViewPager;
import com.valdera.quizyshow.MainActivity;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils2;

/**
 * Click handler for the main menu. Mode 0 opens the drawer, 1 shows the name dialog, and anything
 * else shows the theme popup.
 * Mode 3, the header photo, is the exception: it opens the photo picker.
 */
public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainMenuClickListener(MainActivity activity, int i) {
        this.activity = activity;
        this.mode = i;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder result;
        AlertDialog.Builder params;
        AppCompatEditText editText;
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                boolean z = MainActivity.mainVisible;
                ((DrawerBinding) mainActivity.binding).drawerLayout.openDrawer(GravityCompat.START);
                return;
            case 1:
                boolean z2 = MainActivity.mainVisible;
                MainActivity mainActivity2 = mainActivity;
                ((DrawerBinding) mainActivity2.binding).drawerLayout.closeDrawers();
                View view2 = AppUtils2.inflateLayout(2131558480, mainActivity2);
                LinearMessageBinding linearMessageBinding = LinearMessageBinding.inflate(mainActivity2.getLayoutInflater());
                String string = mainActivity2.getString(2131820797);
                String string2 = mainActivity2.getString(2131820691);
                result = ConfigHolder.createBuilder(mainActivity2, linearMessageBinding, string, null, string2, null, null);
                params = result;
                params.setView(view2);
                editText = (AppCompatEditText) view2.findViewById(2131361983);
                // IME action 6 is "done", and input type 97 is the text class with the person-name variation.
                editText.setImeOptions(6);
                editText.setInputType(97);
                editText.addTextChangedListener(new SearchTextWatcher(mainActivity2, editText));
                // Filters run in array order, so the 30-char cut applies to the raw input before
                // LetterOnlyFilter strips other chars. The limit of 30 matches the upper bound
                // SearchTextWatcher checks.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), new LetterOnlyFilter()});
                // The name is appended after the watcher and filters are attached, so the
                // prefilled name is filtered too and gets its icon at once. A stored name
                // containing digits appears without them.
                editText.append(BActivity.userProfile.getName());
                editText.requestFocus();
                params.setView(view2);
                // The positive button hands the field to SearchDialogListener mode 0, which skips
                // names containing a set string before calling checkUsername.
                result.setPositiveButton(mainActivity2.getString(2131821289), new SearchDialogListener(mainActivity2, editText, 0));
                AlertDialog dialog = ConfigHolder.createDialog(result, true, 0, 1);
                // This listener is attached after createDialog because it needs the dialog that
                // call returns.
                editText.setOnEditorActionListener(new SearchEditorListener(mainActivity2, editText, dialog));
                dialog.show();
                return;
            case 3:
                // The picker was registered in MainActivity's constructor; its result goes to
                // MainActivityTask kind 6, which uploads the picked image.
                mainActivity.photoPicker.launch(new CropImageContractOptions(null, new CropImageOptions()));
                return;
            default:
                boolean z3 = MainActivity.mainVisible;
                MainActivity mainActivity3 = mainActivity;
                ((DrawerBinding) mainActivity3.binding).drawerLayout.closeDrawers();
                // When offline, a toast is shown and no popup is built.
                if (!BActivity.isOnline) {
                    ToastHelper.show(mainActivity3, 2131231021, 1, mainActivity3.getString(2131821276));
                    return;
                } else {
                    // Builds popupWindow and popupRecycler; otherwise only the WWW page builds them.
                    mainActivity3.initPopupWindow();
                    mainActivity3.popupRecycler.setOnItemClickListener(new Observer(mainActivity3, 2));
                    TopicAdapter topicAdapter = AppConstants.helper;
                    // The adapter is shared through AppConstants, so reset clears whatever it held
                    // before the first entry, a PageItem with id -1, is added.
                    topicAdapter.reset();
                    // pageItem is overwritten for each entry, so once the popup is built it refers
                    // to the theme entry, id 1 or 2.
                    mainActivity3.pageItem = new PageItem(-1, mainActivity3.getString(2131820771));
                    topicAdapter.addItem(mainActivity3.pageItem);
                    // Night mode offers the light theme, otherwise the dark one
                    if ((mainActivity3.getResources().getConfiguration().uiMode & 48) == 32) {
                        mainActivity3.pageItem = new PageItem(1, mainActivity3.getString(2131820993));
                        topicAdapter.addItem(mainActivity3.pageItem);
                    } else {
                        mainActivity3.pageItem = new PageItem(2, mainActivity3.getString(2131820767));
                        topicAdapter.addItem(mainActivity3.pageItem);
                    }
                    // Gravity 17 is Gravity.CENTER, so with zero offsets the popup sits centred
                    // over the view pager's window.
                    mainActivity3.popupWindow.showAtLocation((BViewPager) ((DrawerBinding) mainActivity3.binding).toolbarBinding.viewPager, 17, 0, 0);
                    return;
                }
        }
    }
}
