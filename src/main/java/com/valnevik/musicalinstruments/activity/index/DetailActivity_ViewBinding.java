/*
 * Looks up the detail screen's views in a given root view, stores them in the activity's fields,
 * and routes ten of them to the activity's single onViewClicked(View) handler. unbind() reverses
 * all of this. The constructor fills both the activity fields and the ten private click-view
 * fields, and unbind() clears both, so it can run only once per instance. Every lookup is
 * required, so a layout missing any of these ids fails here at construction rather than later at
 * first use.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that is how a second unbind() call is
   * detected.
   */
  private DetailActivity target;

  /**
   * Each click-view field keeps a view that was given a listener, so unbind() can detach it. This
   * includes the four views (ivBack, btnSend, tvDoReport, ivShare) that have no field on the
   * activity.
   */
  private View itemHeadClickView;
  private View tvLikeClickView;
  private View tvDoCommentClickView;
  private View tvDoLikeClickView;
  private View tvDoCollectionClickView;
  private View rlChatClickView;
  private View ivBackClickView;
  private View btnSendClickView;
  private View tvDoReportClickView;
  private View ivShareClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set when this runs.
   */
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is absent, each required lookup throws IllegalStateException using the description
   * string that names the field. findRequiredViewAsType also fails if the view is not of the
   * stated class.
   */
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // For a view that is both a field and a click target, the view is found once. It is then cast
    // for the field and reused for the listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.itemHead, "field 'itemHead' and method 'onViewClicked'");
    target.itemHead = Utils.castView(view, R.id.itemHead, "field 'itemHead'", CircleImageView.class);
    itemHeadClickView = view;
    // The debouncing listener drops further clicks that arrive before the main thread has handled
    // the first, so a rapid double tap reaches onViewClicked once. All ten listeners call the same
    // method, so the activity must tell them apart by the view passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llAddHead = Utils.findRequiredViewAsType(source, R.id.llAddHead, "field 'llAddHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLike, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tvLike, "field 'tvLike'", TextView.class);
    tvLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.llMoreDetails = Utils.findRequiredViewAsType(source, R.id.llMoreDetails, "field 'llMoreDetails'", LinearLayout.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    target.tvCommentNull = Utils.findRequiredViewAsType(source, R.id.tvCommentNull, "field 'tvCommentNull'", TextView.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.etComments, "field 'etComments'", EditText.class);
    target.rlReply = Utils.findRequiredViewAsType(source, R.id.rlReply, "field 'rlReply'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDoComment, "field 'tvDoComment' and method 'onViewClicked'");
    target.tvDoComment = Utils.castView(view, R.id.tvDoComment, "field 'tvDoComment'", TextView.class);
    tvDoCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDoLike, "field 'tvDoLike' and method 'onViewClicked'");
    target.tvDoLike = Utils.castView(view, R.id.tvDoLike, "field 'tvDoLike'", TextView.class);
    tvDoLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDoCollection, "field 'tvDoCollection' and method 'onViewClicked'");
    target.tvDoCollection = Utils.castView(view, R.id.tvDoCollection, "field 'tvDoCollection'", TextView.class);
    tvDoCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChat, "field 'rlChat' and method 'onViewClicked'");
    target.rlChat = Utils.castView(view, R.id.rlChat, "field 'rlChat'", RelativeLayout.class);
    rlChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDoOperation = Utils.findRequiredViewAsType(source, R.id.rlDoOperation, "field 'rlDoOperation'", RelativeLayout.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // From here on the views are click targets only: the description string mentions just the
    // method, and nothing is written to the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onViewClicked'");
    btnSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDoReport, "method 'onViewClicked'");
    tvDoReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field first. A repeated call then hits the null
    // check and throws instead of nulling the fields a second time.
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the view tree. Any activity code
    // that touches them afterwards sees null.
    target.banner = null;
    target.itemHead = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvPrice = null;
    target.tvContent = null;
    target.llAddHead = null;
    target.tvLike = null;
    target.tvComment = null;
    target.tvContact = null;
    target.llMoreDetails = null;
    target.mXRecyclerView = null;
    target.tvCommentNull = null;
    target.etComments = null;
    target.rlReply = null;
    target.tvDoComment = null;
    target.tvDoLike = null;
    target.tvDoCollection = null;
    target.rlChat = null;
    target.rlDoOperation = null;
    target.videoplayer = null;
    target.scrollView = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures the activity and would otherwise keep it reachable through the view.
    itemHeadClickView.setOnClickListener(null);
    itemHeadClickView = null;
    tvLikeClickView.setOnClickListener(null);
    tvLikeClickView = null;
    tvDoCommentClickView.setOnClickListener(null);
    tvDoCommentClickView = null;
    tvDoLikeClickView.setOnClickListener(null);
    tvDoLikeClickView = null;
    tvDoCollectionClickView.setOnClickListener(null);
    tvDoCollectionClickView = null;
    rlChatClickView.setOnClickListener(null);
    rlChatClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnSendClickView.setOnClickListener(null);
    btnSendClickView = null;
    tvDoReportClickView.setOnClickListener(null);
    tvDoReportClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
  }
}
