/*
 * Shows one user's published information items of a given kind as a paged list, with open, edit
 * and delete actions on each row. initData reads infoKindsId, isMyRelease and userId, registers
 * for events and calls initRecyclerView, which builds the adapter over mDataList and wires
 * refresh, load-more and the row actions. Every load goes through findInfoByUser, which builds a
 * request body from the arguments and the shared pageIndex and then replaces or extends the list.
 * Inside the personal card screen further pages come from NestedScrollToBottomEvent.
 */
package com.valnevik.musicalinstruments.fragment.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseFragment;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.index.DetailActivity;
import com.valnevik.musicalinstruments.activity.mine.PersonalCardActivity;
import com.valnevik.musicalinstruments.activity.release.ReleaseActivity;
import com.valnevik.musicalinstruments.adapter.recycler.ReleaseOthersAdapter;
import com.valnevik.musicalinstruments.events.NestedScrollToBottomEvent;
import com.valnevik.musicalinstruments.net.information.InformationDao;
import com.valnevik.musicalinstruments.net.information.requset.FindInformationByPageBody;
import com.valnevik.musicalinstruments.net.information.response.FindInfoByUserBean;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.dialog.CustomDialog;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * [他人的发布]
 */
public class ReleaseOthersFragment extends MiBaseFragment {

    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;

    private ReleaseOthersAdapter mAdapter;
    /**
     * The list handed to the adapter. Each change made here is followed by notifyDataSetChanged.
     */
    private List<FindInfoByUserBean.BussDataBean> mDataList = new ArrayList<>();
    /**
     * 1-based page to request. Refresh resets it to 1, and load-more and the scroll event raise it
     * first. An empty or failed page steps it back.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Sent as the kind filter in each request body. It is null when the argument is missing.
     */
    private String infoKindsId; // 消息类型
    private String userId;
    private boolean isMyRelease = false;
    private int myPosition; // 删除时记录下position

    @Override
    public int setLayoutResID() {
        return R.layout.mine_fragment_friend_others;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // EventBus throws on a repeated registration, so this check lets initData run again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        infoKindsId = getArguments().getString("infoKindsId");
        // A missing flag reads as false, and a missing userId as null.
        isMyRelease = getArguments().getBoolean("isMyRelease");
        userId = getArguments().getString("userId");

        initRecyclerView();
    }

    @Override
    public void initListener() {
    }

    private void initRecyclerView() {
        if (null == mXRecyclerView) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(manager);
        mAdapter = new ReleaseOthersAdapter(mActivity, mDataList, isMyRelease);
        mXRecyclerView.setAdapter(mAdapter);

        // Inside the personal card screen the list neither pulls to refresh nor scrolls by itself,
        // and the first page is requested at once.
        if (PersonalCardActivity.instance != null) {
            mXRecyclerView.setPullRefreshEnabled(false);
            mXRecyclerView.setNestedScrollingEnabled(false);
            mXRecyclerView.setFocusableInTouchMode(false);
            findInfoByUser(false);
        }

        mXRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);

        // The list's own load-more is switched off there, leaving onNestedScrollToBottomEvent to
        // request further pages.
        if (PersonalCardActivity.instance != null) {
            mXRecyclerView.setLoadingMoreEnabled(false);
        }

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, and the result replaces the list.
                pageIndex = 1;
                loadMoreData(false);
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request and lowered again if the page comes
                // back empty or fails.
                pageIndex++;
                loadMoreData(true);
            }
        });
        // Starts a refresh after 500 ms in every case, including after the direct load above,
        // unless the view is gone by then.
        mXRecyclerView.postDelayed(() -> {
            if (mXRecyclerView != null) {
                mXRecyclerView.refresh();
            }
        }, 500);

        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // DetailActivity receives the row's id under the key id.
                bundle.putString("id", mDataList.get(position).getId());
                startActivity(DetailActivity.class, bundle);
            }
        });

        mAdapter.setOnItemDeleteEditClickListener(new ReleaseOthersAdapter.OnItemBtnClickListener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                // The tapped position. The delete success callback finds the row by id instead.
                myPosition = position;
                new CustomDialog.Builder(mActivity).setTitle(getString(R.string.notes_prompt)).setMessage(getString(R.string.mine_release_information_is_deleted)).setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is read from the list when the user confirms, at the position
                        // captured on the tap.
                        deleteMsg(mDataList.get(position).getId());
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }

            @Override
            public void onItemEditClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the whole row to ReleaseActivity under msgInfo. The cast needs the row
                // type to implement Serializable, or it throws ClassCastException.
                bundle.putSerializable("msgInfo", (Serializable) mDataList.get(position));
                startActivity(ReleaseActivity.class, bundle);
            }
        });
    }

    /**
     * Refresh and load-more both come here. The flag decides whether the page replaces or extends
     * the list.
     */
    private void loadMoreData(boolean isLoadMore) {
        findInfoByUser(isLoadMore);
    }

    /**
     * Stops the matching spinner 500 ms later through a Handler on the current thread's Looper.
     * Each delayed callback checks the view, so a cleared binding only skips the stop.
     */
    private void completeNetRequest(boolean isLoadMore) {
        if (isLoadMore) {
            new Handler().postDelayed(() -> {
                if (mXRecyclerView != null) {
                    mXRecyclerView.loadMoreComplete();
                }
            }, 500);
        } else {
            new Handler().postDelayed(() -> {
                if (mXRecyclerView != null) {
                    mXRecyclerView.refreshComplete();
                }
            }, 500);
        }
    }

    private void findInfoByUser(final boolean isLoadMore) {
        // The body carries the kind filter and user id. isMyRelease and paging go as separate
        // arguments.
        FindInformationByPageBody findInformationByPageBody = new FindInformationByPageBody();
        findInformationByPageBody.setInfoKindsId(infoKindsId);
        findInformationByPageBody.setUserId(userId);
        InformationDao.findInfoByUser(mActivity, findInformationByPageBody, isMyRelease,
                pageIndex, pageSize, new RxNetCallback<FindInfoByUserBean>() {
                    @Override
                    public void onSuccess(FindInfoByUserBean findInfoByUserBean) {
                        // A null response or null list leaves the rows untouched, but the spinner
                        // is still stopped below.
                        if (null != findInfoByUserBean && null != findInfoByUserBean.getBussData()) {
                            if (!isLoadMore) {
                                mDataList.clear();
                            }
                            // An empty page steps pageIndex back. At page 3 an empty reply leaves
                            // 2, so the next load-more asks for 3 again. After an empty refresh
                            // the list is cleared and the index drops to 0, so the next load-more
                            // asks for page 1.
                            if (findInfoByUserBean.getBussData().size() <= 0) {
                                pageIndex--;
                            }
                            mDataList.addAll(findInfoByUserBean.getBussData());
                            mAdapter.notifyDataSetChanged();
                        }
                        completeNetRequest(isLoadMore);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed load-more steps pageIndex back, so the next one asks for the
                        // same page again.
                        if (isLoadMore) {
                            pageIndex--;
                        }
                        // A failed refresh keeps pageIndex at 1 and the old rows. Only the spinner
                        // is stopped.
                        completeNetRequest(isLoadMore);
                    }
                });
    }

    private void deleteMsg(String id) {
        InformationDao.deleteInformationById(mActivity, id, new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean bean) {
                // Removes the row of the deleted id, wherever a refresh has moved it since the
                // delete button was tapped.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (id.equals(mDataList.get(i).getId())) {
                        mDataList.remove(i);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                // On failure the row stays in the list and the error message is shown as a toast.
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    //------------------------接收事件----------------------------

    @Subscribe
    public void onNestedScrollToBottomEvent(NestedScrollToBottomEvent event) {
        // Each registered instance gets this event and appends its next page as a load-more.
        if (null != event) {
            pageIndex++;
            findInfoByUser(true);
        }
    }

    //------------------------------------------------------------

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops scroll events from reaching a destroyed fragment. The list is then
        // emptied.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mDataList.clear();
    }

}
