/*
 * Inflates every generated view binding of the base and res modules by reflection. For each one,
 * it checks that every public field is non-null and sits inside the inflated tree. Nested bindings
 * are checked through their root view.
 */
package cn.talvitro.res;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import cn.talvitro.base.databinding.BaseActivityBinding;
import cn.talvitro.base.databinding.IncludeTitleBinding;
import cn.talvitro.base.databinding.MyToastBinding;
import cn.talvitro.res.databinding.ActivityMyBrowsersBinding;
import cn.talvitro.res.databinding.DialogCommonLayoutBinding;
import cn.talvitro.res.databinding.DialogDiscountLayoutBinding;
import cn.talvitro.res.databinding.DialogProgressLayoutBinding;
import cn.talvitro.res.databinding.FragmentMyBrowsersBinding;
import cn.talvitro.res.databinding.ItemMainTabBinding;
import cn.talvitro.res.databinding.ListEmptyLayoutBinding;
import cn.talvitro.res.databinding.LoadingDialogBinding;
import cn.talvitro.res.databinding.PlateKeyboardBinding;
import cn.talvitro.res.databinding.ProgressAndTextviewLayoutBinding;
import cn.talvitro.res.databinding.SectionSpinnerTextBinding;
import cn.talvitro.res.databinding.TongjiEmptyLayoutBinding;
import cn.talvitro.res.databinding.WindowGeomagnetismBinding;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayoutAndBindsItsViews() throws Exception {
        // Every class listed must offer a static inflate(LayoutInflater) method.
        Class<?>[] bindings = {BaseActivityBinding.class, IncludeTitleBinding.class, MyToastBinding.class,
                ActivityMyBrowsersBinding.class, DialogCommonLayoutBinding.class, DialogDiscountLayoutBinding.class,
                DialogProgressLayoutBinding.class, FragmentMyBrowsersBinding.class, ItemMainTabBinding.class,
                ListEmptyLayoutBinding.class, LoadingDialogBinding.class, PlateKeyboardBinding.class,
                ProgressAndTextviewLayoutBinding.class, SectionSpinnerTextBinding.class,
                TongjiEmptyLayoutBinding.class, WindowGeomagnetismBinding.class};
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (Class<?> type : bindings) {
            // The null receiver works because inflate is static.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = binding.getRoot();
            // getFields returns only public fields, which here are the bound views and nested
            // bindings.
            for (Field field : type.getFields()) {
                Object bound = field.get(binding);
                assertNotNull(type.getSimpleName() + "." + field.getName(), bound);
                // An included layout's binding is reduced to its root, so the same parent walk
                // applies.
                View view = bound instanceof ViewBinding ? ((ViewBinding) bound).getRoot() : (View) bound;
                // Every bound view stands in the inflated tree.
                while (view != root && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                // The message names the binding and field, so a failure points to the layout to
                // change.
                assertSame(type.getSimpleName() + "." + field.getName(), root, view);
            }
        }
    }
}
