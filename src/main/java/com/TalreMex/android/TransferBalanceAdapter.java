/*
 * Expandable-list adapter for a balance-transfer screen. groups lists header strings, and
 * balancesByGroup maps each header to its Balance rows. A child row shows brand, transfers in and
 * out, current balance, and the transaction sale amount, either as an editable field or as
 * read-only text. The editable field is tagged with its group and child positions joined by
 * New_Line and given a SaleAmountFocusListener. That listener reads the package-visible groups and
 * balancesByGroup fields to write edits back into the same Balance.
 */
package com.TalreMex.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.MapsItems.Balance;

import java.util.List;
import java.util.Map;

public final class TransferBalanceAdapter extends BaseExpandableListAdapter {

	/* Properties */
	private Context context;
	List<String> groups;
	/**
	 * Edited in place by SaleAmountFocusListener; each bind reads the amount back from here, so
	 * edits survive view recycling.
	 */
	Map<String, List<Balance>> balancesByGroup;
	ExpandableListView listView;

	public TransferBalanceAdapter(final Context context,
			final List<String> groups,
			final Map<String, List<Balance>> balancesByGroup) {

		this.context = context;
		this.groups = groups;
		this.balancesByGroup = balancesByGroup;
	}

	@Override
	public final Object getChild(final int groupPosition,
			final int childPosition) {

		// Looks up the header at groupPosition, then the Balance at childPosition in its list.
		return this.balancesByGroup.get(this.groups.get(groupPosition)).get(
				childPosition);
	}

	@Override
	public final long getChildId(final int groupPosition,
			final int childPosition) {

		return childPosition;
	}

	@Override
	public final View getChildView(final int groupPosition,
			final int childPosition, final boolean isLastChild,
			final View convertView, final ViewGroup parent) {
		View view = convertView;
		// Only Balance rows are drawn; anything else returns the recycled view, possibly null,
		// unchanged.
		if (this.getChild(groupPosition, childPosition) instanceof Balance) {

			final Balance child = (Balance) this.getChild(groupPosition,
					childPosition);

			// Inflates traspasos_listview_row only when there is no view to recycle.
			if (view == null
					&& this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) instanceof LayoutInflater) {

				@SuppressWarnings("static-access")
				final LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.traspasos_listview_row, null);
			}

			final TextView txtBrand = (TextView) view
					.findViewById(R.id.txtBrand);
			final TextView txtTransferIn = (TextView) view
					.findViewById(R.id.txtTransferIn);
			final TextView txtTransferOut = (TextView) view
					.findViewById(R.id.txtTransferOut);
			final TextView txtBalance = (TextView) view
					.findViewById(R.id.txtbalance_current);
			final EditText amountToTransfer = (EditText) view
					.findViewById(R.id.txtAmountToTransfer);
			final TextView amountToTransferView = (TextView) view
					.findViewById(R.id.txtAmountToTransferView);
			final TextView headerBrand = (TextView) view
					.findViewById(R.id.txtHeaderBrand);

			if (child != null) {

				txtBrand.setText(child.getBalance_Brand_Name());
				txtTransferIn.setText(String.valueOf(child
						.getBalance_Transfer_IN()));
				txtTransferOut.setText(String.valueOf(child
						.getBalance_Transfer_Out()));
				txtBalance.setText(String.valueOf(child.getBalance_Current()));

				// Rows whose option is not 'P' and whose alias is not TOTAL get the editable
				// field. All other rows show the amount as text, and a TOTAL row also makes its
				// brand header invisible while keeping its space.
				if (child.getOption() != 'P' && !child.getClient_Alias().equals("TOTAL")) {

					amountToTransfer.setVisibility(View.VISIBLE);
					amountToTransferView.setVisibility(View.GONE);
					headerBrand.setVisibility(View.VISIBLE);
				} else {

					amountToTransfer.setVisibility(View.GONE);
					amountToTransferView.setVisibility(View.VISIBLE);
					if (child.getClient_Alias().equals("TOTAL")) {
						headerBrand.setVisibility(View.INVISIBLE);
					} else {
						headerBrand.setVisibility(View.VISIBLE);
					}
				}

				// Both views take the sale amount from the model on every bind, so they show the
				// latest value stored by the focus listener.
				amountToTransfer.setText(String.valueOf(this.balancesByGroup.get(this.groups.get(groupPosition)).get(childPosition).
						getTransaction_Sale_Amount()));
				amountToTransferView.setText(String.valueOf(this.balancesByGroup.get(this.groups.get(groupPosition)).get(childPosition).
						getTransaction_Sale_Amount()));
				// The tag is the group position, then New_Line, then the child position. For group
				// 2, row 5, the listener splits it back into indexes 2 and 5.
				amountToTransfer.setTag(groupPosition + Labels.New_Line.getValue()
						+ childPosition);
				// A new listener is set on each bind, replacing the one left from the view's
				// previous row.
				amountToTransfer
						.setOnFocusChangeListener(new SaleAmountFocusListener(
								this));
			}
		}
		return view;
	}

	@Override
	public final int getChildrenCount(final int groupPosition) {

		// A header missing from balancesByGroup makes this throw.
		return this.balancesByGroup.get(this.groups.get(groupPosition)).size();
	}

	@Override
	public final Object getGroup(final int groupPosition) {

		return this.groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {

		return this.groups.size();
	}

	@Override
	public final long getGroupId(final int groupPosition) {

		return groupPosition;
	}

	@Override
	public final View getGroupView(final int groupPosition,
			final boolean isExpanded, final View convertView,
			final ViewGroup parent) {

		View view = convertView;

		final String group = (String) getGroup(groupPosition);

		for (final Balance balance : this.balancesByGroup.get(group)) {

			balance.getOption();
		}

		if (view == null) {

			final LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(R.layout.list_title, null);
		}

		final TextView title = (TextView) view
				.findViewById(R.id.Sales_Report_Title);

		// Shows the group string as it is, on the same list_title layout the report adapter uses.
		title.setText(group);

		return view;
	}

	@Override
	public final boolean hasStableIds() {

		return false;
	}

	@Override
	public final boolean isChildSelectable(final int groupPosition,
			final int childPosition) {

		// Rows report themselves as not selectable list items.
		return false;
	}
}
