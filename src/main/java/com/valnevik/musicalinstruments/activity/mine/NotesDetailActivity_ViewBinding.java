/*
 * Binds the views of NotesDetailActivity. The two-argument constructor looks up each required view
 * id in the source hierarchy, casts it to the widget type of the matching field and stores it in
 * the activity. Four views also get click listeners, and all of them forward to the activity's one
 * onViewClicked method. The one-argument constructor uses the activity window's decor view as the
 * source. The four clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners; unbind then nulls every activity field it set and works only once per
 * instance.
 */
package com.valnevik.musicalinstruments.activity.mine;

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
import com.bg.baseutillib.view.TitleBarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private NotesDetailActivity target;

  /**
   * Holds the item_head view only so unbind can remove its listener. The next three fields hold
   * tvItemLike, btnSend and title_bar_right_image for the same reason.
   */
  private View view7f0900fc;

  private View view7f0902ab;

  private View view7f090063;

  private View view7f090264;

  public NotesDetailActivity_ViewBinding(NotesDetailActivity target) {
    // The decor view is the root of the whole window. Every id below must therefore be present in
    // the content the activity has already set, because findRequiredView fails on a missing id.
    this(target, target.getWindow().getDecorView());
  }

  public NotesDetailActivity_ViewBinding(final NotesDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    // The description names both the field and the method, so a lookup failure message says which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.item_head, "field 'itemHead' and method 'onViewClicked'");
    target.itemHead = Utils.castView(view, R.id.item_head, "field 'itemHead'", CircleImageView.class);
    view7f0900fc = view;
    // DebouncingOnClickListener drops a click that arrives while one it already accepted is still
    // pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemHobby = Utils.findRequiredViewAsType(source, R.id.tvItemHobby, "field 'tvItemHobby'", TextView.class);
    target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tvItemTime, "field 'tvItemTime'", TextView.class);
    target.tvItemLikeP = Utils.findRequiredViewAsType(source, R.id.tvItemLikeP, "field 'tvItemLikeP'", TextView.class);
    target.tvItemOccupation = Utils.findRequiredViewAsType(source, R.id.tvItemOccupation, "field 'tvItemOccupation'", TextView.class);
    target.tvPracticeTime = Utils.findRequiredViewAsType(source, R.id.tvPracticeTime, "field 'tvPracticeTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tvExperience, "field 'tvExperience'", TextView.class);
    target.llItemAddHead = Utils.findRequiredViewAsType(source, R.id.llItemAddHead, "field 'llItemAddHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvItemLike, "field 'tvItemLike' and method 'onViewClicked'");
    target.tvItemLike = Utils.castView(view, R.id.tvItemLike, "field 'tvItemLike'", TextView.class);
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvItemCollection = Utils.findRequiredViewAsType(source, R.id.tvItemCollection, "field 'tvItemCollection'", TextView.class);
    target.tvItemBrowse = Utils.findRequiredViewAsType(source, R.id.tvItemBrowse, "field 'tvItemBrowse'", TextView.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    target.tvCommentNull = Utils.findRequiredViewAsType(source, R.id.tvCommentNull, "field 'tvCommentNull'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.etComments, "field 'etComments'", EditText.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.llLike, "field 'llLike'", RelativeLayout.class);
    target.llCentre = Utils.findRequiredViewAsType(source, R.id.llCentre, "field 'llCentre'", LinearLayout.class);
    target.llAddImgAndVideo = Utils.findRequiredViewAsType(source, R.id.llAddImgAndVideo, "field 'llAddImgAndVideo'", LinearLayout.class);
    // viewLine is declared as a plain View, so it needs no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // btnSend is bound only for its click. No activity field receives it, so view7f090063 is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onViewClicked'");
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right-hand image of the title bar is also bound only for its click and shares the same
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.title_bar_right_image, "method 'onViewClicked'");
    view7f090264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then cleared before any other work. A repeated unbind
    // therefore hits the exception below instead of nulling the fields again.
    NotesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.itemHead = null;
    target.tvItemName = null;
    target.tvItemHobby = null;
    target.tvItemTime = null;
    target.tvItemLikeP = null;
    target.tvItemOccupation = null;
    target.tvPracticeTime = null;
    target.tvContent = null;
    target.tvExperience = null;
    target.llItemAddHead = null;
    target.tvItemLike = null;
    target.tvItemCollection = null;
    target.tvItemBrowse = null;
    target.mXRecyclerView = null;
    target.tvCommentNull = null;
    target.mNestedScrollView = null;
    target.etComments = null;
    target.rlBottom = null;
    target.llLike = null;
    target.llCentre = null;
    target.llAddImgAndVideo = null;
    target.viewLine = null;

    // The anonymous listeners reach the activity through target. Removing them from the retained
    // views stops those views from keeping the activity reachable.
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090264.setOnClickListener(null);
    view7f090264 = null;
  }
}
