/*
 * Base screen that places each subclass layout under a shared title bar, builds a view model from
 * the subclass's generic type, and turns that model's toast, wait and close LiveData into toasts,
 * a wait dialog and finish calls. onCreate must run before setContentView or any title method,
 * because they use the binding it inflates. On small high-density screens it first rescales the
 * display density so layouts are sized against a 360 dp wide screen. The screen is kept on, a
 * partial wake lock is optional, and onDestroy releases the lock and removes the density listener.
 */
package cn.talvitro.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.hrbct.manager.view.WaitUI;
import cn.talvitro.base.databinding.BaseActivityBinding;
import cn.talvitro.base.databinding.IncludeTitleBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 *
 * 基础Activity
 */
public abstract class BaseActivity<T extends BaseViewModel> extends AppCompatActivity {

    /**
     * Inflated in onCreate; its root LinearLayout receives the subclass content below the title
     * bar.
     */
    private BaseActivityBinding baseActivityBinding;
    private IncludeTitleBinding includeTitle;

    /**
     * Set by initViewModel during onCreate and cleared in onDestroy, so it is null after
     * destruction.
     */
    public T viewModel;//ViewModel

    PowerManager.WakeLock wakeLock;
    PowerManager powerManager;

    /**
     * The system density and scaled density, captured before the first overwrite; both stay zero
     * until setCustomDensity rescales.
     */
    private float noncompatDensity;
    private float noncompatScaledDensity;
    private ComponentCallbacks densityCallbacks;


    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomDensity();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        baseActivityBinding = BaseActivityBinding.inflate(getLayoutInflater());
        includeTitle = baseActivityBinding.includeTitle;

        // The hook runs before finish, so a subclass can react to the left button but cannot stop
        // the screen from closing.
        includeTitle.ivLeft.setOnClickListener(v -> {
            onLeftButtonClick();
            finish();
        });
        includeTitle.ivRight.setOnClickListener(v -> onRightButtonClick());
        // Runs last, so the view model observers are registered after the title bar exists.
        initViewModel();
    }

    /**
     * A partial lock keeps the CPU running with the screen off; it has no timeout and stays held
     * until closeWakeLock, which onDestroy also calls.
     */
    protected void openWakeLock() {
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK|PowerManager.ON_AFTER_RELEASE,getPackageName());
        wakeLock.acquire();
    }

    protected void closeWakeLock(){
        powerManager=null;
        // Works when openWakeLock was never called, or the lock is already closed.
        if (wakeLock!=null){
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void setCustomDensity() {
        //        获取当前的屏幕密度，px = density * dp
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 判断分辨率（竖屏的标准是360*640，480*800）
        if (metrics.widthPixels <= 480 && metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
            setCustomDensity(this, getApplication());
        }
    }

    private void setCustomDensity(Context context, final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Zero means the system values are not yet captured in this instance. They are taken
        // before the first overwrite so the font ratio stays based on the real values. The font
        // listener is this screen's own: onDestroy takes it off the application.
        if (noncompatDensity == 0) {
            noncompatDensity = appDisplayMetrics.density;
            noncompatScaledDensity = appDisplayMetrics.scaledDensity;
            densityCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        noncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            };
            application.registerComponentCallbacks(densityCallbacks);
        }
        // 360 dp spans the full width: 480 px gives 480 / 360 ≈ 1.333, a scaled density of 1.333
        // times the captured font ratio (1.0 at the default font scale), and densityDpi (int)(120
        // × 1.333) = 160.
        float targetDensity = (float) appDisplayMetrics.widthPixels / 360;
        float targetScaleDensity = targetDensity * (noncompatScaledDensity / noncompatDensity);
        int targetDensityDpi = (int) (120 * targetDensity);
        // Both the application and the activity metrics are overwritten, so resources loaded
        // through either context use the new density.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaleDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;
        final DisplayMetrics activityDisplayMetrics = context.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    // 隐藏标题view的左边按钮
    protected void hideLeftButton() {
        includeTitle.ivLeft.setVisibility(View.INVISIBLE);
    }

    // 显示标题view的左边按钮
    protected void showLeftButton() {
        includeTitle.ivLeft.setVisibility(View.VISIBLE);
    }

    @SuppressLint("all")
    public <T extends Application> T getApp(Class<T> clazz) {
        return (T) getApplication();
    }

    // 设置标题view的右边按钮文本
    protected void setRightText(String rightName) {
        includeTitle.ivRight.setText(rightName);
    }

    @SuppressWarnings("all")
    protected void initViewModel(){
        try {
            // The subclass must extend BaseActivity directly with a concrete type argument; any
            // other shape throws here or on the cast and falls to the catch.
            Type type = getClass().getGenericSuperclass();
            Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
            Class<T> tClass = (Class<T>) typeArguments[0];
            // The factory constructs a new instance on each call; it does not come from a
            // ViewModelProvider store, so it is not shared with other callers.
            viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(tClass);
        }catch (Exception e){
            e.printStackTrace();
            // The fallback keeps viewModel non-null with a plain BaseViewModel.
            viewModel= (T) ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(BaseViewModel.class);
        }
        setViewLiveData();
    }

    /**
     * 观察viewModel的值得改变
     */
    @SuppressWarnings("all")
    private void setViewLiveData() {
        if (viewModel == null) {
            return;
        }
        // Observers follow this activity's lifecycle; the empty string that BaseViewModel sets at
        // construction is skipped, so no blank toast appears on start.
        viewModel.toastLiveData.observe(this, msg -> {
            if (TextUtils.isEmpty(msg)) return;
            showToast(msg);
        });
        // The initial false value hides the dialog when observation begins.
        viewModel.waitUiLiveData.observe(this, aBoolean -> {
            if (aBoolean) {
                showProgressDialog();
            } else {
                hideLoadingDialog();
            }
        });
        viewModel.closeLiveData.observe(this, aBoolean -> {
            if (aBoolean) {
                finish();
            }
        });
    }


    protected T getViewModel() {
        return viewModel;
    }
    /**
     * Builds a new instance of the given class each time; BaseFragment uses this to get its own
     * model.
     */
    protected T getViewModel(Class<T> clazz) {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(clazz);
    }

    /**
     * 重写setContentView方法，设置内容view
     *
     * @param view
     */
    @Override
    public void setContentView(View view) {
        // The root LinearLayout holds the title bar first; weight 1 lets the content fill the
        // height that remains.
        LinearLayout root = baseActivityBinding.getRoot();
        LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.weight = 1;
        root.addView(view, params);
        // The framework receives the base root, so the title bar and the content always appear
        // together.
        super.setContentView(root);
    }

    @Override
    public void setContentView(int layoutId) {
        // Inflated with no parent, so the layout's own root params are dropped and replaced by the
        // full-size weighted params above.
        setContentView(getLayoutInflater().inflate(layoutId, null));
    }

    // 隐藏标题view
    protected void hideTitleView() {
        includeTitle.getRoot().setVisibility(View.GONE);
    }

    // 显示标题view
    protected void showTitleView() {
        includeTitle.getRoot().setVisibility(View.VISIBLE);
    }

    // 设置标题View的标题文本
    protected void setTitle(String title) {
        includeTitle.tvTitle.setText(title);
    }

    // 初始化titleView中控件的状态
    protected void initTitle(String title, boolean showLeft, boolean showRight) {
        this.setTitle(title);
        // Hidden buttons use INVISIBLE, so they keep their space in the title bar.
        includeTitle.ivLeft.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
        includeTitle.ivRight.setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);
    }

    // 标题view的左边按钮被点击的回调方法
    protected void onLeftButtonClick() {
    }

    // 标题view的右边按钮被点击的事件
    protected void onRightButtonClick() {
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        WaitUI.Show(this);
    }

    public void hideLoadingDialog() {
        WaitUI.Cancel();
    }


    @Override
    protected void onDestroy() {
        // After super, the wake lock is released and the density listener is removed from the
        // application, which keeps registered callbacks until they are unregistered.
        super.onDestroy();
        viewModel = null;
        closeWakeLock();
        if (densityCallbacks != null) {
            getApplication().unregisterComponentCallbacks(densityCallbacks);
        }
    }
}
