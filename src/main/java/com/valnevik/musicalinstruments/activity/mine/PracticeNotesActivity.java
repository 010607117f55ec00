/*
 * Shows the user's practice sheet-music entries in a paged list with pull-to-refresh and
 * load-more, and lets the user open, publish or delete an entry. Setting up the list schedules a
 * first refresh 500 ms later. Refresh and load-more both go through findNotesInfoByPage, which
 * reads and adjusts the shared pageIndex and then ends the spinner through completeNetRequest.
 * Button taps store the row in mPosition before a confirm dialog; syncNotes and deleteNotes then
 * take their row from mPosition when they send the request. A non-null result from the upload
 * screen (request 145) reloads page one.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.friend.FriendDetailActivity;
import com.valnevik.musicalinstruments.adapter.recycler.PracticeNotesAdapter;
import com.valnevik.musicalinstruments.net.notes.NotesDao;
import com.valnevik.musicalinstruments.net.notes.response.FindNotesInfoByPageBean;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;
import com.bg.baseutillib.view.dialog.CustomDialog;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 练习的乐谱
 */

public class PracticeNotesActivity extends MiBaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;

    private PracticeNotesAdapter mAdapter;
    /**
     * Backing list shared with the adapter by reference, so changes here show after
     * notifyDataSetChanged.
     */
    private List<FindNotesInfoByPageBean.BussDataBean> dataList= new ArrayList<>();
    /**
     * One-based page number used by both refresh and load-more; refresh resets it to 1 and
     * load-more raises it before the request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Row of the last publish or delete tap, read later by syncNotes and deleteNotes.
     */
    private int mPosition;

    @Override
    public int setLayoutResID() {
        return R.layout.mine_activity_practice_notes;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    public void initListener() {
        titleBarView.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 145 is matched in onActivityResult to reload the list after an
                // upload.
                startActivityForResult(UploadNotesActivity.class, 145);
            }
        });
    }

    /**
     * 初始化 XRecyclerView
     */
    private void initRecyclerView() {
        // The view is null if binding did not happen, and nothing can be set up then.
        if(mXRecyclerView == null){
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(manager);
        mAdapter = new PracticeNotesAdapter(mContext, dataList);
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreEnabled(true);
        // Pull-down resets to page 1 and replaces the list; scrolling to the end asks for the next
        // page and appends.
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadMoreData(false);
            }

            @Override
            public void onLoadMore() {
                pageIndex ++;
                loadMoreData(true);
            }
        });
        // Starts the first load by calling refresh, which triggers onRefresh; the null check
        // covers the view being unbound before the 500 ms pass.
        mXRecyclerView.postDelayed(() -> {
            if (mXRecyclerView != null) {
                mXRecyclerView.refresh();
            }
        }, 500);

        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Entries marked "y" are already published, so they open the friend-feed detail by
                // msgId; others open the local detail screen with id, sync flag and msgId.
                if(dataList.get(position).getIsSync().equals("y")){
                    FriendDetailActivity.startFriendDetailActivity(mContext,"practice", dataList.get(position).getMsgId());
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("id", dataList.get(position).getId());
                    bundle.putString("isSync", dataList.get(position).getIsSync());
                    bundle.putString("msgId", dataList.get(position).getMsgId());
                    startActivity(NotesDetailActivity.class, bundle);
                }
            }
        });
        // This listener handles the row's publish and delete buttons.
        mAdapter.setOnItemClickListener(new PracticeNotesAdapter.OnItemBtnClickListener(){
            @Override
            public void onItemBtnClick(View view, int position) {
                mPosition = position;
                new CustomDialog.Builder(mContext)
                        .setTitle(getString(R.string.notes_prompt))
                        .setMessage(getString(R.string.notes_notes_to_my_friends_circle))
                        .setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The id comes from the tapped row, while syncNotes takes its row
                                // from mPosition.
                                syncNotes(dataList.get(position).getId());
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                mPosition = position;
                new CustomDialog.Builder(mContext)
                        .setTitle(getString(R.string.notes_prompt))
                        .setMessage(getString(R.string.notes_delete_the_piano_notes))
                        .setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion runs only after the user confirms; cancel just closes
                                // the dialog.
                                deleteNotes(dataList.get(position).getId());
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
    }

    /**
     * 加载更多数据
     * @param isLoadMore 是否是加载更多，否的话就是刷新
     */
    private void loadMoreData(boolean isLoadMore) {
        findNotesInfoByPage(isLoadMore);
    }


    /**
     * 完成网络请求
     * @param isLoadMore 是否是加载更多，否的话就是刷新
     */
    private void completeNetRequest(boolean isLoadMore) {
        // Skips the spinner reset when the view is already unbound.
        if(mXRecyclerView == null){
            return;
        }
        // The end signal is held for 500 ms; the null check inside covers the activity being
        // destroyed during that delay.
        if(isLoadMore){
            new Handler().postDelayed(() -> {
                if (mXRecyclerView != null) {
                    mXRecyclerView.loadMoreComplete();
                }
            }, 500);
        }else {
            new Handler().postDelayed(() -> {
                if (mXRecyclerView != null) {
                    mXRecyclerView.refreshComplete();
                }
            }, 500);
        }
    }

    /**
     * 分页查询乐谱
     */
    private void findNotesInfoByPage(boolean isLoadMore){
        NotesDao.findNotesInfoByPage(mContext, pageIndex, pageSize, new RxNetCallback<FindNotesInfoByPageBean>() {
            @Override
            public void onSuccess(FindNotesInfoByPageBean result) {
                if(result != null && result.getBussData() != null){
                    // A refresh drops the old rows only when a reply arrives, so a null reply or a
                    // failure keeps the current list.
                    if(!isLoadMore){
                        dataList.clear();
                    }
                    // An empty page steps pageIndex back so the next load-more asks for that page
                    // again; for example, if page 3 comes back empty, pageIndex returns to 2 and
                    // the next load-more requests 3. After an empty refresh it falls to 0, and the
                    // next load-more requests page 1.
                    if(result.getBussData().size() == 0){
                        pageIndex --;
                    }
                    dataList.addAll(result.getBussData());
                    mAdapter.notifyDataSetChanged();
                }
                // The spinner is stopped whether or not the reply carried data.
                completeNetRequest(isLoadMore);
            }

            @Override
            public void onError(ApiException e) {
                // A failed load-more undoes the increment, so the next load-more asks for the
                // same page again.
                if(isLoadMore){
                    pageIndex --;
                }
                completeNetRequest(isLoadMore);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Any result code counts here as long as an intent came back; the list restarts at page 1.
        if (requestCode == 145) {
            pageIndex = 1;
            findNotesInfoByPage(false);
        }
    }

    /**
     * 发布乐谱到朋友圈
     */
    private void syncNotes(String id){
        // The row is taken now, since mPosition may point elsewhere by the time the reply comes.
        final FindNotesInfoByPageBean.BussDataBean note = dataList.get(mPosition);
        NotesDao.syncNotes(mContext, id, new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean result) {
                // The row is marked as published locally first, and then page 1 is reloaded so the
                // list matches the server.
                note.setIsSync("y");
                mAdapter.notifyDataSetChanged();
                pageIndex = 1;
                loadMoreData(false);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 删除乐谱
     */
    private void deleteNotes(String id){
        // The row is captured before the request, and it is removed by object rather than by
        // index. If a refresh has replaced the list meanwhile, the object is no longer there and
        // the remove does nothing.
        final FindNotesInfoByPageBean.BussDataBean note = dataList.get(mPosition);
        NotesDao.deleteNotes(mContext, id, new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean result) {
                dataList.remove(note);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter may never have been made if the view was missing at setup.
        if(mAdapter != null){
            mAdapter.closeAdapter();
        }
        dataList.clear();
    }
}
