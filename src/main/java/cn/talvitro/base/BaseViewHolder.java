/*
 * Inflates a layout once and looks up its child views by id, caching each lookup so repeated calls
 * skip findViewById; subclasses fill in the views through setContentView.
 */
package cn.talvitro.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

public class BaseViewHolder<T> {
    private Context context;
    private LayoutInflater inflater;
    private View view;

    private int layoutId;

    public BaseViewHolder(Context context, int layoutId) {
        super();
        this.context = context;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(this.context);
        // Inflated with no parent, so the layout's root params are ignored until it is attached.
        view = inflater.inflate(this.layoutId, null);
    }


    protected static <T> BaseViewHolder<T> newInstance(Context context, int layoutId) {
        return new BaseViewHolder<T>(context, layoutId);
    }

    public void setContentView(T t) {
    }

    public View getItemView(int viewId) {

        // The cache lives in the root view's tag, so that tag cannot hold anything else.
        SparseArray<View> viewSet = (SparseArray<View>) view.getTag();
        if (viewSet == null) {
            viewSet = new SparseArray<View>();
            view.setTag(viewSet);
        }
        View childrenView = viewSet.get(viewId);
        // An id that is not found stores null and is searched again on the next call.
        if (childrenView == null) {
            childrenView = view.findViewById(viewId);
            viewSet.put(viewId, childrenView);
        }
        return childrenView;
    }

    public View getView() {
        return view;
    }
}
