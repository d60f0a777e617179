package com.zaldalio.mucai.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zaldalio.mucai.R;
import com.zaldalio.mucai.bean.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏右侧的下拉菜单
 */
public class TitlePopup extends PopupWindow {
	private List<ActionItem> mActionItems = new ArrayList<>();
	private ArrayAdapter<String> mAdapter;
	private OnItemOnClickListener mItemOnClickListener;

	public TitlePopup(Context context, int width, int height) {
		super(LayoutInflater.from(context).inflate(R.layout.layout_title_popup, null), width, height, true);
		// 有背景时点外面可关闭
		setBackgroundDrawable(new ColorDrawable(0));
		mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
		ListView listView = (ListView) getContentView().findViewById(R.id.title_list);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (mItemOnClickListener != null) {
					mItemOnClickListener.onItemClick(mActionItems.get(position), position);
				}
			}
		});
	}

	public void addAction(ActionItem action) {
		mActionItems.add(action);
		mAdapter.add(action.mTitle);
	}

	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
		mItemOnClickListener = onItemOnClickListener;
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	public interface OnItemOnClickListener {
		void onItemClick(ActionItem item, int position);
	}
}
