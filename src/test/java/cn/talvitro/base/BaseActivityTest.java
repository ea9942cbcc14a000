/*
 * Checks the shared screen base class under Robolectric. The tests cover the title bar placed
 * above the content, the left and right button hooks, and the view model chosen from the type
 * argument. They also cover the toast, loading dialog and finish requests that the view model
 * passes to the screen, fragments and their own view models, density scaling on a small screen,
 * and the wake lock's release. Small activity and fragment subclasses supply the hooks and
 * content, and a recording application counts the component callbacks.
 */
package cn.talvitro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class MyViewModel extends BaseViewModel {
        public MyViewModel(@NonNull Application application) {
            super(application);
        }
    }

    public static class ScreenActivity extends BaseActivity<MyViewModel> {
        TextView content;
        boolean leftClicked;
        boolean rightClicked;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // With these flags, the first test expects the left button visible and the right
            // button invisible.
            initTitle("首页", true, false);
            content = new TextView(this);
            setContentView(content);
        }

        @Override
        protected void onLeftButtonClick() {
            leftClicked = true;
        }

        @Override
        protected void onRightButtonClick() {
            rightClicked = true;
        }
    }

    /**
     * Raw type: with no type argument, the base falls back to BaseViewModel.
     */
    @SuppressWarnings("rawtypes")
    public static class PlainActivity extends BaseActivity {
    }

    public static class ScreenFragment extends BaseFragment<MyViewModel> {
        @Override
        public View getContentView(LayoutInflater inflater) {
            return new TextView(inflater.getContext());
        }
    }

    /** Keeps what is registered with it, to see what a closed screen leaves behind. */
    public static class CallbacksApplication extends Application {
        final List<ComponentCallbacks> callbacks = new ArrayList<>();

        @Override
        public void registerComponentCallbacks(ComponentCallbacks callback) {
            super.registerComponentCallbacks(callback);
            callbacks.add(callback);
        }

        @Override
        public void unregisterComponentCallbacks(ComponentCallbacks callback) {
            super.unregisterComponentCallbacks(callback);
            callbacks.remove(callback);
        }
    }

    /**
     * setup drives the activity through create, start and resume, so its views exist before the
     * checks run.
     */
    private static ScreenActivity start() {
        return Robolectric.buildActivity(ScreenActivity.class).setup().get();
    }

    /**
     * The return type is inferred, so each check gets the view type it needs without a cast.
     */
    private static <V extends View> V find(BaseActivity<?> activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void screenShowsTitleBarAndContentBelowIt() {
        ScreenActivity activity = start();
        assertEquals("首页", ((TextView) find(activity, R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, find(activity, R.id.iv_left).getVisibility());
        assertEquals(View.INVISIBLE, find(activity, R.id.iv_right).getVisibility());
        // The content is wrapped in a linear layout, with the title first and the content second,
        // weighted 1 to take the remaining height.
        LinearLayout root = (LinearLayout) activity.content.getParent();
        assertSame(find(activity, R.id.include_title), root.getChildAt(0));
        assertSame(activity.content, root.getChildAt(1));
        assertEquals(1f, ((LinearLayout.LayoutParams) activity.content.getLayoutParams()).weight, 0f);

        // hideLeftButton leaves the left button INVISIBLE, so its space is kept, while
        // hideTitleView uses GONE.
        activity.setRightText("保存");
        activity.showTitleView();
        activity.hideLeftButton();
        assertEquals("保存", ((TextView) find(activity, R.id.iv_right)).getText().toString());
        assertEquals(View.INVISIBLE, find(activity, R.id.iv_left).getVisibility());
        activity.hideTitleView();
        assertEquals(View.GONE, find(activity, R.id.include_title).getVisibility());
    }

    @Test
    public void leftButtonRunsItsHookThenClosesAndRightButtonRunsItsHook() {
        ScreenActivity activity = start();
        // The right button is pressed first, and isFinishing is still false afterwards, which
        // proves only the left button closes the screen.
        find(activity, R.id.iv_right).performClick();
        assertTrue(activity.rightClicked);
        assertFalse(activity.isFinishing());
        find(activity, R.id.iv_left).performClick();
        assertTrue(activity.leftClicked);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewModelComesFromTheTypeArgument() {
        assertSame(MyViewModel.class, start().viewModel.getClass());
        assertSame(BaseViewModel.class,
                Robolectric.buildActivity(PlainActivity.class).setup().get().viewModel.getClass());
    }

    @Test
    public void viewModelReachesTheScreen() {
        ScreenActivity activity = start();
        activity.viewModel.showToast("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // An empty message makes no toast: the count is still 1 after this call.
        activity.viewModel.showToast("");
        assertEquals(1, ShadowToast.shownToastCount());

        activity.viewModel.showLoadingDialog();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(loading.findViewById(cn.talvitro.res.R.id.tipTextView).isShown());
        // A second request while the dialog is up makes no new dialog.
        activity.viewModel.showLoadingDialog();
        assertSame(loading, ShadowDialog.getLatestDialog());
        activity.viewModel.hideLoadingDialog();
        assertFalse(loading.isShowing());

        activity.viewModel.finish();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentShowsItsContentAndReachesItsHost() {
        ScreenActivity activity = start();
        ScreenFragment fragment = new ScreenFragment();
        // commitNow attaches the fragment at once, so its view exists for the checks.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.getView().isShown());
        assertSame(MyViewModel.class, fragment.viewModel.getClass());
        // The fragment gets its own view model instance, separate from the host's, yet its
        // requests below still reach the host activity.
        assertNotSame(activity.viewModel, fragment.viewModel);

        fragment.viewModel.showToast("来自碎片");
        assertEquals("来自碎片", ShadowToast.getTextOfLatestToast());
        fragment.viewModel.showLoadingDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fragment.viewModel.hideLoadingDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        fragment.viewModel.finish();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-hdpi", application = CallbacksApplication.class)
    public void smallHdpiScreenIsScaledTo360dpWide() {
        // A 320dp hdpi screen is 320 × 1.5 = 480 px wide; to span 360 dp, the density becomes 480
        // / 360 ≈ 1.333.
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        DisplayMetrics metrics = controller.get().getResources().getDisplayMetrics();
        assertEquals(480 / 360f, metrics.density, 0.001f);
        assertEquals(160, metrics.densityDpi);
        // The font-size listener that the screen gives the application goes when the screen closes.
        List<ComponentCallbacks> callbacks = ((CallbacksApplication) RuntimeEnvironment.getApplication()).callbacks;
        assertEquals(1, callbacks.size());
        controller.destroy();
        assertTrue(callbacks.isEmpty());
    }

    @Test
    public void otherScreensKeepTheirDensity() {
        // Resources.getSystem gives the unscaled density, which the default test screen keeps.
        float density = Resources.getSystem().getDisplayMetrics().density;
        assertEquals(density, start().getResources().getDisplayMetrics().density, 0.001f);
    }

    @Test
    public void wakeLockIsHeldUntilTheScreenCloses() {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        // openWakeLock acquires a lock, and the screen releases it when destroy runs.
        controller.get().openWakeLock();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        controller.destroy();
        assertFalse(lock.isHeld());

        // A screen that closes the lock itself is not released a second time when it closes.
        controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        controller.get().openWakeLock();
        controller.get().closeWakeLock();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // This step passes only if destroy completes without an exception after closeWakeLock.
        controller.destroy();
    }
}
