// Stand-in for ActionSheet (com.baoyz.actionsheet): the app only implements its listener and never
// opens a sheet, so the type and the listener are all there is.
package com.baoyz.actionsheet;

public class ActionSheet {
    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
