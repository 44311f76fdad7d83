package com.sheldonchen.itemdecorations.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for an unserved library: spaces a grid over the divider colour. */
public class GridLayoutDivider {

    public static class Builder {

        private int mColor;
        private int mThickness;
        private int mSideThickness;

        public Builder setDividerColor(int color) {
            mColor = color;
            return this;
        }

        public Builder setDividerThickness(int thickness) {
            mThickness = thickness;
            return this;
        }

        public Builder setSideDividerThickness(int thickness) {
            mSideThickness = thickness;
            return this;
        }

        public void apply(RecyclerView recyclerView) {
            int half = mThickness / 2;
            recyclerView.setPadding(mSideThickness, 0, mSideThickness, 0);
            recyclerView.setBackgroundColor(mColor);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.set(half, 0, half, mThickness);
                }
            });
        }
    }
}
