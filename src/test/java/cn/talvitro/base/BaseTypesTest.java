/*
 * Checks three small base types. A request turns its JSON object into a string. A response parsed
 * by Gson falls back to its defaults when fields are missing. A view holder inflates its layout
 * once and caches view lookups.
 */
package cn.talvitro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseTypesTest {

    @Test
    public void requestSerialisesItsJson() {
        BaseRequest request = new BaseRequest() {
            @Override
            protected JSONObject toJson() {
                try {
                    return new JSONObject().put("page", 2).put("name", "张三");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        // The expected string relies on the keys keeping the order they were put in.
        assertEquals("{\"page\":2,\"name\":\"张三\"}", request.toJsonString());
    }

    @Test
    public void responseReadsCodeAndMsgWithTheirDefaults() {
        BaseResponse filled = new Gson().fromJson("{\"code\":0,\"msg\":\"成功\"}", BaseResponse.class);
        assertEquals("0 成功", filled.getResult() + " " + filled.getReason());
        BaseResponse empty = new Gson().fromJson("{}", BaseResponse.class);
        // A missing code gives result 1, and a missing msg gives an empty reason, not null.
        assertEquals("1 ", empty.getResult() + " " + empty.getReason());
    }

    @Test
    public void viewHolderInflatesOnceAndCachesItsLookups() {
        BaseViewHolder<String> holder = BaseViewHolder.newInstance(RuntimeEnvironment.getApplication(),
                cn.talvitro.res.R.layout.item_main_tab);
        View content = holder.getItemView(cn.talvitro.res.R.id.tv_main_tab_item_content);
        // The found view's parent is the holder's root, so the lookup searched the inflated
        // layout.
        assertSame(holder.getView(), content.getParent());
        // Still found once it has left the tree: the first look-up is cached.
        ((ViewGroup) holder.getView()).removeView(content);
        assertSame(content, holder.getItemView(cn.talvitro.res.R.id.tv_main_tab_item_content));
    }
}
