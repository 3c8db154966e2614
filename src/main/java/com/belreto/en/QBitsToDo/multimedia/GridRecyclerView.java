/*
 * A RecyclerView with a grid layout whose column count comes from XML. A fixed columnNumber wins;
 * otherwise it fits as many columns of columnWidth as the measured width allows.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.monarchleaders.R;

public class GridRecyclerView extends RecyclerView {

	private GridLayoutManager layoutManager;
	/**
	 * -1 means no column width was given, and 0 means no fixed column count.
	 */
	private int columnWidth = -1;
	private int columnNumber = 0;

	public GridRecyclerView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public GridRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs){
		if(attrs != null) {
			int[] attrsArray = new int[] {
					android.R.attr.columnWidth,
					R.attr.columnNumber
			};
			TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
			columnWidth = array.getDimensionPixelSize(0, -1);
			columnNumber = array.getInteger(1, 0);
			array.recycle();
		}

		// The grid starts with one span, and onMeasure resets it on every measure pass.
		layoutManager = new GridLayoutManager(getContext(), 1);
		setLayoutManager(layoutManager);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		// For example, a width of 1080px with columnWidth 300 gives 3 spans. A width under 300
		// still gives 1 because of max, and with neither attribute set the grid stays at 1.
		if (columnNumber != 0) {
			layoutManager.setSpanCount(columnNumber);
		} else if (columnWidth > 0) {
			int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
			layoutManager.setSpanCount(spanCount);
		}
	}
}
