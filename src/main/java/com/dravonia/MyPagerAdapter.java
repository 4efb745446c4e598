/*
 * Supplies a fixed pager of seven pages, with positions 0 to 6 mapped to layouts splashscreen1 to
 * splashscreen7. Each inflated view is both the page and the key returned for it, which
 * isViewFromObject matches by identity.
 */
package com.dravonia;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

public class MyPagerAdapter extends PagerAdapter {



	@Override
	public int getCount() {
		return 7;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		LayoutInflater inflater = (LayoutInflater) container.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		int resId = 0;
		switch (position) {
		case 0:
			resId = R.layout.splashscreen1;
			break;
		case 1:
			resId = R.layout.splashscreen2;
			break;
		case 2:
			resId = R.layout.splashscreen3;
			break;
		case 3:
			resId = R.layout.splashscreen4;
			break;
		case 4:
			resId = R.layout.splashscreen5;
			break;
		case 5:
			resId = R.layout.splashscreen6;
			break;
		case 6:
			resId = R.layout.splashscreen7;
			break;

		}

		// The view is inflated without a parent, then inserted at index 0 of the container, which
		// must be a ViewPagerCustomDuration or the cast fails.
		View vs = inflater.inflate(resId, null);
		((ViewPagerCustomDuration) container).addView(vs, 0);
		
		return vs;

	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPagerCustomDuration) container).removeView((View) object);
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

}
