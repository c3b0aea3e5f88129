package com.mitevo.lazyapp.slide;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dip and sp values to pixels with the system display metrics.
 */
enum DimensionUnit {
	dip(TypedValue.COMPLEX_UNIT_DIP),
	sp(TypedValue.COMPLEX_UNIT_SP);

	private final int unit;

	DimensionUnit(int unit) {
		this.unit = unit;
	}

	int toPx(float value) {
		return (int) TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
	}
}
