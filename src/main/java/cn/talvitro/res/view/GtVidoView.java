/*
 * A VideoView whose measured size is exactly the space its parent offers, with no fitting to the
 * video's aspect ratio.
 */
package cn.talvitro.res.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class GtVidoView extends VideoView {

    public GtVidoView(Context context) {
        super(context);
    }

    public GtVidoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GtVidoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽度
        int width = getDefaultSize(0, widthMeasureSpec);
        //获取高度
        int height = getDefaultSize(0, heightMeasureSpec);
        // getDefaultSize with a default of 0 returns the spec size for EXACTLY and AT_MOST and 0
        // when unspecified, so the view stretches to fill what it is given.
        setMeasuredDimension(width, height);
    }
}
