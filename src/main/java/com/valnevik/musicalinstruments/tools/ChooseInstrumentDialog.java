/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists instrument kinds as
 * check boxes in a flow layout. When the confirm view is tapped, it reports the checked kinds to a
 * registered listener. The constructor stores the kinds and then calls show(), which runs
 * onCreate, so the views and check boxes are built while the object is still being constructed.
 * Check boxes are kept in tvList in the same order as dataList, and the confirm handler uses that
 * order to map each checked box back to its kind.
 */
package com.valnevik.musicalinstruments.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;
import com.valnevik.musicalinstruments.view.MyFlowLayout;
import com.bg.baseutillib.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseInstrumentDialog extends Dialog {

    private Context context;
    /**
     * The constructor replaces this with the caller's list, whose order sets the order of the
     * check boxes.
     */
    private List<KindsAllBean.BussDataBean.MusicalKindsBean.ChildKindsBean> dataList = new ArrayList<>();
    MyFlowLayout flowType;
    TextView tvDetermine;
    /**
     * Holds one check box per kind, in dataList order, so index i here matches index i in
     * dataList.
     */
    private List<CheckBox> tvList =new ArrayList<>();
    private InstrumentKindsListener kindsListener;

    public ChooseInstrumentDialog(Context context, List<KindsAllBean.BussDataBean.MusicalKindsBean.ChildKindsBean> dataList){
        super(context, R.style.no_frame_dialog);
        this.context = context;
        this.dataList = dataList;
        //自定义的样式修改Dialog风格--就是吧不要得东西去掉
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        // Showing here creates the dialog, so onCreate runs before the constructor returns;
        // dataList must be assigned above this call.
        this.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register_choose_instrument);

        flowType = findViewById(R.id.flowType);
        tvDetermine = findViewById(R.id.tvDetermine);

        addTextView(dataList);

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int mSize = tvList.size();
                // Turns true only if at least one box is checked; it decides whether the listener
                // is called and the dialog closes.
                boolean close=false;
                List<KindsAllBean.BussDataBean.MusicalKindsBean.ChildKindsBean> kindsList=new ArrayList<>();
                for (int i = 0; i < mSize; i++) {
                    if (tvList.get(i).isChecked()==true){
                        // Relies on tvList and dataList being parallel; for example, a checked box
                        // at index 3 yields dataList.get(3).
                        kindsList.add(dataList.get(i));
                        close=true;
                    }
                }
                // If nothing is checked, the tap has no effect: the listener is not called and the
                // dialog stays open.
                if (close==true){
                    if(kindsListener!=null){
                        kindsListener.onInstrumentKinds(kindsList);
                    }
                    dismiss();
                }
            }
        });

    }

    private void addTextView(List<KindsAllBean.BussDataBean.MusicalKindsBean.ChildKindsBean> mdataList) {
        // Clearing both tvList and the flow layout first keeps boxes from an earlier build from
        // lingering or shifting the indexes.
        tvList.clear();
        Resources res=context.getResources();
        flowType.removeAllViews();
        int mSize = mdataList.size();
        for (int i = 0; i < mSize; i++) {
            final CheckBox mTextView=new CheckBox(context);
            mTextView.setPadding((int) res.getDimension(R.dimen.x10),0,0,0);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

            lp.topMargin = (int) res.getDimension(R.dimen.x30);
            lp.leftMargin = (int) res.getDimension(R.dimen.x30);
            mTextView.setLayoutParams(lp);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setBackgroundResource(0);
            mTextView.setButtonDrawable(R.drawable.check_box);
            mTextView.setTextColor(ContextCompat.getColor(context,R.color.textColor));
            mTextView.setTextSize(14);
            mTextView.setText(mdataList.get(i).getKindsName());
            // the id doubles as the index into tvList
            mTextView.setId(i);
            tvList.add(mTextView);

            initEvents( mTextView, mdataList,tvList);

            flowType.addView(mTextView);
        }
    }

    /**
     * A check box toggles its own state before its click listener runs, so the count below already
     * includes the click being handled.
     */
    private void initEvents(final TextView mTextView, List<KindsAllBean.BussDataBean.MusicalKindsBean.ChildKindsBean> mdataList, final List<CheckBox> tvList) {
        mTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int tvCheckSize =0;
                int mSize = tvList.size();
                // at most two kinds may be checked; undo the click that exceeds the limit
                for (int i = 0; i < mSize; i++) {
                    if (tvList.get(i).isChecked()==true){
                        tvCheckSize++;
                        // For example, with two boxes already checked, clicking a third makes the
                        // count reach 3, so the clicked box, found by its id, is unchecked and a
                        // toast is shown.
                        if (tvCheckSize>2){
                            tvList.get(v.getId()).setChecked(false);
                            ToastUtil.showShortToast(context.getResources().getString(R.string.registered_can_be_selected));
                        }
                    }
                }

            }

        });
    }

    /**
     * May be set after construction, because it is read only when the confirm view is tapped.
     */
    public void setInstrumentKindsListener(InstrumentKindsListener kindsListener){
        this.kindsListener=kindsListener;
    }

    public interface InstrumentKindsListener{
        void onInstrumentKinds(List<KindsAllBean.BussDataBean.MusicalKindsBean.ChildKindsBean> kindsList);
    }
}
