/*
 * A ProgressBar set up as a determinate horizontal bar with the platform's horizontal drawables
 * and a 20 px minimum height. Every constructor ends in the same setup.
 */
package cn.talvitro.res.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar {

    private Context context;

    public MyProgressBar(Context context) {
        // The one- and two-argument constructors force the horizontal style attribute. The
        // three-argument one uses the caller's defStyleAttr, although initProgressBar then applies
        // the same drawables either way.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        this.context = context;
        initProgressBar();
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        this.context = context;
        initProgressBar();
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initProgressBar();
    }

    private void initProgressBar() {
        setIndeterminate(false);
        setProgressDrawable(getResources().getDrawable(android.R.drawable.progress_horizontal));
        setIndeterminateDrawable(getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));

        //设置ProgressBar的最小高度
        setMinimumHeight(20);
    }


}
