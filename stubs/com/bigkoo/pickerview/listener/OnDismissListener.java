// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): called with the picker when its
// dialog closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
