/*
 * Shows the rich-note layout under the note subtitle, using a raw BActivity with no view binding.
 */
package com.valdera.quizyshow;

import android.os.Bundle;

import com.valdera.comp.BActivity;

public class AddRichNoteActivity extends BActivity
{

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_rich_note);
        setToolbarSubtitle(getString(R.string.label_note));
    }
}
