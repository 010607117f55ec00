/*
 * Binds the views of a FriendDetailActivity layout to that activity's fields and routes clicks on
 * eight of those views to the activity's single onViewClicked method. The constructor looks up
 * each view by resource id inside a source view, stores it on the target and, for clickable views,
 * also keeps it in a private field so that unbind can later detach its listener. Callers must
 * build the binding once after the activity's layout is in place and call unbind at most once;
 * unbind clears every bound field on the activity and every listener set here.
 */
package com.valnevik.musicalinstruments.activity.friend;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Holds the activity and the clickable views between construction and unbind; becomes unusable
 * after unbind, since target is then null.
 */
public class FriendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private FriendDetailActivity target;

  /**
   * Each view7f… field keeps one view that received a click listener, so unbind can clear it
   * without a new lookup.
   */
  private View view7f0900fc;

  private View view7f0902ac;

  private View view7f0902ab;

  private View view7f0902e3;

  private View view7f090264;

  private View view7f090265;

  private View view7f090063;

  private View view7f090261;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view id missing from source, or found with the wrong class, makes the Utils helpers throw,
   * so a layout change that drops one of these ids breaks construction.
   */
  public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is absent; it names both
    // the field and the handler bound to this view.
    view = Utils.findRequiredView(source, R.id.item_head, "field 'itemHead' and method 'onViewClicked'");
    target.itemHead = Utils.castView(view, R.id.item_head, "field 'itemHead'", CircleImageView.class);
    view7f0900fc = view;
    // All eight listeners forward to the same onViewClicked, which receives the clicked view; the
    // target must tell them apart, for example by the view's id. DebouncingOnClickListener wraps
    // the call so rapid repeated clicks are not all forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this class,
    // so unbind only nulls the activity field for them.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemHobby = Utils.findRequiredViewAsType(source, R.id.tvItemHobby, "field 'tvItemHobby'", TextView.class);
    target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tvItemTime, "field 'tvItemTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvItemLikeP, "field 'tvItemLikeP' and method 'onViewClicked'");
    target.tvItemLikeP = Utils.castView(view, R.id.tvItemLikeP, "field 'tvItemLikeP'", TextView.class);
    view7f0902ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvItemOccupation = Utils.findRequiredViewAsType(source, R.id.tvItemOccupation, "field 'tvItemOccupation'", TextView.class);
    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tvItemContent, "field 'tvItemContent'", TextView.class);
    target.llAddImgAndVideo = Utils.findRequiredViewAsType(source, R.id.llAddImgAndVideo, "field 'llAddImgAndVideo'", LinearLayout.class);
    target.llItemAddHead = Utils.findRequiredViewAsType(source, R.id.llItemAddHead, "field 'llItemAddHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvItemLike, "field 'tvItemLike' and method 'onViewClicked'");
    target.tvItemLike = Utils.castView(view, R.id.tvItemLike, "field 'tvItemLike'", TextView.class);
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvItemComment = Utils.findRequiredViewAsType(source, R.id.tvItemComment, "field 'tvItemComment'", TextView.class);
    target.tvItemBrowse = Utils.findRequiredViewAsType(source, R.id.tvItemBrowse, "field 'tvItemBrowse'", TextView.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.etComments, "field 'etComments'", EditText.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tvCommentNull = Utils.findRequiredViewAsType(source, R.id.tvCommentNull, "field 'tvCommentNull'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoTitle, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tvVideoTime, "field 'tvVideoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVideoLike, "field 'tvVideoLike' and method 'onViewClicked'");
    target.tvVideoLike = Utils.castView(view, R.id.tvVideoLike, "field 'tvVideoLike'", TextView.class);
    view7f0902e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlVideoC = Utils.findRequiredViewAsType(source, R.id.rlVideoC, "field 'rlVideoC'", RelativeLayout.class);
    target.rlType1 = Utils.findRequiredViewAsType(source, R.id.rl_type1, "field 'rlType1'", RelativeLayout.class);
    target.tvPracticeTime = Utils.findRequiredViewAsType(source, R.id.tvPracticeTime, "field 'tvPracticeTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvPracticeed = Utils.findRequiredViewAsType(source, R.id.tvPracticeed, "field 'tvPracticeed'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tvExperience, "field 'tvExperience'", TextView.class);
    target.rlPractice = Utils.findRequiredViewAsType(source, R.id.rlPractice, "field 'rlPractice'", RelativeLayout.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlCountLay = Utils.findRequiredViewAsType(source, R.id.rlCountLay, "field 'rlCountLay'", RelativeLayout.class);
    target.llCentre = Utils.findRequiredViewAsType(source, R.id.llCentre, "field 'llCentre'", LinearLayout.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", ImageView.class);
    // The field name differs from the id here: title_bar_right_image lands in shareImage and
    // title_bar_right_image2 in reportImage, so search by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.title_bar_right_image, "field 'shareImage' and method 'onViewClicked'");
    target.shareImage = Utils.castView(view, R.id.title_bar_right_image, "field 'shareImage'", ImageView.class);
    view7f090264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_right_image2, "field 'reportImage' and method 'onViewClicked'");
    target.reportImage = Utils.castView(view, R.id.title_bar_right_image2, "field 'reportImage'", ImageView.class);
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btnSend gets a listener but no field on the activity; the view7f090063 field here is the
    // only stored reference to it, which is what lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onViewClicked'");
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same as btnSend: title_bar_left_image has only a click handler, so its reference lives
    // solely in view7f090261.
    view = Utils.findRequiredView(source, R.id.title_bar_left_image, "method 'onViewClicked'");
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reverses the constructor: detaches the activity, nulls its 33 bound view fields, then clears
   * the eight listeners so the views no longer hold the anonymous listeners that reference the
   * activity.
   */
  @Override
  public void unbind() {
    FriendDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing, which
    // exposes double-unbind bugs in lifecycle code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that this binding no longer references the activity
    // even though the local variable still does for the rest of the method.
    this.target = null;

    // Any code in the activity that reads these fields after unbind will see null, so it must not
    // touch them past this point.
    target.itemHead = null;
    target.tvItemName = null;
    target.tvItemHobby = null;
    target.tvItemTime = null;
    target.tvItemLikeP = null;
    target.tvItemOccupation = null;
    target.tvItemContent = null;
    target.llAddImgAndVideo = null;
    target.llItemAddHead = null;
    target.tvItemLike = null;
    target.tvItemComment = null;
    target.tvItemBrowse = null;
    target.mXRecyclerView = null;
    target.etComments = null;
    target.mNestedScrollView = null;
    target.tvCommentNull = null;
    target.tvVideoTitle = null;
    target.tvVideoTime = null;
    target.tvVideoLike = null;
    target.rlVideoC = null;
    target.rlType1 = null;
    target.tvPracticeTime = null;
    target.tvContent = null;
    target.tvPracticeed = null;
    target.tvExperience = null;
    target.rlPractice = null;
    target.videoplayer = null;
    target.rlBottom = null;
    target.rlCountLay = null;
    target.llCentre = null;
    target.videoImage = null;
    target.shareImage = null;
    target.reportImage = null;

    // Setting a null listener drops the reference from view to listener; the field is then nulled
    // so this binding also drops the view.
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
    view7f090264.setOnClickListener(null);
    view7f090264 = null;
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
  }
}
