/*
 * Reads a tint color state list from the tint attribute and applies the color for the current
 * drawable state as a SRC_IN color filter. If the list is stateful, it reapplies the color
 * whenever that state changes.
 */
package com.mivorio.dev660614.app718910;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that tints its drawable with a color state list
 */
public class TintableImageView extends ImageView {
  public TintableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initTint(context, attrs, 0);
  }

  public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initTint(context, attrs, defStyleAttr);
  }

  private void initTint(Context context, AttributeSet attrs, int defStyle) {
    // A missing resource is swallowed, leaving tintList null and no filter applied.
    try {
      if (context != null) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyle, 0);
        int tintResId = a.getResourceId(R.styleable.TintableImageView_tint, 0);
        if (tintResId != 0) {
          // A resource id goes through AppCompatResources; otherwise the attribute is read as a
          // color state list directly.
          tintList = AppCompatResources.getColorStateList(context, tintResId);
        } else {
          tintList = a.getColorStateList(R.styleable.TintableImageView_tint);
        }
        a.recycle();
        applyTint();
      }
    } catch (Resources.NotFoundException e) {
    }
  }

  private void applyTint() {
    if (tintList != null) {
      // Falls back to color 0 when no state in the list matches.
      int color = tintList.getColorForState(getDrawableState(), 0);
      setColorFilter(color, tintMode);
    }
  }

  private ColorStateList tintList;
  private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    // Non-stateful lists are skipped because their color cannot change; the null check also covers
    // any call made during the superclass constructor, before tintList is assigned.
    if (tintList != null && tintList.isStateful()) {
      applyTint();
    }
  }
}
