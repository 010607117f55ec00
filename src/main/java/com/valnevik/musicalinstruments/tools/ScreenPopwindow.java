/*
 * Shows a side panel of instrument kinds and their child kinds as two rows of toggle chips, and
 * reports the chosen pair of ids to a listener. onLayout builds the popup, dims the host Activity
 * and calls initView, which binds the views and loads the kind tree from the KindsAllData cache or
 * from the network. loadKindData then fills both rows through addTextView, which gives each chip
 * an initEvents click handler. musicKindsId and musicKindsChildId hold the selection shared by
 * those handlers, the confirm button and dismissPopwindow, which resets them.
 */
package com.valnevik.musicalinstruments.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.information.KindsAllData;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;
import com.valnevik.musicalinstruments.view.MyFlowLayout;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenPopwindow {
    /**
     * The context this panel was constructed with. It must be an Activity, because backgroundAlpha
     * casts it.
     */
    public Context context;
    /**
     * Recreated on every onLayout call and set to null on dismiss, so each showing gets fresh
     * views and bindings.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tvDetermine)
    TextView tvDetermine;
    @BindView(R.id.flowType)
    MyFlowLayout flowType;
    @BindView(R.id.flowContent)
    MyFlowLayout flowContent;
    /**
     * Kind tree that the chip click handlers search; set by loadKindData before any chip exists.
     */
    private KindsAllBean.BussDataBean kindBean;

    private OnClikItemListener onClikItemListener;
    /**
     * Selected kind and child ids, where an empty string means none. Child chip clicks are ignored
     * while musicKindsId is empty.
     */
    private String musicKindsId, musicKindsChildId;
    /**
     * Names shown in the child row, rebuilt whenever a kind chip is clicked.
     */
    private List<String> contentList = new ArrayList();
    private ArrayList<String> itemsMusicalKindsName = new ArrayList<>();

    public ScreenPopwindow(Context cxt) {
        context = cxt;
    }

    /**
     * 选择某种分类作为筛选条件
     */
    public void onLayout(View anchor) {
        if (anchor == null) return;

        View inflate = LayoutInflater.from(context).inflate(R.layout.index_popwindow_screen, null);
        // Width is three quarters of the screen and height is what remains below the anchor and
        // the status bar. Example: a 1080 by 1920 screen with a 150 px anchor and a 60 px status
        // bar gives 810 by 1710.
        popupWindow = new PopupWindow(
                inflate,
                ScreenUtils.getScreenWidth(context) * 3 / 4,
                ScreenUtils.getScreenHeight(context) - anchor.getHeight() - ScreenUtils.getStatusHeight(context));
        initView(inflate);
        popupWindow.setAnimationStyle(R.style.indexPopwindowAnim);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the host window to half opacity while the panel is open; the dismiss listener
        // restores it.
        backgroundAlpha(0.5f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to the right edge and shifted down by the anchor's height so it sits below the
        // anchor.
        popupWindow.showAtLocation(anchor, Gravity.RIGHT, 0, anchor.getHeight());

        // A touch that reaches the root view dismisses the panel and clears the selection;
        // returning false leaves the event unconsumed.
        inflate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopwindow();
                return false;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Full opacity comes back 200 ms after the popup closes.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        backgroundAlpha(1f);
                    }

                }, 200);
            }
        });
    }

    /**
     * Changes the alpha of the host Activity's whole window; the cast throws ClassCastException if
     * the context is not an Activity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Does nothing unless the panel is showing. The lists and ids are cleared first so the next
     * showing starts with no selection.
     */
    public void dismissPopwindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            contentList.clear();
            itemsMusicalKindsName.clear();
            musicKindsId = "";
            musicKindsChildId = "";

            popupWindow.dismiss();
            // Dropping the reference makes a second call a no-op and makes onLayout build a new
            // popup next time.
            popupWindow = null;
        }
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        // Cleared before loading because loadKindData appends the first kind's children to this
        // list.
        contentList.clear();
        getfindKindsAll();

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the confirm button does nothing and the panel stays open. The
                // listener runs before dismissPopwindow because dismissing resets both ids to
                // empty strings.
                if (onClikItemListener != null) {
                    onClikItemListener.toUpdate(musicKindsId, musicKindsChildId);
                    dismissPopwindow();
                }
            }
        });
    }

    /**
     * 添加布局
     */
    private void addTextView(final int type, final List<String> list, final MyFlowLayout flowLayout) {
        Resources resources = context.getResources();
        // One list per row; each chip's handler keeps it so a click can deselect the other chips
        // of the same row.
        final List<TextView> tvList = new ArrayList();
        flowLayout.removeAllViews();
        for (int i = 0, length = list.size(); i < length; i++) {
            final TextView textView = new TextView(context);
            textView.setPadding((int) resources.getDimension(R.dimen.x45), 0, (int) resources.getDimension(R.dimen.x45), 0);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, (int) resources.getDimension(R.dimen.x52));
            params.topMargin = (int) resources.getDimension(R.dimen.x30);
            params.leftMargin = (int) resources.getDimension(R.dimen.x20);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.screen_tv_bg);
            textView.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            textView.setTextSize(14);
            textView.setText(list.get(i));
            // A chip's id is its index in the list, which initEvents uses to index tvList; ids
            // repeat across the two rows but are only compared within one row.
            textView.setId(i);
            tvList.add(textView);
            initEvents(textView, type, list, tvList);
            flowLayout.addView(textView);
        }
    }

    private void initEvents(final TextView textView, final int type, final List<String> list, final List<TextView> tvList) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Child chips do nothing until a kind is selected, including right after loading,
                // when the child row already shows the first kind's children.
                if (type == 1) {
                    if (TextUtils.isEmpty(musicKindsId)) {
                        return;
                    }
                }
                boolean have = false;

                /***
                 * 设置被点击后颜色的切换
                 */
                for (int i = 0, length = tvList.size(); i < length; i++) {
                    // Single-select toggle: the clicked chip flips its state and every other chip
                    // in the row is deselected, so clicking a selected chip leaves the row with
                    // none selected.
                    if (v.getId() == i && tvList.get(i).isSelected()) {
                        tvList.get(i).setSelected(false);
                        tvList.get(i).setTextColor(ContextCompat.getColor(context, R.color.textColor));
                    } else if (v.getId() == i && !tvList.get(i).isSelected()) {
                        tvList.get(i).setSelected(true);
                        tvList.get(i).setTextColor(ContextCompat.getColor(context, R.color.mainColor));
                    } else {
                        tvList.get(i).setSelected(false);
                        tvList.get(i).setTextColor(ContextCompat.getColor(context, R.color.textColor));
                    }
                }

                int length = kindBean.getMusicalKinds().size();

                if (type == 0) {
                    // Selecting or deselecting a kind refills the child row with that kind's
                    // children, matched by name, and clears the chosen child.
                    contentList.clear();
                    musicKindsChildId = "";
                    for (int i = 0; i < length; i++) {
                        int length1 = kindBean.getMusicalKinds().get(i).getChildKinds().size();
                        // Matches by displayed name. The children are loaded whether the click
                        // selected or deselected the kind, so after deselecting, the row still
                        // shows that kind's children but their clicks are ignored because
                        // musicKindsId becomes empty.
                        if (kindBean.getMusicalKinds().get(i).getKindsName().equals(textView.getText().toString())) {
                            for (int j = 0; j < length1; j++) {
                                contentList.add(kindBean.getMusicalKinds().get(i).getChildKinds().get(j).getKindsName());
                            }
                        }

                        // The kind's id is kept only if the click left the chip selected, and the
                        // loop stops at the first such match.
                        if (kindBean.getMusicalKinds().get(i).getKindsName().equals(textView.getText().toString())) {
                            if (tvList.get(v.getId()).isSelected()) {
                                musicKindsId = kindBean.getMusicalKinds().get(i).getId();
                                have = true;
                                break;
                            }
                        }
                    }
                    if (!have) {
                        musicKindsId = "";
                    }
                    // Rebuilding the child row drops any earlier child selection, in step with the
                    // cleared musicKindsChildId.
                    addTextView(1, contentList, flowContent);

                } else {
                    // Finds the selected kind by id, then the child by name within it.
                    for (int i = 0; i < length; i++) {
                        if (musicKindsId.equals(kindBean.getMusicalKinds().get(i).getId())) {
                            int length1 = kindBean.getMusicalKinds().get(i).getChildKinds().size();
                            for (int j = 0; j < length1; j++) {
                                if (kindBean.getMusicalKinds().get(i).getChildKinds().get(j).getKindsName().equals(textView.getText().toString())) {
                                    if (tvList.get(v.getId()).isSelected()) {
                                        musicKindsChildId = kindBean.getMusicalKinds().get(i).getChildKinds().get(j).getId();
                                        have = true;
                                        break;
                                    }
                                }
                            }
                            // Stops after the selected kind has been examined, whether or not a
                            // child matched.
                            break;
                        }

                    }
                    // Deselecting the child, or finding no name match, leaves no child chosen.
                    if (!have) {
                        musicKindsChildId = "";
                    }
                }
            }
        });
    }

    /**
     * 请求网络
     */
    private void getfindKindsAll() {
        /**
         * 只请求一次
         */
        if (KindsAllData.getInstance().getDataBean() == null) {
            KindsAllData.getInstance().requestHttp(context, new RxNetCallback<KindsAllBean>() {
                @Override
                public void onSuccess(KindsAllBean kindsAllBean) {
                    // Caching the tree in the KindsAllData singleton lets later showings skip the
                    // request.
                    KindsAllData.getInstance().setDataBean(kindsAllBean.getBussData());
                    loadKindData(kindsAllBean.getBussData());
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        } else {
            loadKindData(KindsAllData.getInstance().getDataBean());
        }
    }

    /**
     * 请求数据后，进行显示数据
     */
    private void loadKindData(KindsAllBean.BussDataBean data) {
        // Both ids are reset because no chip is selected once the rows are rebuilt.
        kindBean = data;
        musicKindsId = "";
        musicKindsChildId = "";
        itemsMusicalKindsName.clear();
        for (int i = 0, length1 = data.getMusicalKinds().size(); i < length1; i++) {
            itemsMusicalKindsName.add(data.getMusicalKinds().get(i).getKindsName());
        }

        flowType.removeAllViews();
        addTextView(0, itemsMusicalKindsName, flowType);

        // With at least one kind, the child row is prefilled with the first kind's children; with
        // no kinds, the child row is not filled.
        if (data.getMusicalKinds().size() > 0) {
            int length1 = data.getMusicalKinds().get(0).getChildKinds().size();
            for (int j = 0; j < length1; j++) {
                contentList.add(data.getMusicalKinds().get(0).getChildKinds().get(j).getKindsName());
            }
            addTextView(1, contentList, flowContent);
        }
    }

    public void setOnClikItemListener(OnClikItemListener onClikItemListener) {
        this.onClikItemListener = onClikItemListener;
    }

    /**
     * Receives the confirmed kind and child ids; either may be an empty string when nothing in
     * that row was selected.
     */
    public interface OnClikItemListener {
        void toUpdate(String musicKindsId, String musicKindsChildId);
    }
}
