package com.mivorio.dev660614.app718910;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Ensures that the grid view has spacing around each view
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

  private int spacing;

  /**
   * Initialize a new instance of {@link GridSpacingDecoration}
   *
   * @param context The context used for resource access
   */
  public GridSpacingDecoration(Context context) {
    spacing = DimensionUtils.dpToPx(context, 2f);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Padding is reset only when the left padding differs from the spacing, so later calls do not
    // request layout again.
    if (parent.getPaddingLeft() != spacing) {
      parent.setPadding(spacing, spacing, spacing, spacing);
      parent.setClipToPadding(false);
    }
    // Each item gets the spacing on all sides, so gaps between items are twice the spacing.
    outRect.top = spacing;
    outRect.bottom = spacing;
    outRect.left = spacing;
    outRect.right = spacing;
  }
}
