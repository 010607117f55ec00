/*
 * A reusable title bar that inflates a fixed layout into itself, reads its XML attributes once
 * while being built, and shows or hides the left and right images, left and right texts, the
 * centre title and a divider to match. Every constructor leads to the three-argument one, which
 * sets default values before init reads the attributes. After that, public setters and getters
 * work directly on the child views found during inflation, and each one first checks that its
 * child view is not null. When a left drawable is given, tapping the left image finishes the
 * hosting Activity until another listener replaces that behaviour.
 */
package com.bg.baseutillib.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bg.baseutillib.R;

public class TitleBarView extends RelativeLayout {

    private Drawable mLeftDrawable;
    private ImageView mLeftImage;
    private TextView mLeftTextView;
    private String mLeftString;

    private Drawable mRightDrawable;
    private ImageView mRightImage;
    private TextView mRightTextView;
    private String mRightString;

    private TextView mCenterTextView;
    private String mCenterString;
    private int mCenterColor;
    private float mCenterTextSize;
    private float mRightStringTextSize;
    private int mCenterTextSizeSp;
    private RelativeLayout mRelativeLayout;
    private int bgColor;
    private boolean isShowDivider;
    private View mDividerView;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCenterColor = 0xFFFFFFFF;
        mCenterTextSize = 54;
        // Default title size in sp. setCenterText applies it only when it is above zero, so
        // setting tb_centerTextSizeSp to 0 keeps whatever size the layout gives the title.
        mCenterTextSizeSp = 18;
        mRightStringTextSize = 48;
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // With attachToRoot set to true, the layout's views become children of this bar. That is
        // why the findViewById calls below work, and they must come after this line.
        LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this, true);
        mLeftImage = findViewById(R.id.title_bar_left_image);
        mRightImage = findViewById(R.id.title_bar_right_image);
        mLeftTextView = findViewById(R.id.title_bar_left_text_view);
        mRightTextView = findViewById(R.id.title_bar_right_text_view);
        mCenterTextView = findViewById(R.id.title_bar_center_text);
        mRelativeLayout = findViewById(R.id.title_bar_layout);
        mDividerView = findViewById(R.id.title_bar_divider);


        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        //居中的文字
        mCenterString = array.getString(R.styleable.TitleBar_tb_centerString);
        //居中的文字大小
        mCenterTextSize = array.getDimensionPixelSize(R.styleable.TitleBar_tb_centerTextSize, (int) mCenterTextSize);
        //居中的文字大小
        mCenterTextSizeSp = array.getInteger(R.styleable.TitleBar_tb_centerTextSizeSp, mCenterTextSizeSp);

        //右侧的字体显示
        mRightString = array.getString(R.styleable.TitleBar_tb_rightString);
        //左侧的文字
        mLeftString = array.getString(R.styleable.TitleBar_tb_leftString);
        isShowDivider = array.getBoolean(R.styleable.TitleBar_tb_divider, false);
        bgColor = array.getColor(R.styleable.TitleBar_tb_bg, mCenterColor);


        // The divider stays hidden unless tb_divider is set to true.
        mDividerView.setVisibility(isShowDivider ? VISIBLE : GONE);
        mRelativeLayout.setBackgroundColor(bgColor);


        // hasValue tells a missing attribute apart from one that is present. A missing drawable
        // hides the image view entirely instead of leaving an empty slot.
        if (array.hasValue(R.styleable.TitleBar_tb_leftImageDrawable)) {
            mLeftDrawable = array.getDrawable(R.styleable.TitleBar_tb_leftImageDrawable);
            mLeftImage.setImageDrawable(mLeftDrawable);
            mLeftImage.setVisibility(VISIBLE);
            // This default handler casts the context to Activity and finishes it when tapped.
            // setLeftImageOnClickListener replaces it.
            mLeftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) getContext()).finish();
                }
            });
        } else {
            mLeftImage.setVisibility(GONE);
        }

        if (array.hasValue(R.styleable.TitleBar_tb_rightImageDrawable)) {
            mRightDrawable = array.getDrawable(R.styleable.TitleBar_tb_rightImageDrawable);
            mRightImage.setImageDrawable(mRightDrawable);
            mRightImage.setVisibility(VISIBLE);
        } else {
            mRightImage.setVisibility(GONE);
        }


        // A right text view shows only when tb_rightString is present in the XML; otherwise it
        // starts as GONE.
        if (array.hasValue(R.styleable.TitleBar_tb_rightString)) {
            mRightString = array.getString(R.styleable.TitleBar_tb_rightString);
            mRightTextView.setText(mRightString);
            mRightTextView.setVisibility(VISIBLE);
        } else {
            mRightTextView.setVisibility(GONE);
        }


        if (array.hasValue(R.styleable.TitleBar_tb_leftString)) {
            mLeftString = array.getString(R.styleable.TitleBar_tb_leftString);
            mLeftTextView.setText(mLeftString);
            mLeftTextView.setVisibility(VISIBLE);
        } else {
            mLeftTextView.setVisibility(GONE);
        }
        array.recycle();

        // Runs even when tb_centerString is missing, so the title is still set and, with the
        // default, still sized at 18sp.
        setCenterText(mCenterString);


    }

    /**
     * Replaces the finish-Activity handler set in init, if there was one.
     */
    public void setLeftImageOnClickListener(OnClickListener onClickListener) {
        if (mLeftImage != null) {
            mLeftImage.setOnClickListener(onClickListener);
        }
    }

    public void setRightImageOnClickListener(OnClickListener onClickListener) {
        if (mRightImage != null) {
            mRightImage.setOnClickListener(onClickListener);
        }
    }

    public void setRightTextViewOnClickListener(OnClickListener onClickListener) {
        if (mRightTextView != null) {
            mRightTextView.setOnClickListener(onClickListener);
        }
    }

    public void setLeftTextViewOnClickListener(OnClickListener onClickListener) {
        if (mLeftTextView != null) {
            mLeftTextView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Only the text changes, not visibility. If tb_rightString was missing, the view is still
     * GONE, so setRightTextViewVisibility(VISIBLE) is needed as well.
     */
    public void setRightText(String rightString) {
        if (mRightTextView != null) {
            mRightTextView.setText(rightString);
        }
    }

    /**
     * Expects one of View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRightTextViewVisibility(int visibility) {
        if (mRightTextView != null) {
            mRightTextView.setVisibility(visibility);
        }
    }

    public void setRightImageVisibility(int visibility) {
        if (mRightImage != null) {
            mRightImage.setVisibility(visibility);
        }
    }

    public void setLeftImageVisibility(int visibility) {
        if (mLeftImage != null) {
            mLeftImage.setVisibility(visibility);
        }
    }

    /**
     * The sp size is applied again on every call, so a caller's setTextSize on getCenterTextView()
     * is overwritten the next time the title changes while mCenterTextSizeSp is above zero.
     */
    public void setCenterText(String str) {
        if (mCenterTextView != null) {
            mCenterTextView.setText(str);
            if (mCenterTextSizeSp > 0) {
                mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCenterTextSizeSp);
            }
        }
    }

    /**
     * These getters return null only when the inflated layout has no view with the matching id.
     */
    public TextView getRightTextView() {
        if (mRightTextView != null) {
            return mRightTextView;
        }
        return null;
    }

    public TextView getLeftTextView() {
        if (mLeftTextView != null) {
            return mLeftTextView;
        }
        return null;
    }

    public TextView getCenterTextView() {
        if (mCenterTextView != null) {
            return mCenterTextView;
        }
        return null;
    }

    public ImageView getLeftImage() {
        if (mLeftImage != null) {
            return mLeftImage;
        }
        return null;
    }

    public View getDividerView() {
        if (mDividerView != null) {
            return mDividerView;
        }
        return null;
    }
}
