/*
 * Runs a tally sheet for log volumes. The user enters length, diameter (or perimeter), count and
 * an optional unit price. Each add computes a volume with WoodCalc, saves a CalcBean through
 * CalcDao under the intent's TYPE, and puts it at the top of the list shown by CalcAdapter.
 * Adding, deleting and clearing each update the database, the in-memory list and the adapter
 * together, and the totals text is then refreshed. When the intent's showAd flag is set, a native
 * express ad is loaded into the list footer.
 */
package com.zaldalio.mucai;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldalio.mucai.adapter.CalcAdapter;
import com.zaldalio.mucai.bean.ActionItem;
import com.zaldalio.mucai.bean.CalcBean;
import com.zaldalio.mucai.db.CalcDao;
import com.zaldalio.mucai.util.NumberUtil;
import com.zaldalio.mucai.util.Prefutil;
import com.zaldalio.mucai.util.WoodCalc;
import com.zaldalio.mucai.widget.ConfirmDialog;
import com.zaldalio.mucai.widget.ListDialog;
import com.zaldalio.mucai.widget.TitlePopup;
import com.zaldalio.mucai.widget.ToastUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class CalcActivity extends BaseCalcActivity implements View.OnClickListener, TitlePopup.OnItemOnClickListener , NativeExpressAD.NativeExpressADListener {
	
	private String TAG=CalcActivity.class.getSimpleName();
	private ListView listView;
	private TitlePopup titlePopup;
	private ImageView mRightView;
	private CalcAdapter adapter;
	/**
	 * Rows are kept newest first; this same instance is handed to the adapter, so changing it and
	 * then calling notifyDataSetChanged updates the screen.
	 */
	private List<CalcBean> list;
	private EditText longET;
	private EditText diameterET;
	private EditText perimeterET;
	private EditText priceET;
	private EditText countET;
	private TextView countTv;
	/**
	 * Record type from the intent. It selects which stored rows are loaded or cleared, and it is
	 * the formula key passed to WoodCalc.
	 */
	private String mType;
	private String mTitle;
	private final String shareWeixin="分享到微信";
	private View footer;
	private FrameLayout contentLayout;
	private ImageView close;
	private boolean mShowAd;
	NativeExpressAD nativeExpressAD ;
	/**
	 * The ad view currently shown, kept so it can be destroyed when it is replaced or when the
	 * activity ends.
	 */
	NativeExpressADView nativeExpressADView ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calc);
		mType = getIntent().getStringExtra("TYPE");
		mTitle=getIntent().getStringExtra("TITLE");
		mShowAd = getIntent().getBooleanExtra("showAd",false);
		initHead();
		initView();
		
		// The list must exist before the adapter is built, and setCount below needs countTv, which
		// initView sets, so initView has to run first.
		list=CalcDao.getCalcList(this, mType);
		
		adapter=new CalcAdapter(this, list);
		listView=(ListView)findViewById(R.id.my_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				deleteWithCheck(position);
			}
		});
		setCount();
		titlePopup=new TitlePopup(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titlePopup.setItemOnClickListener(this);
		titlePopup.addAction(new ActionItem("导出",null));
		titlePopup.addAction(new ActionItem("清空",null));
		// The footer is inflated in initView; as the last list position it is also clickable,
		// which deleteWithCheck ignores.
		listView.addFooterView(footer);
		if(mShowAd){
			refreshAd();
		}
	}
	private void refreshAd(){
		// Requests a 340-wide ad with automatic height; loadAD(1) below asks for a single ad.
		nativeExpressAD = new NativeExpressAD(CalcActivity.this, new ADSize(340, ADSize.AUTO_HEIGHT), Constants.NativeExpressPosID, this);
		nativeExpressAD.setVideoOption(new VideoOption.Builder()
				.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
				.setAutoPlayMuted(true) // 自动播放时为静音
				.build());
		nativeExpressAD.loadAD(1);
	}

	@Override
	public void onNoAD(AdError adError) {
		Log.i("AD_DEMO", String.format("onADError, error code: %d, error msg: %s",
				adError.getErrorCode(), adError.getErrorMsg()));
		close.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
	}

	/**
	 * No-op callbacks, attached only when the loaded ad is a video.
	 */
	private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
		@Override
		public void onVideoInit(NativeExpressADView adView) {
		}

		@Override
		public void onVideoLoading(NativeExpressADView adView) {
		}

		@Override
		public void onVideoCached(NativeExpressADView adView) {
		}

		@Override
		public void onVideoReady(NativeExpressADView adView, long duration) {
		}

		@Override
		public void onVideoStart(NativeExpressADView adView) {
		}

		@Override
		public void onVideoPause(NativeExpressADView adView) {
		}

		@Override
		public void onVideoComplete(NativeExpressADView adView) {
		}

		@Override
		public void onVideoError(NativeExpressADView adView, AdError error) {
		}

		@Override
		public void onVideoPageOpen(NativeExpressADView adView) {
		}

		@Override
		public void onVideoPageClose(NativeExpressADView adView) {
		}
	};

	@Override
	public void onADLoaded(List<NativeExpressADView> list) {
		Log.i(TAG, "onADLoaded: " + list.size());
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (nativeExpressADView != null) {
					nativeExpressADView.destroy();
				}
				nativeExpressADView = list.get(0);
				if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
					nativeExpressADView.setMediaListener(mediaListener);
				}
				nativeExpressADView.render();
				if (contentLayout.getChildCount() > 0) {
					contentLayout.removeAllViews();
				}
				contentLayout.addView(nativeExpressADView);
				close.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onRenderFail(NativeExpressADView nativeExpressADView) {
		Log.i(TAG, "onRenderFail");
	}

	@Override
	public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
		Log.i(TAG, "onRenderSuccess");
	}

	@Override
	public void onADExposure(NativeExpressADView nativeExpressADView) {
		Log.i(TAG, "onADExposure");
	}

	@Override
	public void onADClicked(NativeExpressADView nativeExpressADView) {
		Log.i(TAG, "onADClicked");
	}

	@Override
	public void onADClosed(NativeExpressADView nativeExpressADView) {
		Log.i(TAG, "onADClosed");
		close.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
	}

	@Override
	public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
		Log.i(TAG, "onADLeftApplication");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(nativeExpressADView!=null){
			nativeExpressADView.destroy();
		}
	}

	private void deleteWithCheck(final int position){
		// Rows are numbered from the bottom because the list is newest first. With 5 rows,
		// position 0 is row 5 and position 4 is row 1. The footer at position 5 gives 0 and
		// returns without a dialog.
		final int rowNumber = list.size() - position;
		if (rowNumber == 0){
			return;
		}
		final ConfirmDialog confirmDialog = new ConfirmDialog(this, "删除此行", "是否删除第" + rowNumber + "行?", "取消", "确定");
		confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
			@Override
			public void onConfirmListener() {
				// The position is checked again at confirm time, since the list may have changed
				// while the dialog was open.
				if (list != null && position < list.size()){
					CalcBean bean = list.get(position);
					// The bean's type and id identify the stored row; the list entry is removed
					// after it, then totals are recomputed.
					CalcDao.delete(CalcActivity.this, bean.type, bean.id);
					list.remove(position);
					adapter.notifyDataSetChanged();
					setCount();
				}
			}

			@Override
			public void onCancelListener() {

			}
		});
		confirmDialog.show();
	}

	private void initView() {
		findViewById(R.id.add).setOnClickListener(this);
		longET=(EditText) findViewById(R.id.long_editor);
		diameterET=(EditText) findViewById(R.id.diameter_editor);

		perimeterET = findViewById(R.id.perimeter_editor);
		diameterET.addTextChangedListener(diameterWatcher);
		perimeterET.addTextChangedListener(perimeterWatcher);
		countET=(EditText) findViewById(R.id.count_editor);
		countTv=(TextView) findViewById(R.id.count);
		priceET=(EditText) findViewById(R.id.price_editor);

		// The perimeter row is hidden when PERIMETER_SHOW is 1, which is also the default when
		// unset.
		View perimeterLayout = findViewById(R.id.perimeter_layout);
		int showPerimeter = Prefutil.getInt(this, "PERIMETER_SHOW", 1);
		if (showPerimeter == 1) {
			perimeterLayout.setVisibility(View.GONE);
		}else {
			perimeterLayout.setVisibility(View.VISIBLE);
		}

		footer = View.inflate(this, R.layout.footer_ad, null);
		contentLayout = (FrameLayout) footer.findViewById(R.id.contentLayout);
		close = (ImageView) footer.findViewById(R.id.close);
		// Closing empties the ad container and hides the footer's parts.
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contentLayout.removeAllViews();
				close.setVisibility(View.GONE);
				contentLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Keeps the perimeter field equal to diameter × 3.1415. The perimeter watcher is removed
	 * around setText; otherwise each field's update would fire the other's watcher in a loop.
	 */
	private final TextWatcher diameterWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String perimeterStr = NumberUtil.multiplyStr("3.1415", s.toString());
			perimeterET.removeTextChangedListener(perimeterWatcher);
			perimeterET.setText(perimeterStr);
			perimeterET.addTextChangedListener(perimeterWatcher);
		}
	};
	private final TextWatcher perimeterWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The reverse of diameterWatcher: diameter = perimeter ÷ 3.1415, set with the diameter
			// watcher detached for the same reason.
			String diameterStr = NumberUtil.divideStr(s.toString(), "3.1415");
			diameterET.removeTextChangedListener(diameterWatcher);
			diameterET.setText(diameterStr);
			diameterET.addTextChangedListener(diameterWatcher);
		}
	};
	
	private void initHead(){
		TextView tv=(TextView) findViewById(R.id.title);
		tv.setText(mTitle);
		mRightView=(ImageView) findViewById(R.id.right);
		mRightView.setVisibility(View.VISIBLE);
		mRightView.setImageResource(R.drawable.c_title_more);
		mRightView.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Routes the header back button, the header menu icon and the add button.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.right:
			titlePopup.show(mRightView);
			break;
			
		case R.id.add:
			add();
			break;
		}
	}
	
	private void add(){
		try{
			// Moving focus off and back onto the diameter field leaves the cursor there after each
			// add.
			diameterET.clearFocus();
			diameterET.requestFocus();
			String len=longET.getText().toString().trim();
			if(TextUtils.isEmpty(len)){
				ToastUtil.showToast("长度不能为空");
				return;
			}
			String diameter=diameterET.getText().toString().trim();
			if(TextUtils.isEmpty(diameter)){
				ToastUtil.showToast("直径不能为空");
				return;
			}
			String countStr=countET.getText().toString().trim();
			if(TextUtils.isEmpty(countStr)){
				ToastUtil.showToast("数量不能为空");
				return;
			}
			String price=priceET.getText().toString().trim();
			// A non-numeric length, diameter or count throws here, and the catch at the end shows
			// the "cannot calculate" toast.
			double length=Double.parseDouble(len);
			double d = Double.parseDouble(diameter);
			int shuliang= Integer.parseInt(countStr);
			int showD13 = Prefutil.getInt(App.gContext, "d13", -1);

			// For the two yuanmu types, if the user has not yet chosen a formula (d13 is -1), a
			// diameter typed exactly "13" with length from 2 to 10 opens a choice dialog instead
			// of adding. Because the comparison is on the text, "13.0" does not trigger it.
			if ((mType.equals("yuanmu_2013") || mType.equals("yuanmu_1984")) && showD13 == -1){
				//13cm是分界
				if (diameter.equals("13")){
					if (length >= 2 && length <= 10){
						//显示对话框
						showSpecialDialog(length, d, shuliang);
						return;
					}
				}

			}

			String volumeStr = WoodCalc.calcVolume(mType, length, d, shuliang);
			// A null volume from WoodCalc means the type or inputs could not be computed, and
			// nothing is saved.
			if (volumeStr == null){
				ToastUtil.showToast("无法计算");
				return;
			}
			String priceTotal = "";
			// The total price is computed only when a unit price was entered; otherwise it stays
			// empty and is left off the row.
			if (price != null && !price.trim().equals("")){
				priceTotal = NumberUtil.multiplyIntStr(this,price, volumeStr);
			}

			CalcBean bean = new CalcBean();
			bean.length = len;
			bean.diameter = diameter;
			bean.danjia = price;
			// Builds the row text. Length 4, diameter 20, 3 pieces and price 500 give
			// "长4m,径20cm,3根,500元/立.计" followed by the volume and "立". A nonzero total is appended
			// next.
			bean.content="长" + NumberUtil.subZeroAndDot(""+length) + "m,"+"径" + NumberUtil.subZeroAndDot(""+d) + "cm,"+
					+shuliang+"根," + price + "元/立" + ".计" + volumeStr + "立";
			if (priceTotal != null && !priceTotal.trim().equals("") && !priceTotal.trim().equals("0")){
				bean.content += (", " + priceTotal+"元");
			}
			bean.type=mType;
			bean.shuliang=shuliang;
			if(volumeStr != null && !volumeStr.equals("")){
				bean.tiji = volumeStr;
			}
			if(priceTotal != null && !priceTotal.equals("")){
				bean.price = priceTotal;
			}
			// The row is shown only if the DAO returns a positive id, which is then kept for later
			// deletes.
			int id=CalcDao.add(this, bean);
			if(id>0){
				bean.id=id;
				list.add(0, bean);
				adapter.notifyDataSetChanged();
				setCount();
			}
		}catch(Exception e){ToastUtil.showToast("无法计算");}
	}

	/**
	 * Offers two single-log volumes (count is not applied) so the user can pick one. v1 =
	 * 0.7854·L·(D+0.45L+0.2)²/10000, and v2 uses D+0.5L+0.005L²+0.000125·L·(14−L)²·(D−10). For L=4
	 * and D=13, v1 ≈ 0.0707 and v2 ≈ 0.0729 before formatting.
	 */
	private void showSpecialDialog(double length, double d, int shuliang){
		//两类算法，返回结果，让用户选择
		String[] items = new String[2];
		double factor=0.7854*length;
		double v1 = Math.pow(d + 0.45 * length + 0.2, 2) * factor;
		v1 = v1 / 10000;
		double v2 = factor* Math.pow(d + 0.5 * length + Math.pow(length, 2) * 0.005 + 0.000125 * length * Math.pow(14 - length, 2) * (d - 10), 2);
		v2 = v2 / 10000;
		items[0] = NumberUtil.showRealThreeDouble(v1);
		items[1] = NumberUtil.showRealThreeDouble(v2);
		android.app.Dialog listDialog = ListDialog.createListDialog(this, items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//已选中某一项
				Prefutil.setInt(App.gContext, "d13", which);
				add();
			}
		});
		listDialog.show();
	}

	
	/**
	 * Sums counts, volumes and prices as strings starting from "0" through NumberUtil.addStr. An
	 * empty list clears the text, and the price line is omitted when the summed price is "0".
	 */
	private void setCount(){
		if(list.size()==0){
			countTv.setText("");
			return;
		}
		int totalCount=0;
		String tiji = "0";
		String price = "0";
		for(CalcBean bean:list){
			totalCount+=bean.shuliang;
			tiji=NumberUtil.addStr(tiji, bean.tiji);
			price=NumberUtil.addStr(price, bean.price);
		}
		String text="[累计]\n数量:"+totalCount+"根"+"\n材积:"+tiji+"立";
		if(price != null && !price.equals("0")){
			text = text + "\n总价:" + price + "元";
		}
		countTv.setText(text);
	}
	
	/**
	 * Empties the totals text, the list and this type's stored rows, then refreshes the adapter.
	 */
	public void clearAll(){
		countTv.setText("");
		list.clear();
		CalcDao.deleteAll(this, mType);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onItemClick(ActionItem item, int position) {
		// Menu items are matched by their title text, so these strings must equal the titles added
		// in onCreate.
		if(item.mTitle.equals("导出")){
			exportFile(list,"diameter");
		}else if(item.mTitle.equals("清空")){
			clearWithCheck();
		}
	}

	/**
	 * Clearing removes every stored row of this type, so it asks for confirmation first.
	 */
	private void clearWithCheck(){
		final ConfirmDialog confirmDialog = new ConfirmDialog(this, "清空数据", "是否清空?", "取消", "确定");
		confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
			@Override
			public void onConfirmListener() {
				clearAll();
			}

			@Override
			public void onCancelListener() {

			}
		});

		confirmDialog.show();
	}
}
