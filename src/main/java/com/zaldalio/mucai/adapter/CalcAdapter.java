package com.zaldalio.mucai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldalio.mucai.R;
import com.zaldalio.mucai.bean.CalcBean;

import java.util.List;

public class CalcAdapter extends BaseAdapter {
	private Context mContext;
	private List<CalcBean> mList;

	public CalcAdapter(Context context, List<CalcBean> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_calc, parent, false);
		}
		// 行号从最新一行倒数：第 size - position 行
		((TextView) convertView.findViewById(R.id.index)).setText(String.valueOf(mList.size() - position));
		((TextView) convertView.findViewById(R.id.content)).setText(mList.get(position).content);
		return convertView;
	}
}
