/*
 * A LinearLayout that shows and hides itself at the bottom of a RelativeLayout through
 * setExpanded, with optional animation. Showing slides it up from its own height while playing the
 * fade animation. Hiding slides it down and sets it GONE only when the slide ends. SavedState
 * carries one int through a Parcel.
 */
package com.mivorio.dev660614.app718910;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A view that slides in and out at the bottom of its parent
 */
public class SlidingPanel extends LinearLayout {

  public SlidingPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs,
            R.styleable.SlidingPanel, 0, 0);
    // The field initializers run before this line, so the styled value, or 300 when it is unset,
    // replaces the field's default.
    animationDuration = a.getInt(R.styleable.SlidingPanel_animationDuration, 300);
    a.recycle();

    // Assigned after slideInAnimation's null initializer has already run, so the loaded animation
    // stays.
    slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
  }

  private int animationDuration = 300;
  // Whether the panel is currently shown
  private boolean expanded = false;
  Animation.AnimationListener hideListener = new Animation.AnimationListener() {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      // Going GONE here instead of at the start keeps the panel visible while it slides out.
      setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
  };
  private Animation slideInAnimation = null;

  public final void setExpanded(final boolean expanded, final boolean animate) {
    // Asking for the state already held does nothing, so repeated calls start no new animation.
    if (expanded != this.expanded) {
      Rect clipRect = new Rect();
      // True when some part of the panel is on screen; a panel that is not visible goes GONE at
      // once instead of animating.
      final boolean visible = getLocalVisibleRect(clipRect);
      AnimationSet showHide = new AnimationSet(true);
      Animation slideAnimation = null;
      this.expanded = expanded;
      if (this.expanded) {
        // Replaces the layout params with RelativeLayout ones aligned to the parent's bottom on
        // every show.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
        if (animate) {
          // Starts getHeight() below its place; if the panel has not been laid out, the height is
          // 0 and there is no slide, only the fade.
          slideAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
          showHide.addAnimation(slideInAnimation);
        }
      } else {
        if (animate && visible) {
          slideAnimation = new TranslateAnimation(0, 0, 0, getHeight());
          slideAnimation.setAnimationListener(hideListener);
        } else {
          setVisibility(View.GONE);
        }
      }
      if (animate && slideAnimation != null) {
        showHide.addAnimation(slideAnimation);
        // Set on the AnimationSet, the duration and interpolator apply to both the slide and the
        // fade.
        showHide.setDuration(animationDuration);
        showHide.setInterpolator(new AccelerateInterpolator(1));
        startAnimation(showHide);
      }
    }
  }

  static class SavedState extends BaseSavedState {
    int savedValue;

    private SavedState(Parcel in) {
      super(in);
      savedValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      // Parent state is written first and savedValue second, the same order in which the Parcel
      // constructor reads them.
      super.writeToParcel(out, flags);
      out.writeInt(savedValue);
    }

    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
  }


}
