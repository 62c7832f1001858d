/*
 * Stand-in for MaterialSpinner (not served by any registry): a Spinner with a hint, taken from the layout's
 * android:prompt. Until a real choice the hint is the selected item: getSelectedItem() returns the hint text,
 * getSelectedItemPosition() and the item-selected listener give -1; otherwise they give the adapter's own index.
 */
package fr.ganfra.materialspinner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class MaterialSpinner extends Spinner {
    private int hintPosition = INVALID_POSITION;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String hint() {
        return getPrompt() == null ? "" : getPrompt().toString();
    }

    /**
     * The hint stands after the adapter's items, so that their positions stay the adapter's own.
     */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(new HintAdapter(adapter));
        hintPosition = adapter.getCount();
        super.setSelection(hintPosition);
    }

    @Override
    public int getSelectedItemPosition() {
        int position = super.getSelectedItemPosition();
        return position == hintPosition ? INVALID_POSITION : position;
    }

    @Override
    public Object getSelectedItem() {
        return getSelectedItemPosition() == INVALID_POSITION ? hint() : super.getSelectedItem();
    }

    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(parent, view, position == hintPosition ? INVALID_POSITION : position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onItemSelected(parent, getSelectedView(), INVALID_POSITION, INVALID_ROW_ID);
            }
        });
    }

    private class HintAdapter extends BaseAdapter {
        private final SpinnerAdapter items;

        HintAdapter(SpinnerAdapter items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.getCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < items.getCount() ? items.getItem(position) : hint();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Views are not recycled between items and the hint, which looks different.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return position < items.getCount() ? items.getView(position, null, parent) : hintView(parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return position < items.getCount() ? items.getDropDownView(position, null, parent) : hintView(parent);
        }

        private View hintView(ViewGroup parent) {
            TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
            view.setText(hint());
            view.setTextColor(Color.GRAY);
            return view;
        }
    }
}
