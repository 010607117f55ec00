/*
 * Lists practice notes in the mine_item_practice_notes layout. Each row shows the note's text, a
 * begin–end time range, up to three thumbnails, and delete and sync buttons. bindData rebinds the
 * adapter-owned widget fields to the row, fills them, and wires both buttons to the listener given
 * to setOnItemClickListener, passing the row's item view and position. initImg then rebuilds the
 * thumbnail strip, sizing the images from the screen width captured in the constructor.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.notes.response.FindNotesInfoByPageBean;
import com.bg.baseutillib.tool.GlideManager;
import com.bg.baseutillib.tool.ScreenUtils;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

public class PracticeNotesAdapter extends BaseListAdapter<FindNotesInfoByPageBean.BussDataBean> {

    private LayoutInflater inflater;
    /**
     * Screen width in pixels, read once in the constructor. Thumbnail sizes in initImg come from
     * this value, so they do not follow later width changes.
     */
    private int width;
    private List<FindNotesInfoByPageBean.BussDataBean> dataList;
    private Context context;
    private Unbinder bind;

    @BindView(R.id.tvItemContent)
    TextView tvItemContent;
    @BindView(R.id.llItemImgLayout)
    LinearLayout llItemImgLayout;
    @BindView(R.id.tvItemTime)
    TextView tvItemTime;
    @BindView(R.id.tvItemDelete)
    TextView tvItemDelete;
    @BindView(R.id.tvItemSynchronize)
    Button tvItemSynchronize;

    /**
     * May stay null. Both click handlers check it before calling, so clicks are ignored until a
     * listener is set.
     */
    OnItemBtnClickListener onItemBtnClickListener;

    public void setOnItemClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }


    /**
     * onItemBtnClick reports a sync request and onItemDeleteClick a delete request. Each receives
     * the row's item view and its position.
     */
    public interface OnItemBtnClickListener {
        public void onItemBtnClick(View view, int position);

        public void onItemDeleteClick(View view, int position);
    }

    private SimpleDateFormat sdf;

    public PracticeNotesAdapter(Context context, List<FindNotesInfoByPageBean.BussDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
        width = ScreenUtils.getScreenWidth(context);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    protected List<FindNotesInfoByPageBean.BussDataBean> setDataList() {
        return dataList;
    }

    @Override
    protected void bindData(int viewType, int position, BgViewHolder viewHolder, List<FindNotesInfoByPageBean.BussDataBean> list) {
        bind = ButterKnife.bind(this, viewHolder.itemView);
        final FindNotesInfoByPageBean.BussDataBean bussDataBean = list.get(position);
        tvItemContent.setText(bussDataBean.getContent());
        String strTime = "";
        // Drops the seconds from both ends. A begin time "yyyy-MM-dd 09:30:00" becomes "yyyy-MM-dd
        // 09:30". From an end time "yyyy-MM-dd 10:15:00", only the part after the space is kept
        // and trimmed to "10:15". The result is "yyyy-MM-dd 09:30~10:15". Both strings need this
        // shape, with a space before the time, for the split and the substring calls to succeed.
        strTime = bussDataBean.getBeginTime().substring(0, bussDataBean.getBeginTime().length() - 3) +
                "~" + bussDataBean.getEndTime().split(" ")[1].substring(0, bussDataBean.getEndTime().split(" ")[1].length() - 3);
        tvItemTime.setText(strTime);
        // A synced note gets a grey label with no background. Otherwise the button gets the
        // set_exit_login background, white text and the prompt to sync.
        if (bussDataBean.getIsSync().equals("y")) {
            tvItemSynchronize.setBackgroundResource(0);
            tvItemSynchronize.setTextColor(Color.parseColor("#999999"));
            tvItemSynchronize.setText(viewHolder.itemView.getContext().getString(R.string.notes_has_been_synchronized_to_the_circle_of_friends));
        } else {
            tvItemSynchronize.setBackgroundResource(R.drawable.set_exit_login);
            tvItemSynchronize.setTextColor(Color.parseColor("#ffffff"));
            tvItemSynchronize.setText(viewHolder.itemView.getContext().getString(R.string.notes_sync_to_friends_circle));
        }

        tvItemSynchronize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is checked at click time, so a synced note never triggers the sync
                // callback, even though its button stays clickable.
                if (bussDataBean.getIsSync().equals("y")) return;
                if (onItemBtnClickListener != null)
                    onItemBtnClickListener.onItemBtnClick(viewHolder.itemView, position);
            }
        });

        tvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null)
                    onItemBtnClickListener.onItemDeleteClick(viewHolder.itemView, position);
            }
        });

        initImg(bussDataBean.getImages());
    }

    private void initImg(List<FindNotesInfoByPageBean.BussDataBean.ImagesBean> imagesList) {
        // An earlier bindData call may already have filled this strip. Without clearing it, that
        // note's thumbnails would remain.
        llItemImgLayout.removeAllViews();
        // Caps the strip at three thumbnails: five images show the first three, two show both, and
        // an empty list shows none.
        int len = imagesList.size() >= 3 ? 3 : imagesList.size();
        for (int i = 0; i < len; i++) {
            View view = inflater.inflate(R.layout.index_item_buy_sell_img, null);
            ImageView itemImg = view.findViewById(R.id.item_img);
            itemImg.setImageResource(R.drawable.information_bg);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemImg.getLayoutParams();
            // The three thumbnails share the screen width minus the x30 and x18 insets and two x12
            // gaps. For example, with a width of 1080 px and those dimensions at 30, 18 and 12 px,
            // (1080 - 30 - 18 - 24) / 3 = 336. The height is then 336 minus y20.
            params.width = (int) ((width - context.getResources().getDimension(R.dimen.x30) - context.getResources().getDimension(R.dimen.x18) - context.getResources().getDimension(R.dimen.x12) * 2) / 3);
            params.height = params.width - (int) context.getResources().getDimension(R.dimen.y20);
            params.rightMargin = (int) context.getResources().getDimension(R.dimen.x12);
            itemImg.setLayoutParams(params);
            GlideManager.loadUrl(imagesList.get(i).getFileUrl(), itemImg);
            llItemImgLayout.addView(view);
        }
    }


    public void closeAdapter() {
        if (bind != null)
            bind.unbind();
    }

    @Override
    protected int[] setItemLayouts() {
        return new int[]{
                R.layout.mine_item_practice_notes
        };
    }

    @Override
    public int setItemViewType(int position) {
        return 0;
    }
}
