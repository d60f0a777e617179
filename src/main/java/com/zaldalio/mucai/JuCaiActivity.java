/*
 * Runs a sawn-timber volume calculator for the record type passed in the "TYPE" intent extra.
 * onCreate loads that type's saved rows from CalcDao into a newest-first list behind a ListView.
 * add() validates the inputs, computes volume and optional price through NumberUtil, saves the row
 * and then inserts it at the top of the list. Tapping a row deletes it after confirmation, and a
 * title popup exports or clears the rows. Every change to the list is followed by setCount(),
 * which rebuilds the summary line. A native express ad loads into a footer view, which its close
 * button can remove.
 */
package com.zaldalio.mucai;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.zaldalio.mucai.widget.ConfirmDialog;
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

public class JuCaiActivity extends BaseCalcActivity implements
		View.OnClickListener, TitlePopup.OnItemOnClickListener, NativeExpressAD.NativeExpressADListener {

	/**
	 * Input fields for length, width, thickness, pieces per stack, stack count and unit price;
	 * duiET is given the default "1" in initView.
	 */
	private EditText longET, widthET, heightET, countET, duiET, priceET;
	private TextView countTv;

	/**
	 * Kept newest first because add() inserts at index 0, and shared by the adapter, setCount()
	 * and the delete and clear paths.
	 */
	private List<CalcBean> list;
	private CalcAdapter adapter;
	/**
	 * Record type from the intent; it scopes the rows loaded, the type stored on new beans, and
	 * which rows clearAll() deletes.
	 */
	private String mType;

	private TitlePopup titlePopup;
	private ImageView mRightView;
	static final String TAG = "JuCaiActivity";

	private ListView listView;
	private final String shareWeixin = "分享到微信";
	NativeExpressAD nativeExpressAD;
	/**
	 * The ad view currently shown in the footer; it is destroyed when replaced and in onDestroy.
	 */
	NativeExpressADView nativeExpressADView;
	private View footer;
	private FrameLayout contentLayout;
	private ImageView close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView() must run before the list is built, because it creates the footer and countTv
		// that addFooterView and setCount() use later.
		setContentView(R.layout.activity_jucai);
		mType = getIntent().getStringExtra("TYPE");
		initHead();
		initView();
		list = CalcDao.getCalcList(this, mType);
		adapter = new CalcAdapter(this, list);
		listView = (ListView) findViewById(R.id.my_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				deleteWithCheck(position);
			}
		});
		setCount();
		titlePopup = new TitlePopup(JuCaiActivity.this,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titlePopup.setItemOnClickListener(this);

		titlePopup.addAction(new ActionItem("导出", null));
		titlePopup.addAction(new ActionItem("清空", null));
		listView.addFooterView(footer);
		// The ad is requested only after the footer holding contentLayout is attached, so
		// onADLoaded can place the ad there.
		refreshAd();
	}

    private void refreshAd() {
        // The width is 340 and the height is left to the SDK; autoplay is set to Wi-Fi only, and
        // playback starts muted.
        ADSize adSize = new ADSize(340, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
        nativeExpressAD = new NativeExpressAD(this, adSize, Constants.NativeExpressPosID, this);
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI).setAutoPlayMuted(true).build());
        // Requests one ad, so onADLoaded reads only the first element of the list it receives.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onNoAD(AdError adError) {
	    // With no ad, both the close button and the empty container are hidden, but the footer
	    // itself stays in the list.
	    close.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        Log.i("AD_DEMO", String.format("onADError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADLoaded(final List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        // The view changes are posted to the UI thread because the footer views may only be
        // changed there.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 释放前一个NativeExpressADView的资源
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                nativeExpressADView = adList.get(0);
                // The media listener is attached only to video ads; all of its callbacks are
                // empty.
                if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    nativeExpressADView.setMediaListener(mediaListener);
                }
                nativeExpressADView.render();
                // Clears any earlier ad from the container so only one ad view is shown at a time.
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
	    close.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        Log.i(TAG, "onADClosed");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication");
    }

    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {

        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        }

        @Override public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        }

        @Override public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        }

        @Override public void onVideoCached(NativeExpressADView nativeExpressADView) {
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the ad view still held, if one ever loaded.
        super.onDestroy();
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    private void deleteWithCheck(final int position) {
	    // Converts the list position into a row number counted from the oldest entry, since newer
	    // rows sit at the top. For example, with 3 rows, position 0 is row 3 and position 2 is row
	    // 1. The footer sits at position 3, which gives 0, so tapping the ad footer does nothing.
	    int rowNumber = list.size() - position;
	    if (rowNumber == 0) {
	        return;
	    }
	    ConfirmDialog dialog = new ConfirmDialog(this, "删除此行", "是否删除第" + rowNumber +
                "行?", "取消", "确定");
	    dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
	        @Override
	        public void onConfirmListener() {
	            // Re-checks the bounds when the user confirms, because the list may have shrunk
	            // while the dialog was open. The row is removed from the database first, then from
	            // memory, and then the summary is refreshed.
	            if (list != null && position < list.size()) {
	                CalcBean bean = list.get(position);
	                CalcDao.delete(JuCaiActivity.this, bean.type, bean.id);
	                list.remove(position);
	                adapter.notifyDataSetChanged();
	                setCount();
	            }
	        }

	        @Override
	        public void onCancelListener() {
	        }
	    });
	    dialog.show();
	}

	private void initHead() {
		((TextView) findViewById(R.id.title)).setText("锯材");
		mRightView = (ImageView) findViewById(R.id.right);
		mRightView.setVisibility(View.VISIBLE);
		mRightView.setImageResource(R.drawable.c_title_more);
		mRightView.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	private void initView() {
		findViewById(R.id.add).setOnClickListener(this);
		longET = (EditText) findViewById(R.id.long_editor);
		widthET = (EditText) findViewById(R.id.width_editor);
		heightET = (EditText) findViewById(R.id.height_editor);
		countET = (EditText) findViewById(R.id.count_editor);
		duiET = (EditText) findViewById(R.id.dui_editor);
		duiET.setText("1");
		countTv = (TextView) findViewById(R.id.count);
		priceET = (EditText) findViewById(R.id.price_editor);
		footer = View.inflate(this, R.layout.footer_ad, null);
		contentLayout = (FrameLayout) footer.findViewById(R.id.contentLayout);
		close = (ImageView) footer.findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes the whole footer from the list, not just the ad, so the ad cannot come
				// back until the activity is recreated.
				listView.removeFooterView(footer);
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.right:
			titlePopup.show(mRightView);
			break;
		// This is the last case, so having no break does not fall through.
		case R.id.add:
			add();
		}
	}

	private void add() {
		// Fields are checked in on-screen order, and the first empty one shows its own toast and
		// stops. Price is optional. Any exception shows one generic toast, for example from a
		// count like "2.5" that Integer.parseInt rejects. Because parsing runs before CalcDao.add,
		// a bad count saves nothing.
		try {
			String long_ = longET.getText().toString().trim();
			if (TextUtils.isEmpty(long_)) {
				ToastUtil.showToast("长度不能为空");
				return;
			}
			String width = widthET.getText().toString().trim();
			if (TextUtils.isEmpty(width)) {
				ToastUtil.showToast("宽度不能为空");
				return;
			}

			String height = heightET.getText().toString().trim();
			if (TextUtils.isEmpty(height)) {
				ToastUtil.showToast("厚度不能为空");
				return;
			}
			String count = countET.getText().toString().trim();
			if (TextUtils.isEmpty(count)) {
				ToastUtil.showToast("数量不能为空");
				return;
			}
			String dui = duiET.getText().toString().trim();
			if (TextUtils.isEmpty(dui)) {
				ToastUtil.showToast("堆不能为空");
				return;
			}
			String price = priceET.getText().toString().trim();
			
			// Volume is the product of all five inputs as strings. For example, inputs 2, 0.2,
			// 0.1, 10 and 1 give 0.4.
			String volume = NumberUtil.multiplyStr(long_, width, height, count, dui);
			String total = "";
			// The total price is computed only when a price was entered; otherwise it stays empty,
			// and the price text in the row content is empty.
			if (price != null && !price.trim().equals("")) {
				total = NumberUtil.multiplyIntStr(this, price, volume);
			}
			CalcBean bean = new CalcBean();
			bean.length = long_;
			bean.width = width;
			bean.height = height;
			bean.danjia = price;
			bean.content = long_+"x"+width+"x"+height+","+count+"根/堆,"+dui+"堆,"+price+"元/立.计"+volume+"立";
			// An empty total or one of "0" is left out of the display text, although a "0" total
			// is still stored in bean.price below.
			if (total != null && !total.trim().equals("") && !total.trim().equals("0")) {
				bean.content = bean.content + ", " + total + "元";
			}
			bean.shuliang = Integer.parseInt(count);
			bean.dui = Integer.parseInt(dui);
			bean.type = mType;
			if (volume != null && !volume.equals("")) {
				bean.tiji = volume;
			}
			
			if (total != null && !total.equals("")) {
				bean.price = total;
			}
			// The row is shown only when the database returns a positive id. Otherwise the inputs
			// are dropped silently and the list is left unchanged.
			int id = CalcDao.add(this, bean);
			if (id > 0) {
				bean.id = id;
				list.add(0, bean);
				adapter.notifyDataSetChanged();
				setCount();
			}
		} catch (Exception e) {
			ToastUtil.showToast("无法计算");
		}
	}

	private void setCount() {
		// An empty list clears the summary instead of showing zeros.
		if (list.size() == 0) {
			countTv.setText("");
			return;
		}
		int count = 0;
		// Volume and price are summed as decimal strings starting from "0"; piece and stack counts
		// are summed as ints.
		String totalVolume = "0";
		String totalPrice = "0";
		int dui = 0;
		for (CalcBean bean : list) {
			count += bean.shuliang;
			dui += bean.dui;
			totalVolume = NumberUtil.addStr(totalVolume, bean.tiji);
			totalPrice = NumberUtil.addStr(totalPrice, bean.price);
		}
		String summary = "[累计]" + count + "根," + dui + "堆,材积:"
				+ totalVolume + "立";
		// The total price is appended only when it summed to something other than "0", so a list
		// with no prices shows only counts and volume.
		if (totalPrice != null && !totalPrice.equals("0")) {
			summary += ",总价:" + totalPrice + "元";
		}
		countTv.setText(summary);
	}

	/**
	 * Sets the summary to empty directly instead of calling setCount(), which would give the same
	 * result for an empty list. Only rows of the current type are deleted from the database.
	 */
	public void clearAll() {
		countTv.setText("");
		list.clear();
		CalcDao.deleteAll(this, mType);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onItemClick(ActionItem item, int position) {
		// Actions are matched by their title text, so these strings must stay identical to those
		// passed to addAction in onCreate.
		if (item.mTitle.equals("导出")) {
			exportFile(list, "long_width_height");
		} else if (item.mTitle.equals("清空")) {
			clearWithCheck();
		}

	}
	private void clearWithCheck() {

	    // Nothing is deleted until the user confirms; cancelling leaves the list and database as
	    // they were.
	    ConfirmDialog dialog = new ConfirmDialog(this, "清空数据", "是否清空?", "取消", "确定");
	    dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
	        @Override
	        public void onConfirmListener() {
	                clearAll();
	        }
	        @Override
	        public void onCancelListener() {
	        }
	    });
	    dialog.show();
	}
}
