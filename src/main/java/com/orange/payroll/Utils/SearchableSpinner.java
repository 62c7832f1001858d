package com.orange.payroll.Utils;

import android.content.Context;
import android.util.AttributeSet;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * A spinner that picks from a dialog list headed by its title. Until a choice is made the title stands as the
 * hint and the selected position is -1.
 */
public class SearchableSpinner extends MaterialSpinner {
    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setPrompt(title);
    }
}
