/*
 * Main menu screen of a timber volume calculator: it routes menu taps to the calculator and info
 * screens, handles the first-launch agreement dialog, shows an update prompt, and loads one native
 * express ad into contentLayout. On a first launch the menu is shown with the agreement dialog and
 * no ad is requested; on later launches a spinner runs on loadImg while refreshAd loads an ad. The
 * ad callbacks hop to the UI thread and call loadAdFinsish, which stops the spinner and clears
 * contentLayout before an ad is inserted or the ad area is hidden. nativeExpressADView and bv hold
 * the live ad views and are destroyed when replaced and in onDestroy.
 */
package com.zaldalio.mucai;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldalio.mucai.util.BackgroundTask;
import com.zaldalio.mucai.util.Prefutil;
import com.zaldalio.mucai.util.SystemUtility;
import com.zaldalio.mucai.widget.BaseDialog;
import com.zaldalio.mucai.widget.ConfirmDialog;
import com.zaldalio.mucai.widget.ToastUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {
    static final String TAG = "MainActivity";
    /**
     * Container that receives the loaded ad view; it is emptied by loadAdFinsish and doCloseBanner
     * and hidden when no ad can be shown.
     */
    LinearLayout contentLayout;
    ImageView loadImg;
    /**
     * Cached banner, built lazily by getBanner and reset to null by doCloseBanner so the next
     * getBanner call creates a new one.
     */
    UnifiedBannerView bv;
    NativeExpressAD nativeExpressAD;
    /**
     * Outer ad area; hiding it together with contentLayout hides the whole ad block, including the
     * close button.
     */
    View adView;
    /**
     * The ad currently on screen; each newly loaded ad replaces it after the old one is destroyed.
     */
    NativeExpressADView nativeExpressADView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initHead();

        // Views must be looked up after setContentView, since findViewById searches the layout
        // inflated there.
        contentLayout = findViewById(R.id.contentLayout);
        loadImg = findViewById(R.id.loadImg);
        findViewById(R.id.yuanmu_new_layout).setOnClickListener(this);
        findViewById(R.id.yuanmu_layout).setOnClickListener(this);
        findViewById(R.id.yuantiao_new_layout).setOnClickListener(this);
        findViewById(R.id.yuantiao_layout).setOnClickListener(this);
        findViewById(R.id.xiaoyuantiao_layout).setOnClickListener(this);
        findViewById(R.id.centeryuantiao_layout).setOnClickListener(this);
        findViewById(R.id.yicai_layout).setOnClickListener(this);
        findViewById(R.id.jucai_layout).setOnClickListener(this);
        findViewById(R.id.round_layout).setOnClickListener(this);
        findViewById(R.id.mini_layout).setOnClickListener(this);
        findViewById(R.id.download_layout).setOnClickListener(this);
        findViewById(R.id.suggestion_layout).setOnClickListener(this);
        findViewById(R.id.setting_layout).setOnClickListener(this);
        findViewById(R.id.about_layout).setOnClickListener(this);
        findViewById(R.id.privacyLayout).setOnClickListener(this);
        findViewById(R.id.agreementLayout).setOnClickListener(this);
        findViewById(R.id.ad_close).setOnClickListener(this);

        adView = findViewById(R.id.ad_view);
        // The close button stays hidden until onADLoaded has put an ad on screen.
        findViewById(R.id.ad_close).setVisibility(View.GONE);

        // The stored version code defaults to 0, so with no stored value the check never passes.
        // The prompt appears only when the stored code is greater than the installed one, for
        // example stored 12 against installed 10.
        int versionCode = Prefutil.getInt(this, "pref.version.code", 0);
        if (versionCode > SystemUtility.getVersionCode(this)) {
           updateWithCheck();
        }

        // Defaults to true, so the agreement dialog appears until the user taps the agree button,
        // which stores false.
        boolean isFirstInstall = Prefutil.getBoolean(this, "pref.version.first_install", true);
        if (isFirstInstall) {
            // With content hidden and no refreshAd call in this branch, no ad is requested during
            // this launch; ads load only on later launches, in the else branch.
            contentLayout.setVisibility(View.GONE);
            View agreeMentView = LayoutInflater.from(mContext).inflate(R.layout.agreement_dialog_layout, null, false);
            LinearLayout agreemntLayout = (LinearLayout) agreeMentView.findViewById(R.id.agreementLayout);
            TextView agreement = (TextView) agreeMentView.findViewById(R.id.serviceAgreement);
            TextView privacy = (TextView) agreeMentView.findViewById(R.id.privacy);
            agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            agreement.getPaint().setAntiAlias(true);
            privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            privacy.getPaint().setAntiAlias(true);
            // The agreement row and the privacy link each open their own document screen while the
            // dialog stays up.
            agreemntLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAgreementActivity();
                }
            });
            privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPrivacyActivity();
                }
            });

            BaseDialog.Builder builder = new BaseDialog.Builder(this);
            // The dialog cannot be cancelled, so the user must pick one of the two buttons. Here
            // the positive button declines and the negative button agrees.
            builder.setContentView(agreeMentView).setTitle("服务协议和隐私政策")
                    .setCancelable(false)
                    .setPositiveButton("暂不使用", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Declining dismisses the dialog and then acts like Back, leaving the screen
                    // without saving anything, so the dialog appears again on the next launch.
                    onBackPressed();

                }
            }).setNegativeButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is saved before App.initSDK runs, so later launches skip the dialog
                    // and take the ad-loading branch.
                    Prefutil.setBoolean(mContext, "pref.version.first_install", false);
                    App.initSDK();
                    dialog.dismiss();
                }
            });
            builder.create().show();

        } else {
            contentLayout.setVisibility(View.VISIBLE);
            // Endless linear spin around the image's own center, one turn per 1200 ms;
            // loadAdFinsish stops it.
            RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setDuration(1200);
            rotate.setRepeatCount(Animation.INFINITE);
            loadImg.startAnimation(rotate);

            refreshAd();
        }


    }

    private void refreshAd() {
        // Requests a 340-wide ad whose height is chosen automatically; this activity is the
        // listener, so results arrive in onNoAD, onADLoaded and the render callbacks.
        nativeExpressAD = new NativeExpressAD(this, new ADSize(340, ADSize.AUTO_HEIGHT), Constants.NativeExpressPosID_main, this);
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // Asks for a single ad, which is why onADLoaded reads only the first list entry.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i("AD_DEMO", String.format("onADError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));

        // The callback may not run on the main thread, so the view changes go through
        // runOnUiThread; the inner post delays them until contentLayout's next message loop pass.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        loadAdFinsish();
                        // With no ad, the container and the outer ad area are both hidden, so no
                        // empty slot is left on the menu.
                        contentLayout.setVisibility(View.GONE);
                        adView.setVisibility(View.GONE);

                    }
                });
            }
        });

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Destroys the ad already on screen before replacing the reference, so the old
                // ad's resources are released.
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                nativeExpressADView = adList.get(0);
                // The media listener is attached only to video-pattern ads; all of its callbacks
                // are empty.
                if(nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    nativeExpressADView.setMediaListener(mediaListener);
                }
                // 渲染广告
                nativeExpressADView.render();

                // Clearing contentLayout first means it ends up holding only the new ad view.
                loadAdFinsish();
                contentLayout.addView(nativeExpressADView);
                findViewById(R.id.ad_close).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        // On a failed render the spinner is stopped and the ad block is hidden, just as in onNoAD,
        // but without the extra post.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAdFinsish();
                contentLayout.setVisibility(View.GONE);
                // The qualified name is needed because the parameter adView hides the field of the
                // same name.
                MainActivity.this.adView.setVisibility(View.GONE);

            }
        });

        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed");
        // Only the inner container is hidden here; the outer ad area and its close button keep
        // their current visibility.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contentLayout.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "onADLeftApplication");
    }

    /**
     * Shared cleanup for every ad outcome: stops the spinner and removes all children from
     * contentLayout.
     */
    private void loadAdFinsish() {
        loadImg.clearAnimation();
        contentLayout.removeAllViews();
    }

    private void updateWithCheck() {
        // An empty stored message falls back to a fixed default text, so the dialog always has
        // content.
        String updateContent = Prefutil.getString(this, "pref.version.content", "");
        if (TextUtils.isEmpty(updateContent)) {
            updateContent = "亲, 有新版本了, 优化很多细节, 请更新";
        }
        ConfirmDialog dialog = new ConfirmDialog(this, "新版本升级", updateContent,"取消", "确定");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmListener() {
                // Confirming opens the download page in a browser; cancelling does nothing beyond
                // closing the dialog.
                openBrowser();
            }

            @Override
            public void onCancelListener() {

            }
        });
        dialog.show();
    }

    /**
     * Returns the cached banner if there is one; otherwise it builds a banner that refreshes every
     * 30 seconds and inserts it at index 0 of contentLayout.
     */
    private UnifiedBannerView getBanner() {
        if (this.bv != null) {
            return this.bv;
        }
        if (bv != null) {
            contentLayout.removeView(bv);
            bv.destroy();
        }
        this.bv = new UnifiedBannerView(this, "YOUR_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The banner listener shows or hides both the inner container and the outer ad
                // area together, depending on whether an ad arrived.
                contentLayout.setVisibility(View.GONE);
                adView.setVisibility(View.GONE);
                Log.i(
                        "AD_DEMO",
                        String.format("Banner onNoAD，eCode = %d, eMsg = %s", adError.getErrorCode(),
                                adError.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                contentLayout.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
                Log.i("AD_DEMO", "ONBannerReceive");
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {
                // Closing the banner destroys it and clears the cache field, so a later getBanner
                // call creates a new banner.
                doCloseBanner();
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }
        });
        this.bv.setRefresh(30);
        // Inserting at index 0 places the banner above anything already in contentLayout.
        contentLayout.addView(bv, 0, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * Full screen width with a 640:100 aspect ratio: height is width / 6.4, so a 1080 px wide
     * screen gives round(168.75) = 169 px.
     */
    private LinearLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new LinearLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / (640.0f / 100)));
    }

    private void doCloseBanner() {
        // Removes every child of contentLayout, not only the banner, before destroying and
        // clearing the banner.
        contentLayout.removeAllViews();
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }

    private void openBrowser() {
        Uri uri = Uri.parse("http://www.app.example/mobile/mucai.html");
        // Uses an implicit view intent, so the system picks the app that opens the page.
        Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        // Background work is cleared before the activity is torn down, and then both ad views are
        // destroyed if they exist.
        BackgroundTask.clear();
        super.onDestroy();
        if (bv != null) {
            bv.destroy();
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    private void initHead() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("木材材积计算器[示例应用]");
        findViewById(R.id.back).setVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.yuanmu_new_layout) {
            startCalcActivity("yuanmu_2013", "原木", true);

        } else if (id == R.id.yuanmu_layout) {
            startCalcActivity("yuanmu_1984", "原木(旧)", true);

        } else if (id == R.id.yuantiao_new_layout) {
            startCalcActivity("yuantiao_2009", "原条", false);

        } else if (id == R.id.yuantiao_layout) {
            startCalcActivity("yuantiao_1984", "原条(旧)", false);

        } else if (id == R.id.xiaoyuantiao_layout) {
            startCalcActivity("xiaoyuantiao_1992", "小原条(旧)", false);

        } else if (id == R.id.centeryuantiao_layout) {
            startCalcActivity("yuantiao_zhongyangzhijing", "原条(中央直径)", false);

        } else if (id == R.id.yicai_layout) {
            startCalcActivity("chuanmu", "椽材", false);

        } else if (id == R.id.jucai_layout) {
            // The sawn-timber screen gets no showAd extra, unlike the other calculators.
            startJuCaiActivity("jumu", "锯材");

        } else if (id == R.id.round_layout) {
            startRoundActivity("round", "圆台木材", false);

        } else if (id == R.id.mini_layout) {
            launchMiniProgram();

        } else if (id == R.id.download_layout) {
            doStartDownload();

        }else if (id == R.id.suggestion_layout) {
            startSuggestionActivity();

        }else if (id == R.id.setting_layout) {
            startSettingActivity();

        }else if (id == R.id.about_layout) {
            startAboutActivity();

        }else if (id == R.id.agreementLayout) {
            startAgreementActivity();

        }else if (id == R.id.privacyLayout) {
            startPrivacyActivity();

        }else if (id == R.id.ad_close) {
            // The close button only hides the ad block; the ad view stays in memory until the next
            // load or onDestroy.
            adView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);


        }

    }

    private void startSettingActivity() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    private void startSuggestionActivity() {
        Intent intent = new Intent(this, SuggestionActivity.class);
        startActivity(intent);
    }
    private void startAboutActivity() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    private void startPrivacyActivity() {
        Intent intent = new Intent(this, PrivacyActivity.class);
        startActivity(intent);
    }
    private void startAgreementActivity() {
        Intent intent = new Intent(this, AgreementActivity.class);
        startActivity(intent);
    }
    /**
     * Passes the calculator type key, title and ad flag as extras under the names TYPE, TITLE and
     * showAd, which CalcActivity reads.
     */
    private void startCalcActivity(String type, String title, boolean showAd) {
        Intent intent = new Intent(this, CalcActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("TITLE", title);
        intent.putExtra("showAd", showAd);
        startActivity(intent);
    }

    /**
     * Same extras as startCalcActivity, but starts RoundActivity.
     */
    private void startRoundActivity(String type, String title, boolean showAd) {
        Intent intent = new Intent(this, RoundActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("TITLE", title);
        intent.putExtra("showAd", showAd);
        startActivity(intent);
    }

    private void startJuCaiActivity(String type, String title) {
        Intent intent = new Intent(this, JuCaiActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("TITLE", title);

        startActivity(intent);
    }

    /**
     * The toast is shown at once, and the actual work is handed to the shared BackgroundTask
     * instance through a message.
     */
    private void doStartDownload() {
        ToastUtil.showToast("正在下载示例应用...");
        BackgroundTask.getInstance().sendMessage();


    }

    private void launchMiniProgram() {
        // The app id and mini-program id are placeholders that must be replaced with real
        // registered values before the jump can work.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

//      跳转小程序
        WXLaunchMiniProgram.Req req =  new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        // Opens the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Attached in onADLoaded only when the loaded ad is a video; every callback is empty, so video
     * events have no effect.
     */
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

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {

        }
    };
}
