/*
 * Expandable-list adapter for report screens. groups is an ordered list of header strings, and
 * childrenByGroup maps each header to rows, each row being a label-to-value map. A header is drawn
 * either as one title with an expand icon or, in multi-column mode, as up to seven tab-separated
 * cells. Both modes show only the text before the first New_Line label. Both treat a "¤" after the
 * first character as a marker that bolds the header and hides its icon. Child rows show one label
 * and value pair.
 */
package com.TalreMex.android;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalreMex.android.enumerators.Labels;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReportExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> groups;
	/**
	 * Keyed by the exact strings in groups; a header with no entry here makes getChild and
	 * getChildrenCount throw.
	 */
	private Map<String, List<Map<String, String>>> childrenByGroup;
	/**
	 * Selects the header layout in getGroupView; it is set only through the constructors.
	 */
	private boolean multiColumn = false;

	public ReportExpandableAdapter(final Context context,
			final List<String> groups,
			final Map<String, List<Map<String, String>>> childrenByGroup) {

		this.context = context;
		this.groups = groups;
		this.childrenByGroup = childrenByGroup;
		this.multiColumn = false;
	}

	public ReportExpandableAdapter(final Context context,
			final List<String> groups,
			final Map<String, List<Map<String, String>>> childrenByGroup,
			final boolean nColumns) {

		this.context = context;
		this.groups = groups;
		this.childrenByGroup = childrenByGroup;
		this.multiColumn = nColumns;
	}

	/**
	 * Looks up the header string at groupPosition, then the row at childPosititon in that header's
	 * list.
	 */
	@Override
	public final Object getChild(final int groupPosition,
			final int childPosititon) {

		return this.childrenByGroup.get(this.groups.get(groupPosition)).get(
				childPosititon);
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

		// Only HashMap rows are drawn; for any other row type the recycled view, possibly null, is
		// returned unchanged.
		if (getChild(groupPosition, childPosition) instanceof HashMap<?, ?>) {

			@SuppressWarnings("unchecked")
			final Map<String, String> child = (Map<String, String>) getChild(
					groupPosition, childPosition);

			// Inflates list_childs only when there is no view to recycle.
			if (view == null
					&& this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) instanceof LayoutInflater) {

				@SuppressWarnings("static-access")
				final LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.list_childs, null);
			}

			final TextView subTitle = (TextView) view
					.findViewById(R.id.Sales_Report_Child);
			final TextView title = (TextView) view
					.findViewById(R.id.Sales_Report_Child_Title);

			if (child != null && !child.isEmpty()) {

				// Each entry overwrites the same two fields, so a row with several entries shows
				// only the last one in the map's iteration order.
				for (final Map.Entry<String, String> entry : child.entrySet()) {

					title.setText(entry.getKey());
					subTitle.setText(entry.getValue());
				}
			}
		}

		return view;
	}

	@Override
	public final int getChildrenCount(final int groupPosition) {

		return this.childrenByGroup.get(this.groups.get(groupPosition)).size();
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

		// Single-column header: one bold or normal title and an expand or collapse icon.
		if (!this.multiColumn) {

			final StringBuilder strBuilder = new StringBuilder();

			String group = (String) getGroup(groupPosition);

			if (view == null) {

				final LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.list_title, null);
			}

			strBuilder.append(group);

			final TextView title = (TextView) view
					.findViewById(R.id.Sales_Report_Title);
			// Keeps the text before the first New_Line, so a header of "North¤" followed by
			// New_Line and more text shows "North¤". A header without New_Line gives index -1, and
			// substring throws.
			title.setText(strBuilder.substring(0, strBuilder
					.indexOf(Labels.New_Line.getValue())));

			final ImageView imageView = (ImageView) view
					.findViewById(R.id.imageView);
			// close_help marks an expanded group and icon a collapsed one.
			imageView.setImageResource((isExpanded ? R.drawable.close_help
					: R.drawable.icon));

			// Using > 0 ignores a marker at position 0, so only a "¤" after the first character
			// counts.
			if (strBuilder.indexOf("¤") > 0) {

				imageView.setVisibility(View.GONE);
				title.setTypeface(null, Typeface.BOLD);
			} else {

				imageView.setVisibility(View.VISIBLE);
				title.setTypeface(null, Typeface.NORMAL);
			}

		} else {

			// Multi-column header: all seven cells are reset to Empty and hidden first, so a
			// recycled view never keeps cells from a previous group.
			final StringBuilder strBuilder = new StringBuilder();

			final String group = (String) getGroup(groupPosition);

			if (view == null) {

				final LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.list_childs_n_column, null);
			}

			strBuilder.append(group);

			final TextView title = (TextView) view
					.findViewById(R.id.textView);

			final TextView subtitle1 = (TextView) view
					.findViewById(R.id.textView2);
			
			final TextView subtitle2 = (TextView) view
					.findViewById(R.id.textView3);
			
			final TextView subtitle3 = (TextView) view
					.findViewById(R.id.textView4);
			
			final TextView subtitle4 = (TextView) view
					.findViewById(R.id.textView5);
			
			final TextView subtitle5 = (TextView) view
					.findViewById(R.id.textView6);
			
			final TextView subtitle6 = (TextView) view
					.findViewById(R.id.textView7);
			
			
			title.setText(Labels.Empty.getValue());
			subtitle1.setText(Labels.Empty.getValue());
			subtitle2.setText(Labels.Empty.getValue());
			subtitle3.setText(Labels.Empty.getValue());
			subtitle4.setText(Labels.Empty.getValue());
			subtitle5.setText(Labels.Empty.getValue());
			subtitle6.setText(Labels.Empty.getValue());
			
			title.setVisibility(View.GONE);
			subtitle1.setVisibility(View.GONE);
			subtitle2.setVisibility(View.GONE);
			subtitle3.setVisibility(View.GONE);
			subtitle4.setVisibility(View.GONE);
			subtitle5.setVisibility(View.GONE);
			subtitle6.setVisibility(View.GONE);

			final String[] parts;
			
			int iSubTitle = 0;
			
			// A null or empty header leaves every cell hidden.
			if (group != null && !group.isEmpty()) {

				// Splits the text before the first New_Line on tabs. "A\tB\tC" fills title,
				// subtitle1 and subtitle2 and leaves the other four hidden; parts past the seventh
				// are ignored.
				parts = strBuilder
						.substring(0, strBuilder.indexOf(Labels.New_Line.getValue()))
						.split("\t");

				for (final String part : parts) {

					if(iSubTitle == 0){
						title.setText(part);
						title.setVisibility(View.VISIBLE);
					}
					
					if(iSubTitle == 1){
						subtitle1.setText(part);
						subtitle1.setVisibility(View.VISIBLE);
					}

					if(iSubTitle == 2){
						subtitle2.setText(part);
						subtitle2.setVisibility(View.VISIBLE);
					}
					
					if(iSubTitle == 3){
						subtitle3.setText(part);
						subtitle3.setVisibility(View.VISIBLE);
					}

					if(iSubTitle == 4){
						subtitle4.setText(part);
						subtitle4.setVisibility(View.VISIBLE);
					}
					
					if(iSubTitle == 5){
						subtitle5.setText(part);
						subtitle5.setVisibility(View.VISIBLE);
					}
					
					if(iSubTitle == 6){
						subtitle6.setText(part);
						subtitle6.setVisibility(View.VISIBLE);
					}
					
					iSubTitle++;
				}
			}

			final ImageView imageView = (ImageView) view
					.findViewById(R.id.imageView);
			imageView.setImageResource((isExpanded ? R.drawable.close_help
					: R.drawable.icon));

			// Here the icon is INVISIBLE rather than GONE, so it keeps its space and the cells
			// stay aligned.
			if (strBuilder.indexOf("¤") > 0) {

				imageView.setVisibility(View.INVISIBLE);
			} else {

				imageView.setVisibility(View.VISIBLE);
			}
			
			// Every cell's typeface is set on each bind, because a recycled view keeps the
			// typeface of its previous group.
			title.setTypeface(null,
					(strBuilder.indexOf("¤") > 0 ? Typeface.BOLD : Typeface.NORMAL));
			subtitle1.setTypeface(null,
					(strBuilder.indexOf("¤") > 0 ? Typeface.BOLD : Typeface.NORMAL));
			subtitle2.setTypeface(null,
					(strBuilder.indexOf("¤") > 0 ? Typeface.BOLD : Typeface.NORMAL));
			subtitle3.setTypeface(null,
					(strBuilder.indexOf("¤") > 0 ? Typeface.BOLD : Typeface.NORMAL));
			subtitle4.setTypeface(null,
					(strBuilder.indexOf("¤") > 0 ? Typeface.BOLD : Typeface.NORMAL));
			subtitle5.setTypeface(null,
					(strBuilder.indexOf("¤") > 0 ? Typeface.BOLD : Typeface.NORMAL));
			subtitle6.setTypeface(null,
					(strBuilder.indexOf("¤") > 0 ? Typeface.BOLD : Typeface.NORMAL));
		}

		return view;
	}

	/**
	 * Group and child ids are just positions, so they are reported as unstable.
	 */
	@Override
	public final boolean hasStableIds() {

		return false;
	}

	@Override
	public final boolean isChildSelectable(final int groupPosition,
			final int childPosition) {

		return true;
	}
}
