package com.TalreMex.android;

import android.view.View;

import java.util.Arrays;

final class TransfersViewClick extends HideMenuClickListener {

	final Activities activity17;
	
	TransfersViewClick(final Activities inParent) {
		super(inParent);
		this.activity17 = inParent;
	}
	
	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		
		this.activity17.menuView.setVisibility(View.GONE);
		
		this.activity17.viewFlipper.setVisibility(View.VISIBLE);

		// Shows the child one past the layout's last index in layoutIds. If traspasos is at index
		// 2, child 3 is shown. If it is absent, child 0 is shown.
		this.activity17.viewFlipper.setDisplayedChild(Arrays.asList(
				NetworkUtils.layoutIds).lastIndexOf(R.layout.traspasos) + 1);
		
	}
}
