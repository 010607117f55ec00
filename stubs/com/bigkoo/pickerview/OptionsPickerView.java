// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): one column, or two linked columns
// where the second shows the list that belongs to the first column's current item.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int select1;
    private final int select2;
    private final boolean cyclic1;
    private final boolean cyclic2;
    private NumberPicker column1;
    private NumberPicker column2;

    OptionsPickerView(Builder b) {
        super(b);
        listener = b.listener;
        select1 = b.select1;
        select2 = b.select2;
        cyclic1 = b.cyclic1;
        cyclic2 = b.cyclic2;
    }

    public void setPicker(List<T> options1) {
        column1 = addColumn();
        fill(column1, options1, select1, cyclic1);
    }

    public void setPicker(List<T> options1, final List<? extends List<T>> options2) {
        setPicker(options1);
        column2 = addColumn();
        fill(column2, options2.isEmpty() ? null : options2.get(column1.getValue()), select2, cyclic2);
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(column2, newVal < options2.size() ? options2.get(newVal) : null, 0, cyclic2);
            }
        });
    }

    @Override
    void onSubmit(View submit) {
        listener.onOptionsSelect(column1 == null ? 0 : column1.getValue(), column2 == null ? 0 : column2.getValue(), 0, submit);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder extends BasePickerView.Builder<Builder> {
        private final OnOptionsSelectListener listener;
        private int select1;
        private int select2;
        private boolean cyclic1 = true;
        private boolean cyclic2 = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setSelectOptions(int option1) {
            select1 = option1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            select1 = option1;
            select2 = option2;
            return this;
        }

        /**
         * Unlike the library, which also preselects a third column, this stub drops the third
         * index.
         */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            return setSelectOptions(option1, option2);
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            return this;
        }

        /**
         * The library colours the centre item's text with this value; this stub ignores it.
         */
        public Builder setTextColorCenter(int ignored) {
            return this;
        }

        public Builder setContentTextSize(int ignored) {
            return this;
        }

        public Builder setLinkage(boolean ignored) {
            return this;
        }

        /**
         * The library shows the picker as a centred dialog when this is true; this stub ignores
         * the argument.
         */
        public Builder isDialog(boolean ignored) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
